/*
 * Holds one canvas object's identifier pair, shape, color, stroke width and segment points. The
 * defaults are a Line shape, stroke width 4 and no points.
 */
package co.garrebex.remote.vizio.ui.screen.whiteboard.model

import kotlinx.serialization.Serializable

@Serializable
data class CanvasObject(
    val userObjectId: Pair<Int, Int>,
    val shape: Shape = Shape.Line,
    val color: ULong = 0u,
    val strokeWidth: Float = 4f,
    val segmentPoints: List<Offset> = emptyList(),
) {

    @Serializable
    data class Offset(
        val x: Float,
        val y: Float,
    )

}

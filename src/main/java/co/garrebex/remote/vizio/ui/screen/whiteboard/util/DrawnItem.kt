package co.garrebex.remote.vizio.ui.screen.whiteboard.util

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import co.garrebex.remote.vizio.ui.screen.whiteboard.model.CanvasObject
import co.garrebex.remote.vizio.ui.screen.whiteboard.model.Shape
import java.util.UUID

/**
 * One thing drawn on the board: a pen stroke through its points, or a shape between its first and
 * last points, moved by translation.
 */
data class DrawnItem(
    val id: String = UUID.randomUUID().toString(),
    val shape: Shape = Shape.Line,
    val color: Color = Color.Black,
    val strokeWidth: Float = 4f,
    val points: List<Offset> = emptyList(),
    val translation: Offset = Offset.Zero,
)

/** DrawnItem as it is stored: plain numbers only. */
data class DrawnItemJson(
    val id: String,
    val shape: Shape,
    val color: Long,
    val strokeWidth: Float,
    val segmentPoints: List<CanvasObject.Offset>,
    val translationX: Float,
    val translationY: Float,
)

fun DrawnItem.toJsonModel() = DrawnItemJson(
    id, shape, color.value.toLong(), strokeWidth, points.map { CanvasObject.Offset(it.x, it.y) },
    translation.x, translation.y,
)

fun DrawnItemJson.toModel() = DrawnItem(
    id, shape, Color(color.toULong()), strokeWidth, segmentPoints.map { Offset(it.x, it.y) },
    Offset(translationX, translationY),
)

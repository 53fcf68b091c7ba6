package co.garrebex.remote.vizio.ui.screen.whiteboard.util

import androidx.compose.ui.graphics.Color
import co.garrebex.remote.vizio.ui.screen.whiteboard.model.Shape

/** What a drag on the board does: draw, erase, draw a shape, move the picked item, or nothing. */
enum class DrawMode { Pen, Eraser, Shape, Selection, CanvasDrag }

/** The toolbar's choice: the mode, the shape, the colour and the stroke width. */
data class DrawInfo(
    val drawMode: DrawMode = DrawMode.Pen,
    val shape: Shape = Shape.Line,
    val color: Color = Color.Black,
    val strokeWidth: Float = 4f,
)

/** The toolbar's open panel, if any. */
enum class ToolbarExtensionSetting { Hidden, ColorSelection, StrokeWidthAdjustment, ShapeSelection }

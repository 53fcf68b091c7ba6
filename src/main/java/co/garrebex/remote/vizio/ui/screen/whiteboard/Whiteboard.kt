/*
 * Gesture callbacks and drawing share drawnItems: each drag step adds, swaps or removes entries in
 * that snapshot list, and the Canvas redraws from it. During a drag, current holds the item being
 * edited and, for moves, before holds its starting copy; finish() turns the whole drag into at
 * most one undo record and resets both. Pen, shape and move steps put a new copy at the old one's
 * index rather than changing it.
 */
package co.garrebex.remote.vizio.ui.screen.whiteboard

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.input.pointer.pointerInput
import co.garrebex.remote.vizio.ui.screen.whiteboard.model.Action
import co.garrebex.remote.vizio.ui.screen.whiteboard.model.ActionType
import co.garrebex.remote.vizio.ui.screen.whiteboard.model.Shape
import co.garrebex.remote.vizio.ui.screen.whiteboard.util.DrawInfo
import co.garrebex.remote.vizio.ui.screen.whiteboard.util.DrawMode
import co.garrebex.remote.vizio.ui.screen.whiteboard.util.DrawnItem
import kotlin.math.max
import kotlin.math.min

/**
 * Hit box in canvas space: points shifted by translation, grown by strokeWidth plus 24 on each
 * side; a stroke of 4 over (10,10) to (50,30) gives (-18,-18) to (78,58). min() throws on an item
 * with no points.
 */
private fun DrawnItem.bounds(): Rect {
    val xs = points.map { it.x + translation.x }
    val ys = points.map { it.y + translation.y }
    return Rect(xs.min(), ys.min(), xs.max(), ys.max()).inflate(strokeWidth + 24f)
}

/**
 * The drawing surface: a drag draws with the pen, draws the chosen shape, erases the items it
 * crosses, or moves the item it starts on, as drawInfo says. Each finished change is put on the
 * undo stack, and a new change empties the redo stack.
 */
@Composable
fun Whiteboard(
    modifier: Modifier = Modifier,
    drawInfo: DrawInfo,
    drawnItems: SnapshotStateList<DrawnItem>,
    undoStack: MutableList<Action<DrawnItem>>,
    redoStack: MutableList<Action<DrawnItem>>,
    selectedImage: ImageBitmap? = null,
) {
    // pointerInput is keyed on Unit, so its block starts only once; reading drawInfo through this
    // updated state lets later drags see the current mode, color and shape.
    val info by rememberUpdatedState(drawInfo)
    Canvas(
        modifier
            .fillMaxSize()
            .background(Color.White)
            .pointerInput(Unit) {
                var current: DrawnItem? = null
                var before: DrawnItem? = null
                val erased = mutableListOf<DrawnItem>()
                fun record(action: Action<DrawnItem>) {
                    // Every new change clears redo, so redo holds only undone actions with no edit
                    // after them.
                    undoStack.add(action)
                    redoStack.clear()
                }
                fun finish() {
                    when (info.drawMode) {
                        DrawMode.Pen, DrawMode.Shape -> current?.let { record(Action(ActionType.ADD, listOf(it))) }
                        DrawMode.Selection -> {
                            val from = before
                            val to = current
                            // Records only when the moved copy differs from the start, compared as
                            // data, keeping both so the move can be reverted.
                            if (from != null && to != null && from != to) record(Action(ActionType.MODIFY, listOf(from, to)))
                        }
                        // All items wiped in one drag become a single REMOVE; erased is copied
                        // because the next drag clears and reuses it.
                        DrawMode.Eraser -> if (erased.isNotEmpty()) record(Action(ActionType.REMOVE, erased.toList()))
                        DrawMode.CanvasDrag -> Unit
                    }
                    current = null
                    before = null
                }
                detectDragGestures(
                    onDragStart = { start ->
                        erased.clear()
                        when (info.drawMode) {
                            DrawMode.Pen, DrawMode.Shape -> {
                                val shape = if (info.drawMode == DrawMode.Pen) Shape.Line else info.shape
                                // The touch point is used twice so first and last points exist
                                // before the finger moves.
                                current = DrawnItem(shape = shape, color = info.color, strokeWidth = info.strokeWidth, points = listOf(start, start))
                                drawnItems.add(current!!)
                            }
                            DrawMode.Selection -> {
                                // Takes the last matching item, the topmost one, since later items
                                // are drawn over earlier ones.
                                before = drawnItems.lastOrNull { it.bounds().contains(start) }
                                current = before
                            }
                            else -> Unit
                        }
                    },
                    onDrag = { change, amount ->
                        val item = current
                        when (info.drawMode) {
                            DrawMode.Pen, DrawMode.Shape -> if (item != null) {
                                // A Line keeps every position; other shapes keep only the first
                                // point and the latest, so a rectangle dragged from (0,0) through
                                // (20,5) to (40,30) stays two points.
                                val points = if (item.shape == Shape.Line) item.points + change.position else listOf(item.points.first(), change.position)
                                current = item.copy(points = points).also { drawnItems[drawnItems.indexOf(item)] = it }
                            }
                            DrawMode.Selection -> if (item != null) {
                                current = item.copy(translation = item.translation + amount).also { drawnItems[drawnItems.indexOf(item)] = it }
                            }
                            // filter builds a new list first, so removing from drawnItems does not
                            // disturb the iteration.
                            DrawMode.Eraser -> drawnItems.filter { it.bounds().contains(change.position) }.forEach {
                                drawnItems.remove(it)
                                erased += it
                            }
                            DrawMode.CanvasDrag -> Unit
                        }
                    },
                    onDragEnd = { finish() },
                    onDragCancel = { finish() },
                )
            }
    ) {
        for (item in drawnItems) {
            // Skips items with no points, on which first() and last() below would throw.
            if (item.points.isEmpty()) continue
            val stroke = Stroke(item.strokeWidth, cap = StrokeCap.Round)
            val first = item.points.first()
            val last = item.points.last()
            // Points stay untranslated; the move offset is applied here, so moving an item changes
            // only its translation.
            translate(item.translation.x, item.translation.y) {
                when (item.shape) {
                    Shape.Line -> drawPath(
                        Path().apply {
                            moveTo(first.x, first.y)
                            item.points.drop(1).forEach { lineTo(it.x, it.y) }
                        },
                        item.color, style = stroke,
                    )
                    Shape.StraightLine -> drawLine(item.color, first, last, item.strokeWidth, StrokeCap.Round)
                    // The two corners are normalised, so a drag up and left still gives a positive
                    // size: (50,40) to (10,10) gives top-left (10,10) and size 40 by 30.
                    Shape.Rectangle -> drawRect(
                        item.color, Offset(min(first.x, last.x), min(first.y, last.y)),
                        Size(max(first.x, last.x) - min(first.x, last.x), max(first.y, last.y) - min(first.y, last.y)), style = stroke,
                    )
                    Shape.Oval -> drawOval(
                        item.color, Offset(min(first.x, last.x), min(first.y, last.y)),
                        Size(max(first.x, last.x) - min(first.x, last.x), max(first.y, last.y) - min(first.y, last.y)), style = stroke,
                    )
                }
            }
        }
    }
}

/*
 * Compose helpers and small context tools. clickableSingle pairs each modified element with a
 * remembered MultipleEventsCutter so quick repeat taps are dropped. gridItems lays rows of
 * weighted cells into a LazyList, and gradientBackground works out the gradient's ends from an
 * angle.
 */
package co.garrebex.remote.vizio.widget

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.cos
import kotlin.math.sin

/**
 * The activity behind a context, through its wrappers; throws when there is none.
 */
tailrec fun Context.findActivity(): Activity = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> throw IllegalStateException("no activity")
}

/** Lets one event through, then drops those that follow within 500 ms. */
private class MultipleEventsCutter : MultipleEventsCutterManager {
    /**
     * Starts at 0, so the first event always passes.
     */
    private var last = 0L

    override fun processEvent(event: () -> Unit) {
        val now = System.currentTimeMillis()
        // The window counts from the last event let through: taps at 1000 and 1300 ms give one
        // call, a tap at 1600 passes because 600 ≥ 500.
        if (now - last >= 500L) {
            last = now
            event()
        }
    }
}

/** A click that ignores the taps that follow the first one quickly. */
fun Modifier.clickableSingle(enabled: Boolean = true, onClick: () -> Unit): Modifier = composed {
    // Remembered inside composed, so each element has its own cutter and it survives
    // recomposition.
    val cutter = remember { MultipleEventsCutter() }
    clickable(enabled = enabled) { cutter.processEvent(onClick) }
}

/** A click without the ripple. */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    // A null indication removes the ripple; the remembered interaction source stays the same
    // across recompositions.
    clickable(remember { MutableInteractionSource() }, null, onClick = onClick)
}

/** A linear gradient drawn at angle degrees (0 is left to right). */
fun Modifier.gradientBackground(colors: List<Color>, angle: Float): Modifier = drawBehind {
    // The gradient's ends sit on the line through the centre at the angle: for angle 0 and width
    // 100, dx is 50 and dy 0, so it runs from the left edge to the right edge; at 90 it runs top
    // to bottom, since y grows downwards.
    val radians = Math.toRadians(angle.toDouble())
    val dx = (cos(radians) * size.width / 2).toFloat()
    val dy = (sin(radians) * size.height / 2).toFloat()
    drawRect(Brush.linearGradient(colors, Offset(center.x - dx, center.y - dy), Offset(center.x + dx, center.y + dy)))
}

/** count items in rows of nColumns. */
fun LazyListScope.gridItems(
    count: Int,
    nColumns: Int,
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    itemContent: @Composable BoxScope.(Int) -> Unit,
) {
    // Rounds the row count up: 7 items in 3 columns make 3 rows.
    items((count + nColumns - 1) / nColumns) { row ->
        Row(modifier.fillMaxWidth(), horizontalArrangement = horizontalArrangement) {
            for (column in 0 until nColumns) {
                val index = row * nColumns + column
                // Cells past count stay as empty weighted boxes, so a short last row keeps the
                // same column widths; in that example only index 6 is drawn in the last row.
                Box(Modifier.weight(1f)) { if (index < count) itemContent(index) }
            }
        }
    }
}

@Composable
fun getScreenWidth(): Dp = LocalConfiguration.current.screenWidthDp.dp

/**
 * Its getter would otherwise compile to getScreenWidth on the JVM and clash with the function
 * above.
 */
@get:JvmName("screenWidthDp")
val screenWidth: Dp
    @Composable get() = getScreenWidth()

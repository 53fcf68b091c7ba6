/*
 * Draws a moving light band over content. rememberShimmer starts one endless 0 to 1 animation and
 * wraps it in a Shimmer; Modifier.shimmer reads that progress while drawing and places the band.
 * With ShimmerBounds.Custom the band's width comes from the rect passed to updateBounds.
 */
package co.garrebex.remote.vizio.util.shimmer

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.unit.toSize

/** What the light sweeps across: each shimmering view on its own, or bounds given by updateBounds. */
enum class ShimmerBounds { View, Custom }

/** A light band sweeping across, progress 0 to 1. */
class Shimmer(val bounds: ShimmerBounds, internal val progress: State<Float>) {
    /**
     * Set by updateBounds; only read when bounds is Custom.
     */
    internal var area: Rect? = null

    fun updateBounds(bounds: Rect?) {
        area = bounds
    }
}

@Composable
fun rememberShimmer(shimmerBounds: ShimmerBounds): Shimmer {
    // One endless animation: 0 to 1 over 1200 ms at constant speed, jumping back to 0 each time.
    val progress = rememberInfiniteTransition(label = "shimmer").animateFloat(
        0f, 1f, infiniteRepeatable(tween(1200, easing = LinearEasing), RepeatMode.Restart), label = "shimmer"
    )
    // Kept across recompositions for the same bounds value, holding the progress State it was
    // first given.
    return remember(shimmerBounds) { Shimmer(shimmerBounds, progress) }
}

/**
 * progress is read only in the draw block, so each frame redraws without recomposing.
 */
fun Modifier.shimmer(shimmer: Shimmer): Modifier = composed {
    drawWithContent {
        drawContent()
        // Custom bounds with an area set use the area's width; otherwise, and when no area is set,
        // the view's own width.
        val width = shimmer.area?.width?.takeIf { shimmer.bounds == ShimmerBounds.Custom } ?: size.width
        // The band's centre runs from -width/2 to 3·width/2; for width 200 it is at -100 at
        // progress 0, 100 at 0.5 and 300 at 1. The area's position is not used.
        val x = -width / 2 + shimmer.progress.value * width * 2
        drawRect(
            Brush.linearGradient(
                listOf(Color.Transparent, Color.White.copy(alpha = 0.35f), Color.Transparent),
                Offset(x - width / 4, 0f), Offset(x + width / 4, size.height)
            )
        )
    }
}

/** The bounds in the window, not clipped by the parents. */
fun LayoutCoordinates.unclippedBoundsInWindow(): Rect = Rect(positionInWindow(), size.toSize())

/*
 * Draws a row of tintable stars, and touching a star sets the shared rating to that star's number.
 * Touches are handled only when enabled is true, so the default is a display-only bar. One pressed
 * flag is shared by every star, so all of them grow together while a finger is down and spring
 * back when it lifts.
 */
package co.garrebex.remote.vizio.util

import android.view.MotionEvent
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun RatingBarView(
    modifier: Modifier = Modifier,
    rating: MutableIntState = remember { mutableIntStateOf(0) },
    enabled: Boolean = false,
    starSize: Dp = 48.dp,
    spacing: Dp = 4.dp,
    animateSize: Boolean = true,
    count: Int = 5,
    painter: Painter = painterResource(android.R.drawable.star_off),
    contentDescription: String = "rating",
    activeColor: Color = Color.Yellow,
    inactiveColor: Color = Color.Gray
) {

    // This state is single and shared rather than kept per star, which is why every star scales
    // together.
    val pressed = remember { mutableStateOf(false) }
    val animatedSize by animateDpAsState(
        targetValue = if (pressed.value) starSize + 6.dp else starSize,
        animationSpec = spring(dampingRatio = Spring.DampingRatioLowBouncy)
    )

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        for (i in 1..count) {
            val starWidth = if (animateSize) animatedSize else starSize
            Icon(
                painter = painter,
                contentDescription = contentDescription,
                modifier = Modifier
                    .size(starWidth)
                    .padding(end = spacing)
                    .pointerInteropFilter {
                        onTouchRating(
                            enabled,
                            rating,
                            i,
                            pressed,
                            it
                        )
                    },
                tint = if (i <= rating.value) activeColor else inactiveColor,
            )
        }
    }
}


private fun onTouchRating(
    enabled: Boolean,
    rating: MutableIntState,
    index: Int,
    pressed: MutableState<Boolean>,
    event: MotionEvent
): Boolean {
    if (enabled) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                pressed.value = true
                // The rating is set on ACTION_DOWN only, and ACTION_MOVE is ignored, so sliding
                // across the stars does not change it.
                rating.value = index
            }
            MotionEvent.ACTION_UP -> { pressed.value = false }
            MotionEvent.ACTION_CANCEL -> { pressed.value = false }
        }
    }
    // Returning true consumes the gesture so that the matching UP or CANCEL arrives and clears
    // pressed. When disabled, false lets every event pass through untouched.
    return enabled
}

/*
 * Draws a row of page dots for a pager, one per page, where the dot for the current page widens
 * into a pill and takes the active colour. Each dot animates its colour and width separately
 * whenever the current page changes. Tapping a dot only reports its index through onClick;
 * scrolling the pager is left to the caller.
 */
package co.garrebex.remote.vizio.util

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun HorizontalPagerIndicator(
    pagerState: PagerState,
    activeColor: Color,
    inactiveColor: Color,
    modifier: Modifier = Modifier,
    onClick: (Int) -> Unit = remember { { _: Int -> } }
) {
    // Both values are read from pagerState, so a page change recomposes the row and moves the
    // highlight.
    val pageCount by rememberUpdatedState(pagerState.pageCount)
    val currentPage by rememberUpdatedState(pagerState.currentPage)

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start
    ) {
        repeat(pageCount) { i ->
            val isActive = i == currentPage
            val color by animateColorAsState(if (isActive) activeColor else inactiveColor, label = "")
            // For example, moving from page 0 to page 1 animates dot 0 from 24dp down to 6dp while
            // dot 1 grows from 6dp to 24dp.
            val width by animateDpAsState(if (isActive) 24.dp else 6.dp, label = "")

            Box(
                modifier = Modifier
                    .padding(4.dp)
                    .height(6.dp)
                    .width(width)
                    .background(color, shape = CircleShape)
                    .clickable { onClick(i) }
            )
        }
    }
}

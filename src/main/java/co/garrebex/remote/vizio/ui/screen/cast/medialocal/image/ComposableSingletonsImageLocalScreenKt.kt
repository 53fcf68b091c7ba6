/*
 * Holds two composable lambdas as single shared values: one fills a lazy grid cell and one draws
 * nothing.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.image

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import co.garrebex.remote.vizio.ui.theme.ColorTransparent

internal object ComposableSingletonsImageLocalScreenKt {
    /**
     * Draws an empty transparent Box that is 180 dp tall and full width, so a grid cell takes up
     * space but shows nothing. It needs a LazyGridItemScope receiver, so it runs only inside a
     * lazy grid item.
     */
    val lambda1: @Composable (LazyGridItemScope.() -> Unit) = {
        Box(
            modifier =
            Modifier
                .height(180.dp)
                .fillMaxWidth()
                .background(ColorTransparent),
        )
    }

    val lambda2: @Composable () -> Unit = {
    }
}

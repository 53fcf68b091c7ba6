package co.garrebex.remote.vizio.ui.screen.subscription.view

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

// Advances the banner pager to the next page every 3 seconds, wrapping around
suspend fun autoScrollBanners(
    targetPage: MutableIntState,
    imageBanners: List<Int>,
    pagerState: PagerState,
) {
    delay(3000L)
    while (true) {
        // With 3 banners, page 2 wraps to 0. An empty list throws ArithmeticException.
        targetPage.intValue = (targetPage.intValue + 1) % imageBanners.size
        pagerState.animateScrollToPage(targetPage.intValue)
        delay(3000L)
    }
}

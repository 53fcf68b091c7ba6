/*
 * Animates the banner pager to the given page, suspending until the scroll finishes.
 */
package co.garrebex.remote.vizio.ui.screen.subscription.view

import androidx.compose.foundation.pager.PagerState

suspend fun scrollToBannerPage(pagerState: PagerState, index: Int) {
    pagerState.animateScrollToPage(index)
}

/*
 * Animates the list back to item 0, suspending until the scroll finishes.
 */
package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castvideo

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun scrollToTop(scrollState: LazyListState) {
    scrollState.animateScrollToItem(0)
}

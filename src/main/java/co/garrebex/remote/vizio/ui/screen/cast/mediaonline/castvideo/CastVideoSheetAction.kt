/*
 * Opens the modal bottom sheet and suspends until show() returns, so it must run in a coroutine.
 */
package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castvideo

import androidx.compose.material.ModalBottomSheetState

internal suspend fun showCastSheet(modalBottomSheetState: ModalBottomSheetState) {
    modalBottomSheetState.show()
}

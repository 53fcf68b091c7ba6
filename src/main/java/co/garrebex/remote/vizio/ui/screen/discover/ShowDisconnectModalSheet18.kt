/*
 * Animates the given modal bottom sheet open, suspending the calling coroutine until that
 * animation ends.
 */
package co.garrebex.remote.vizio.ui.screen.discover

import androidx.compose.material.ModalBottomSheetState

internal suspend fun showDisconnectModalSheet18(disconnectModalSheet: ModalBottomSheetState) {
    disconnectModalSheet.show()
}

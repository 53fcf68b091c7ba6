/*
 * Waits one second (the delay is in milliseconds), then animates the given modal bottom sheet
 * open, suspending until it finishes.
 */
package co.garrebex.remote.vizio.ui.screen.discover

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.delay

internal suspend fun delayThenShowSheet7(sheetState: ModalBottomSheetState) {
    delay(1000L)
    sheetState.show()
}

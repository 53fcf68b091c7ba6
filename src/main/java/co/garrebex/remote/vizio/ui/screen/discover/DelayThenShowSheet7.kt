package co.garrebex.remote.vizio.ui.screen.discover

import S.c1_2
import kotlinx.coroutines.delay

internal suspend fun delayThenShowSheet7(sheetState: c1_2) {
    // Cancelling the coroutine during this one-second wait skips the call below.
    delay(1000L)
    sheetState.b()
}

package co.garrebex.remote.vizio.ui.screen.discover

import S.c1_2

/**
 * Declared suspend, so callers need a coroutine or suspend function.
 */
internal suspend fun showDisconnectModalSheet19(disconnectModalSheet: c1_2) {
    disconnectModalSheet.b()
}

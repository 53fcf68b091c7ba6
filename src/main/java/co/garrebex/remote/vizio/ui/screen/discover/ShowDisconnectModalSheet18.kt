package co.garrebex.remote.vizio.ui.screen.discover

import S.c1_2

/**
 * Declared suspend, so it can only be called from a coroutine.
 */
internal suspend fun showDisconnectModalSheet18(disconnectModalSheet: c1_2) {
    disconnectModalSheet.b()
}

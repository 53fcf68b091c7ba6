package co.garrebex.remote.vizio.ui.screen.discover

import S.c1_2

/**
 * Declared suspend, so it runs only inside a coroutine context.
 */
internal suspend fun showVerifyCodeModalSheet5(verifyCodeModalSheet: c1_2) {
    verifyCodeModalSheet.b()
}

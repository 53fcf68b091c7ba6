/*
 * Holds a shared composable destination body that shows VerifyCodeScreen for a back stack entry.
 * It skips composition once that entry's lifecycle has reached DESTROYED.
 */
package co.garrebex.remote.vizio.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import co.garrebex.remote.vizio.ui.screen.verifycode.VerifyCodeScreen

internal object ComposableSingletonsNavHostControllerKt {
    @JvmField
    val `lambda-1`: @Composable AnimatedContentScope.(backStackEntry: NavBackStackEntry) -> Unit = { backStackEntry ->
        val it = backStackEntry

        if (it.lifecycle.currentState != Lifecycle.State.DESTROYED) {
            VerifyCodeScreen()
        }
    }
}

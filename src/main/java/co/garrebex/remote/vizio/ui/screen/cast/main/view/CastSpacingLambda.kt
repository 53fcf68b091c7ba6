/*
 * Renders a lazy-list item that holds only a 100 dp vertical spacer, called like a function with
 * the item's LazyItemScope.
 */
package co.garrebex.remote.vizio.ui.screen.cast.main.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import co.garrebex.remote.vizio.ui.composables.VSpacing

/** Bottom spacing item of the cast screen list. */
object CastSpacingLambda {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        scope.run {
            VSpacing(100.dp)
        }
    }
}

/*
 * Adds one lazy-list item holding the subscription header, whose close callback calls
 * closeSubscription with the nav controller and view state.
 */
package co.garrebex.remote.vizio.ui.screen.subscription.view

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.navigation.NavController

fun LazyListScope.subscriptionHeaderItem(
    navController: NavController,
    viewState: State<*>,
) {
    item {
        SubscriptionHeader({ closeSubscription(navController, viewState) })
    }
}

/*
 * Adds one lazy-list item holding the SubscriptionBottom footer and wires its three callbacks,
 * which are close, purchase and restore. Purchase and restore are posted to the view model as
 * actions, and the current activity goes with the purchase. Closing goes through closeSubscription
 * with the nav controller and view state.
 */
package co.garrebex.remote.vizio.ui.screen.subscription.view

import android.app.Activity
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import co.garrebex.remote.vizio.data.subscription.SubscriptionPackage
import co.garrebex.remote.vizio.ui.screen.subscription.viewmodel.SubscriptionAction
import co.garrebex.remote.vizio.ui.screen.subscription.viewmodel.SubscriptionViewModel

fun LazyListScope.subscriptionBottomItem(
    navController: NavController,
    viewState: State<*>,
    lifetime: MutableState<SubscriptionPackage?>,
    model: SubscriptionViewModel,
    localActivity: Activity,
) {
    item {
        SubscriptionBottom(
            { closeSubscription(navController, viewState) },
            {
                // Purchase the selected package, or close when none is selected
                if (lifetime.value != null) {
                    // The state is read again here, so if it became null after the check, no
                    // action is posted.
                    lifetime.value?.let {
                        model.postAction(SubscriptionAction.Purchase(it, localActivity))
                    }
                } else {
                    closeSubscription(navController, viewState)
                }
            },
            { model.postAction(SubscriptionAction.Restore) },
        )
    }
}

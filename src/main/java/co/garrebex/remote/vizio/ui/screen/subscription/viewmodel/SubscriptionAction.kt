/*
 * Sealed set of requests the subscription screen sends inward: setup with a Context, restore, and
 * buying or changing to a SubscriptionPackage.
 */
package co.garrebex.remote.vizio.ui.screen.subscription.viewmodel

import android.app.Activity
import android.content.Context
import co.garrebex.remote.vizio.data.subscription.SubscriptionPackage

sealed class SubscriptionAction {
    data class Init(
        val context: Context
    ) : SubscriptionAction()
    data object Restore : SubscriptionAction()

    data class Purchase(
        val subscriptionPackage: SubscriptionPackage,
        val activity: Activity
    ): SubscriptionAction()

    /**
     * Same fields as Purchase; only the subtype tells the two apart.
     */
    data class ChangePurchase(
        val subscriptionPackage: SubscriptionPackage,
        val activity: Activity
    ): SubscriptionAction()
}

package co.garrebex.remote.vizio.data.global

import co.garrebex.mlstorekit.model.PassPurchase
import co.garrebex.remote.vizio.data.subscription.SubscriptionPackage

/**
 * What the screens read of the store: premium, the plans merged with the store's products, and the
 * first past purchase.
 */
data class StorekitState(
    val isPremium: Boolean,
    val subscriptionPackages: List<SubscriptionPackage>,
    val introSubscriptionPackages: List<SubscriptionPackage>,
    val passPurchase: PassPurchase?,
)

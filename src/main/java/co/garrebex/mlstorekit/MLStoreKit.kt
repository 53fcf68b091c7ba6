package co.garrebex.mlstorekit

import android.app.Activity
import co.garrebex.mlstorekit.model.PassPurchase
import co.garrebex.mlstorekit.model.StoreProduct

/**
 * The store: connects, lists products, buys, and restores; results of a purchase reach the
 * listener given to init.
 */
interface MLStoreKit {
    suspend fun init(listener: MLStoreKitPurchaseListener)

    suspend fun queryProducts(subscriptionIds: List<String>, iapIds: List<String>): List<StoreProduct>

    suspend fun makePurchase(activity: Activity, productId: String, obfuscatedAccountId: String)

    suspend fun changePurchase(activity: Activity, productId: String)

    /** True when a past purchase was found. */
    suspend fun restorePurchases(): Boolean

    suspend fun queryPastPurchases(): List<PassPurchase>
}

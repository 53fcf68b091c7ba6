// Stand-in for the store kit's Google Play Billing backend (the Play Store can't be had here; a
// billing service is not rebuilt). It answers unpaid: restore finds no purchase and a purchase does
// not complete (the store reports the user cancelled). Products are those a test puts in
// `products`; only a test's own call of `completePurchases` makes a purchase go through, and a
// completed purchase is kept with the kit's MLStoreKitStorage.
package co.garrebex.mlstorekit.playstore

import android.app.Activity
import android.content.Context
import co.garrebex.mlstorekit.MLStoreKit
import co.garrebex.mlstorekit.MLStoreKitPurchaseListener
import co.garrebex.mlstorekit.MLStoreKitStatus
import co.garrebex.mlstorekit.model.PassPurchase
import co.garrebex.mlstorekit.model.StoreProduct
import co.garrebex.mlstorekit.model.storage.MLStoreKitStorage
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.first
import org.json.JSONObject

class MLStoreKitImpl(context: Context) : MLStoreKit {
    private val storage = MLStoreKitStorage(context)
    private var listener: MLStoreKitPurchaseListener? = null

    override suspend fun init(listener: MLStoreKitPurchaseListener) {
        this.listener = listener
        listener.onStoreBillingConnected(MLStoreKitStatus(0))
    }

    override suspend fun queryProducts(subscriptionIds: List<String>, iapIds: List<String>) =
        products.filter { it.productId in subscriptionIds || it.productId in iapIds }

    override suspend fun makePurchase(activity: Activity, productId: String, obfuscatedAccountId: String) {
        if (!completes) return listener?.onUserCancelled() ?: Unit
        val json = JSONObject().put("productId", productId).put("purchaseTime", System.currentTimeMillis())
            .put("purchaseToken", "token-$productId-${System.nanoTime()}").put("purchaseState", 1)
            .put("obfuscatedAccountId", obfuscatedAccountId)
        val purchase = Purchase(json.toString(), "")
        storage.setPastPurchases(storage.pastPurchases.first() + purchase)
        listener?.onPurchaseSuccess(purchase)
    }

    override suspend fun changePurchase(activity: Activity, productId: String) = makePurchase(activity, productId, "")

    override suspend fun restorePurchases() = queryPastPurchases().isNotEmpty()

    override suspend fun queryPastPurchases() =
        storage.pastPurchases.first().let { if (it.isEmpty()) emptyList() else listOf(PassPurchase(it)) }

    companion object {
        val products = mutableListOf<StoreProduct>()
        private var completes = false

        /** For a test only: purchases go through from now on. */
        fun completePurchases() {
            completes = true
        }
    }
}

package co.garrebex.mlstorekit.model

import com.android.billingclient.api.Purchase
import kotlinx.serialization.Serializable

/**
 * A purchase as the kit stores it: the store's purchase JSON and its signature.
 */
@Serializable
data class MLPurchase(val originalJson: String, val signature: String) {
    fun toPurchase(): Purchase = Purchase(originalJson, signature)
}

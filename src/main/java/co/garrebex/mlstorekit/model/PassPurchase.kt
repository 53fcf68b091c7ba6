package co.garrebex.mlstorekit.model

/**
 * A purchase made before: which product and when.
 */
data class PassPurchase(val productId: String, val purchaseTime: Long)

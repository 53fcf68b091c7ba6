package co.garrebex.mlstorekit.model

import com.android.billingclient.api.Purchase

/**
 * Purchases made before, as the store returns them.
 */
data class PassPurchase(val purchases: List<Purchase>)

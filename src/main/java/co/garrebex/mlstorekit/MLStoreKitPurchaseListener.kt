/*
 * Callbacks through which the store reports its billing connection, a failure, a successful
 * purchase, a failed one or a user cancel.
 */
package co.garrebex.mlstorekit

import com.android.billingclient.api.Purchase

interface MLStoreKitPurchaseListener {
    fun onStoreBillingConnected(status: MLStoreKitStatus)
    fun onStoreKitFailure(status: MLStoreKitStatus)
    fun onPurchaseSuccess(purchase: Purchase)
    fun onPurchaseFailure()
    fun onUserCancelled()
}

/*
 * The store's lifecycle as the app sees it: starting, ready with a state, bought, cancelled or
 * failed.
 */
package co.garrebex.remote.vizio.data.global

import com.android.billingclient.api.Purchase

sealed class StorekitEvent {
    object Initializing : StorekitEvent()
    data class Initialized(val storekitState: StorekitState) : StorekitEvent()
    data class Purchased(val purchase: Purchase) : StorekitEvent()
    object CancelPurchase : StorekitEvent()
    object Failed : StorekitEvent()
}

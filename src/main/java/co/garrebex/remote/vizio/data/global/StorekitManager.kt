/*
 * Wraps the MLStoreKit billing library to keep one premium and product state and a stream of
 * billing events for the rest of the app. `init` registers a listener. When the billing connection
 * reports valid, product ids from remote config are queried, restored purchases decide premium
 * status, and the remote config packages are merged with the store products into the state.
 * Restores, purchases and `setPremium` write the premium flag to shared preferences and then
 * publish a new copy of the state. The tracking DTO set through `updateTrackingDTO` is attached to
 * the purchase start, cancel, failure and success analytics events.
 */
package co.garrebex.remote.vizio.data.global

import android.app.Activity

import co.garrebex.mlstorekit.MLStoreKit
import co.garrebex.mlstorekit.MLStoreKitPurchaseListener
import co.garrebex.mlstorekit.MLStoreKitStatus
import co.garrebex.mlstorekit.StoreProductType
import co.garrebex.mlstorekit.model.PassPurchase
import co.garrebex.mlstorekit.model.StoreProduct
import co.garrebex.remote.vizio.data.adjust.analytics.AnalyticHelper
import co.garrebex.remote.vizio.data.ads.unregisterBackgroundAppOpenAd
import co.garrebex.remote.vizio.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.vizio.data.remoteConfig.RemoteConfigSubscription
import co.garrebex.remote.vizio.data.subscription.SubscriptionPackage
import co.garrebex.remote.vizio.di.service.SharePreferenceService

import com.android.billingclient.api.Purchase

import tracking.PurchaseTrackingDTO
import billing.PurchaseSuccessData

import kotlin.math.pow
import timber.log.Timber

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class StorekitManager(
    private val mlStorage: SharePreferenceService,
    private val mlStoreKit: MLStoreKit
) {
    /**
     * Work started from listener callbacks and purchase handling runs in this scope on the IO
     * dispatcher, off the caller's coroutine.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)
    /**
     * Each change replaces this copy with a `copy(...)` and then pushes it into `stateFlow`, so
     * `state` and `storekitStateFlow` give the same value once an update finishes.
     */
    private var storekitState = StorekitState(false, emptyList(), emptyList(), null)
    private val stateFlow = MutableStateFlow(storekitState)
    val storekitStateFlow = stateFlow.asStateFlow()
    /**
     * This is a StateFlow, so emitting an event equal to the current one, such as `Failed` twice
     * in a row, produces no new emission for collectors.
     */
    private val storeEventFlow = MutableStateFlow<StorekitEvent>(StorekitEvent.Initializing)
    val storekitEventFlow = storeEventFlow.asStateFlow()
    private var purchaseTrackingDTO = PurchaseTrackingDTO()

    suspend fun init() {
        mlStoreKit.init(storekitListener)
    }

    /**
     * The start event is sent only after the store call returns, using whatever tracking DTO was
     * set before this call.
     */
    suspend fun makePurchase(activity: Activity, productId: String, obfuscatedAccountId: String) {
        mlStoreKit.makePurchase(activity, productId, obfuscatedAccountId)
        sendTrackingPurchaseStart()
    }

    suspend fun changePurchase(activity: Activity, productId: String) {
        mlStoreKit.changePurchase(activity, productId)
    }

    /**
     * A true result marks the user premium and loads the latest past purchase before returning. A
     * false result leaves the stored flag and the state unchanged.
     */
    suspend fun restorePurchases(): Boolean {
        val result = mlStoreKit.restorePurchases()
        if (result) {
            handlePurchaseSuccess(true)
        }
        return result
    }

    suspend fun getPastPurchases(): List<PassPurchase> {
        return mlStoreKit.queryPastPurchases()
    }


    private val storekitListener = object : MLStoreKitPurchaseListener {
        override fun onStoreBillingConnected(status: MLStoreKitStatus) {
            Timber.tag(TAG).i("%s", status.isValid())
            // Products are queried asynchronously. `Initialized` is emitted only after merging
            // finishes and carries the state as of that moment.
            if (status.isValid()) {
                ioScope.launch {
                    Timber.tag(TAG).d(
                        "%s",
                        RemoteConfigService.getProductId().subscriptions
                    )
                    val products = mlStoreKit.queryProducts(
                        RemoteConfigService.getProductId().subscriptions,
                        RemoteConfigService.getProductId().iaps
                    )
                    handleMergePackages(products)
                    storeEventFlow.update { StorekitEvent.Initialized(storekitState) }
                }
            } else {
                storeEventFlow.update { StorekitEvent.Failed }
            }
        }

        override fun onStoreKitFailure(status: MLStoreKitStatus) {
            Timber.tag(TAG).e("%s", status.errMsg)
            storeEventFlow.update { StorekitEvent.Failed }
        }

        // `Purchased` is emitted right away, before the launched coroutine updates premium and
        // sends tracking. Collectors may therefore see this event while `state.isPremium` still
        // holds its previous value.
        override fun onPurchaseSuccess(purchase: Purchase) {
            Timber.tag(TAG).i("%s", purchase)
            ioScope.launch {
                handlePurchaseSuccess(true)
                sendTrackingPurchaseSuccess(purchase)
            }
            storeEventFlow.update { StorekitEvent.Purchased(purchase) }

        }

        override fun onPurchaseFailure() {
            Timber.tag(TAG).e("")
            sendTrackingPurchaseFailed()
            storeEventFlow.update { StorekitEvent.Failed }
        }

        override fun onUserCancelled() {
            Timber.tag(TAG).i("")
            sendTrackingPurchaseCancel()
            storeEventFlow.update { StorekitEvent.CancelPurchase }
        }
    }

    /**
     * Here a false restore result is also passed on, so preferences are set to non-premium on
     * every successful connection with no active purchase. The final copy keeps any `passPurchase`
     * set by `handlePurchaseSuccess`.
     */
    private suspend fun handleMergePackages(productDetails: List<StoreProduct>) {
        val isPremium = mlStoreKit.restorePurchases()
        handlePurchaseSuccess(isPremium)

        Timber.tag(TAG).d("%s", productDetails.map { it.name })
        val subscriptionPackages = mergePackage(
            RemoteConfigService.getGetSubscriptionPackages(),
            productDetails
        )
        val introSubscriptionsPackages = mergePackage(
            RemoteConfigService.getIntroSubscriptionPackages(),
            productDetails
        )
        storekitState = storekitState.copy(
            subscriptionPackages = subscriptionPackages,
            introSubscriptionPackages = introSubscriptionsPackages,
            isPremium = isPremium
        )
        stateFlow.update { storekitState }
    }

    val state get() = storekitState

    /**
     * Unlike `handlePurchaseSuccess`, this always republishes the state, including when the flag
     * becomes false, and leaves `passPurchase` as it was.
     */
    suspend fun setPremium(isPremium: Boolean) {
        mlStorage.setIsPremium(isPremium)
        storekitState = storekitState.copy(isPremium = isPremium)
        stateFlow.update { storekitState }
    }

    /**
     * When `isPremium` is false, only preferences are written and the state is not touched. When
     * it is true, the background app-open ad is unregistered on the main dispatcher, and the first
     * past purchase becomes `passPurchase`.
     */
    private suspend fun handlePurchaseSuccess(isPremium: Boolean) {
        mlStorage.setIsPremium(isPremium)
        if (isPremium) {
            ioScope.launch(Dispatchers.Main) {
                unregisterBackgroundAppOpenAd()
            }
            val passPurchase = getPastPurchases().firstOrNull()
            storekitState = storekitState.copy(isPremium = true, passPurchase = passPurchase)
            stateFlow.update { storekitState }
        }
    }

    /**
     * Builds the package list in remote config order. Only entries with `isActive == true` and a
     * store product with the same id are kept. For example, with remote entries B (order 2,
     * active), A (order 1, active) and C (order 0, inactive) and store products for A and C, the
     * result is just [A].
     */
    private fun mergePackage(
        subscriptions: List<RemoteConfigSubscription>,
        storePackages: List<StoreProduct>
    ): List<SubscriptionPackage> {
        val value = mutableListOf<SubscriptionPackage>()
        subscriptions.sortedBy { it.order }.forEach { subscription ->
            if (subscription.isActive == true) {
                val productDetail =
                    storePackages.firstOrNull { it.productId == subscription.productId }
                productDetail?.let {
                    value += SubscriptionPackage(
                        storagePackage = productDetail,
                        remotePackage = subscription
                    )
                }
            }
        }
        return value
    }

    fun updateTrackingDTO(purchaseTrackingDTO: PurchaseTrackingDTO) {
        this.purchaseTrackingDTO = purchaseTrackingDTO
    }

    private fun sendTrackingPurchaseCancel() {
        AnalyticHelper.sendEventPurchaseCancel(purchaseTrackingDTO)
    }

    private fun sendTrackingPurchaseFailed() {
        AnalyticHelper.sendEventPurchaseFailed(purchaseTrackingDTO)
    }

    private fun sendTrackingPurchaseStart() {
        AnalyticHelper.sendEventPurchaseStart(purchaseTrackingDTO)
    }

    /**
     * The purchase is matched by its first product id, and intro packages are searched before
     * regular ones. If nothing matches, no success event is sent. Any exception is logged and
     * swallowed, so tracking never breaks purchase handling.
     */
    private fun sendTrackingPurchaseSuccess(purchase: Purchase) {
        try {
            val productId = purchase.products.firstOrNull()
            val productFind =
                (state.introSubscriptionPackages + state.subscriptionPackages).firstOrNull { it.storagePackage.productId == productId }
                    ?: return

            val isOneTime = productFind.storagePackage.productType == StoreProductType.ONETIME
            val price: String?
            val amountMicros: Long?
            val currency: String?

            if (isOneTime) {
                val oneTimeOffer = productFind.storagePackage.oneTimeOfferDetails
                price = oneTimeOffer?.formattedPrice
                amountMicros = oneTimeOffer?.priceAmountMicros
                currency = oneTimeOffer?.priceCurrencyCode
            } else {
                // A subscription's price is taken from the first pricing phase of its first offer.
                val recurrence =
                    productFind.storagePackage.subscriptionOfferDetails.firstOrNull()?.pricingPhases?.firstOrNull()
                price = recurrence?.formattedPrice
                amountMicros = recurrence?.priceAmountMicros
                currency = recurrence?.priceCurrencyCode
            }

            val signature = purchase.signature
            val originalJson = purchase.originalJson

            // Micros are converted to units, so 4,990,000 becomes 4.99. Missing values fall back
            // to 0, "USD" or empty strings.
            val data = PurchaseSuccessData(
                signature = signature,
                originalJSON = originalJson,
                priceAmount = (amountMicros ?: 0L) * 10.0.pow(-6),
                priceCurrencyCode = currency ?: "USD",
                priceFormatted = price ?: "",
                productId = productId ?: "",
                isSubscription = !isOneTime
            )

            val additionalTrackingParameters = mapOf(
                "localizedDescription" to productFind.storagePackage.description,
                "localizedTitle" to productFind.storagePackage.name,
                "localizedPriceString" to productFind.getDisplayPrice()
            )

            AnalyticHelper.sendEventPurchaseSuccess(
                data,
                purchaseTrackingDTO,
                additionalTrackingParameters
            )
        } catch (e: Exception) {
            Timber.tag(TAG).e("%s", e)
        }
    }

    companion object {
        private const val TAG = "StorekitManager"
    }
}

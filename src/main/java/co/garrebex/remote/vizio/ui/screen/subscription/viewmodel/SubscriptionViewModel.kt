/*
 * Drives a subscription screen by copying the store manager's package lists and past purchases
 * into view state, building benefit rows from remote-config strings, and forwarding purchase,
 * restore and plan-change requests to the manager on the IO dispatcher. The Init action must come
 * first. It seeds state from the manager's current snapshot and then collects the manager's event
 * flow, which updates packages and purchases or triggers a store re-initialization. Every state
 * change is a copy of the current viewState value.
 */
package co.garrebex.remote.vizio.ui.screen.subscription.viewmodel

import timber.log.Timber
import tracking.PurchaseTrackingDTO
import config.Constants

import android.content.Context

import androidx.lifecycle.viewModelScope

import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.base.BaseViewModel
import co.garrebex.remote.vizio.data.global.StorekitEvent
import co.garrebex.remote.vizio.data.global.StorekitManager
import co.garrebex.remote.vizio.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.vizio.di.service.SharePreferenceService
import co.garrebex.remote.vizio.ui.screen.subscription.data.SubscriptionArg
import co.garrebex.remote.vizio.ui.screen.subscription.data.SubscriptionInfo
import co.garrebex.remote.vizio.util.AppUtil

import java.util.Objects

import kotlin.math.pow

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

class SubscriptionViewModel(
    private val storekitManager: StorekitManager,
    private val sharePreferenceService: SharePreferenceService,
) : BaseViewModel<SubscriptionState, SubscriptionEvent, SubscriptionAction>() {

    companion object {
        private const val TAG = "SubscriptionViewModel"
    }

    /**
     * Set once the first failure has started a re-initialization. Nothing resets it, so later
     * failures are ignored for this view model's lifetime.
     */
    private var wasRetry = false
    /**
     * Null until setArg is called, in which case purchase tracking falls back to fixed screen and
     * source names.
     */
    private var arg: SubscriptionArg? = null

    fun setArg(arg: SubscriptionArg?) {
        this.arg = arg
    }

    override fun initState(): SubscriptionState = SubscriptionState()

    override fun onEventTriggered(event: SubscriptionEvent) {
        when (event) {
            is SubscriptionEvent.UpdateQ -> {
                // The arguments are positional, so they fill the first two parameters of
                // SubscriptionState.copy, and every other field keeps its current value.
                setState(viewState.value.copy(event.subPackages, event.introSubPackages))
            }
            is SubscriptionEvent.UpdateBenefit -> {
                // Replaces both benefit lists and the first-open flag from one event and leaves
                // the packages untouched.
                setState(
                    viewState.value.copy(
                        listBenefit = event.listBenefit,
                        isNotFirstOpen = event.isNotFirstOpen,
                        listBenefitOffer = event.listBenefitOffer,
                    )
                )
            }
            is SubscriptionEvent.UpdateUrlSubscription -> {
                setState(viewState.value.copy(urlSubscription = event.urlSubscription))
            }
        }
    }

    override fun processAction(action: SubscriptionAction) {
        when (action) {
            is SubscriptionAction.Init -> {
                init(action.context)
            }
            is SubscriptionAction.Purchase -> {
                // Building the tracking record and the purchase share one try block, so an
                // exception while building the record also skips the purchase. Exceptions are only
                // printed.
                viewModelScope.launch(Dispatchers.IO) {
                    try {
                        val subPackage = action.subscriptionPackage
                        val productDetail = subPackage.storagePackage
                        // Uses the first pricing phase of the first offer, so with no offers the
                        // locale and discount are null. Example: priceAmountMicros 4_990_000 gives
                        // a discount of 4.99.
                        val pricingPhase = productDetail.subscriptionOfferDetails.firstOrNull()?.pricingPhases?.firstOrNull()
                        // Prices are reported in micros
                        updatePurchaseTrackingDTO(
                            PurchaseTrackingDTO(
                                screenName = arg?.screenName ?: "HOME",
                                sourceName = arg?.sourceName ?: "LAUNCH_APP",
                                listedPrice = subPackage.getOriginalCurrencyCode() * 10.0.pow(-6),
                                priceLocale = pricingPhase?.priceCurrencyCode,
                                priceDiscount = pricingPhase?.priceAmountMicros?.times((10.0).pow(-6)),
                                productId = productDetail.productId
                            )
                        )
                        // Runs after the tracking record has been handed to the manager, so the
                        // record is already in place when the purchase begins.
                        storekitManager.makePurchase(
                            action.activity,
                            productDetail.productId,
                            Constants.VALIDATION_URL ?: ""
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            is SubscriptionAction.Restore -> {
                viewModelScope.launch(Dispatchers.IO) {
                    try {
                        storekitManager.restorePurchases()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            is SubscriptionAction.ChangePurchase -> {
                viewModelScope.launch(Dispatchers.IO) {
                    try {
                        storekitManager.changePurchase(
                            action.activity,
                            action.subscriptionPackage.storagePackage.productId
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    private fun init(context: Context) {
        // Seeds state from the manager's current snapshot, so packages show before any Initialized
        // event arrives.
        setState(
            viewState.value.copy(
                subPackages = storekitManager.storekitStateFlow.value.subscriptionPackages,
                introSubPackages = storekitManager.storekitStateFlow.value.introSubscriptionPackages,
                pastPurchase = storekitManager.storekitStateFlow.value.passPurchase
            )
        )
        // The benefits' event copies the state it reads, so it is posted after the packages are set.
        listBenefit(context)
        // collectLatest cancels only the lambda for an earlier event, and handleStorekitEvent
        // launches its own coroutine and returns at once, so earlier events are still handled.
        viewModelScope.launch(Dispatchers.IO) {
            storekitManager.storekitEventFlow.collectLatest {
                Timber.tag(TAG)
                Objects.toString(it)
                Timber.i("")
                handleStorekitEvent(it)
            }
        }
    }

    /**
     * If the remote-config value is not a List, the as? cast yields null and an empty benefit list
     * is posted. Any exception is logged and no event is posted.
     */
    private fun listBenefit(context: Context) {
        try {
            val listBenefit = mutableListOf<SubscriptionInfo>()
            val listBenefitR = AppUtil.getValueKey(context, RemoteConfigService.getContentSubscription().subscription) as? List<String>
            val listBenefitOffer = AppUtil.getValueKey(context, "subscription_offer_contents") as? List<String>
            listBenefitR?.let {
                // The icon is chosen by position. With three strings they get the tv, image and ad
                // icons, and a fourth or later string also gets the ad icon.
                for (index in listBenefitR.indices) {
                    listBenefit.add(
                        SubscriptionInfo(
                            when (index) {
                                0 -> R.drawable.ic_introsubs_tv
                                1 -> R.drawable.ic_introsubs_image
                                else -> R.drawable.ic_introsubs_ad
                            },
                            listBenefitR[index]
                        )
                    )
                }
            }
            Timber.tag(TAG)
            Timber.i("")
            postEvent(
                SubscriptionEvent.UpdateBenefit(
                    listBenefit = listBenefit,
                    isNotFirstOpen = sharePreferenceService.isNotFirstOpen,
                    listBenefitOffer = listBenefitOffer.orEmpty()
                )
            )
        } catch (e: Exception) {
            Timber.tag(TAG)
            e.toString()
            Timber.e("")
        }
    }

    /**
     * Dispatches each store event in its own coroutine. Initializing and cancellation cause no
     * state change.
     */
    private fun handleStorekitEvent(storekitEvent: StorekitEvent) {
        viewModelScope.launch(Dispatchers.IO) {
            when (storekitEvent) {
                is StorekitEvent.Initialized -> {
                    onStoreReady(storekitEvent)
                }
                is StorekitEvent.Initializing -> {
                }
                is StorekitEvent.Purchased -> {
                    onPurchaseSuccess(storekitEvent)
                }
                is StorekitEvent.CancelPurchase -> {
                    onUserCancelled()

                }
                is StorekitEvent.Failed -> {
                    onStoreKitFailure()
                }
            }
        }
    }

    /**
     * Ignores the event's contents and re-reads past purchases from the manager's current state.
     */
    internal fun onPurchaseSuccess(purchaseState: StorekitEvent.Purchased) {
        val state = storekitManager.storekitStateFlow.value
        setState(viewState.value.copy(pastPurchase = state.passPurchase))
    }

    internal fun onUserCancelled() {
    }

    /**
     * The flag is set right after the launch, so a second failure arriving before init completes
     * still skips the retry.
     */
    internal fun onStoreKitFailure() {
        // Re-initialize the store only once
        if (!wasRetry) {
            viewModelScope.launch(Dispatchers.IO) {
                storekitManager.init()
            }
            wasRetry = true
        }
    }

    /**
     * Posts the packages as an event instead of writing state directly, and the UpdateQ branch of
     * onEventTriggered copies them into state.
     */
    internal fun onStoreReady(event: StorekitEvent.Initialized) {
        postEvent(
            SubscriptionEvent.UpdateQ(
                subPackages = event.storekitState.subscriptionPackages,
                introSubPackages = event.storekitState.introSubscriptionPackages
            )
        )
    }

    /**
     * Passes the record straight to the manager. The purchase flow calls it before makePurchase.
     */
    internal fun updatePurchaseTrackingDTO(
        purchaseTrackingDTO: PurchaseTrackingDTO,
    ) {
        storekitManager.updateTrackingDTO(purchaseTrackingDTO)
    }

    /**
     * Sets the manager's premium flag on the IO dispatcher without touching this view model's
     * state.
     */
    fun updateDebugPremium(updatePremium: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            storekitManager.setPremium(updatePremium)
        }
    }

}

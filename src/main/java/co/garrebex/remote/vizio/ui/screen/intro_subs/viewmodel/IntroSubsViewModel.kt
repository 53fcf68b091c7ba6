/*
 * Drives the intro subscription screen by building a benefit list from remote config text,
 * mirroring the store manager's packages and past purchase into screen state, and starting
 * purchases. An Init action must come first, because it seeds state from the manager's current
 * state flow value and starts collecting the manager's event flow. Later Initialized and Purchased
 * events then replace the packages or the past purchase. A Purchase action hands a tracking object
 * to the manager before asking it to buy, all on the IO dispatcher. A Failed event triggers at
 * most one re-initialization of the manager per view model.
 */
package co.garrebex.remote.vizio.ui.screen.intro_subs.viewmodel

import timber.log.Timber
import android.content.Context

import androidx.lifecycle.viewModelScope


import co.garrebex.remote.vizio.base.BaseViewModel
import co.garrebex.remote.vizio.data.global.StorekitEvent
import co.garrebex.remote.vizio.data.global.StorekitManager
import co.garrebex.remote.vizio.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.vizio.ui.screen.subscription.data.SubscriptionArg
import co.garrebex.remote.vizio.util.AppUtil

import billing.PurchaseDefaults

import tracking.PurchaseTrackingDTO


import java.util.Objects

import kotlin.math.pow

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class IntroSubsViewModel(
    private val storekitManager: StorekitManager
) : BaseViewModel<IntroSubscriptionState, IntroSubscriptionEvent, IntroSubscriptionAction>() {
    companion object {
        private const val TAG = "IntroSubsViewModel"
    }

    /**
     * Set after the first failure-driven re-init, so any later Failed event does not call
     * storekitManager.init again.
     */
    private var wasRetry = false
    private var arg: SubscriptionArg? = null

    override fun initState(): IntroSubscriptionState {
        return IntroSubscriptionState()
    }

    /**
     * UpdateBenefit replaces listBenefit wholesale on a copy of the current state and leaves every
     * other field as it was.
     */
    override fun onEventTriggered(event: IntroSubscriptionEvent) {
        when (event) {
            is IntroSubscriptionEvent.UpdateBenefit -> {
                setState(viewState.value.copy(listBenefit = event.listBenefit))
            }
        }
    }

    override fun processAction(action: IntroSubscriptionAction) {
        when (action) {
            is IntroSubscriptionAction.Init -> {
                init(action.context)
            }

            is IntroSubscriptionAction.Purchase -> {
                // Exceptions from reading package details or from makePurchase are caught and
                // printed, so a failed purchase leaves the state unchanged.
                viewModelScope.launch(Dispatchers.IO) {
                    try {
                        val subscriptionPackage = action.subscriptionPackage
                        val packageDetails = subscriptionPackage.storagePackage
                        // Only the first pricing phase of the first offer is used. When there is
                        // no offer this is null, and the tracked price and currency code are null
                        // too.
                        val pricingPhaseDetails =
                            packageDetails.subscriptionOfferDetails.firstOrNull()?.pricingPhases?.firstOrNull()
                        // With arg null, tracking falls back to HOME and LAUNCH_APP.
                        val screenName = arg?.screenName ?: "HOME"
                        val sourceName = arg?.sourceName ?: "LAUNCH_APP"
                        val productId = packageDetails.productId
                        // Amounts are given in micros
                        val priceMicros = pricingPhaseDetails?.priceAmountMicros?.times(10.0.pow(-6.0))
                        val priceCurrencyCode = pricingPhaseDetails?.priceCurrencyCode
                        val price =
                            subscriptionPackage.getOriginalCurrencyCode().times(10.0.pow(-6.0))

                        // Sent before makePurchase, so the manager holds this screen's tracking
                        // data by the time the purchase starts.
                        updatePurchaseTrackingDTO(
                            PurchaseTrackingDTO(
                                screenName,
                                sourceName,
                                priceMicros,
                                price,
                                priceCurrencyCode,
                                productId
                            )
                        )

                        storekitManager.makePurchase(
                            action.activity,
                            packageDetails.productId,
                            PurchaseDefaults.offerId ?: ""
                        )
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }

            is IntroSubscriptionAction.CloseTopPressed -> {
            }

        }
    }

    private fun init(context: Context) {
        listBenefit(context)
        // Seeds state from the manager's current snapshot, so packages appear even if no
        // Initialized event follows.
        setState(
            viewState.value.copy(
                subPackages = storekitManager.storekitStateFlow.value.subscriptionPackages,
                introSubPackages = storekitManager.storekitStateFlow.value.introSubscriptionPackages,
                pastPurchase = storekitManager.storekitStateFlow.value.passPurchase
            )
        )
        viewModelScope.launch(Dispatchers.IO) {
            // collectLatest cancels the previous handler when a newer event arrives. Each handler
            // only launches its own coroutine, so work it has launched keeps running.
            storekitManager.storekitEventFlow.collectLatest {
                Timber.tag("SubscriptionViewModel")
                Objects.toString(it)
                Timber.d("")
                handleStorekitEvent(it)
            }
            Timber.tag("SubscriptionViewModel")
            Timber.d("")
        }
        Timber.tag("SubscriptionViewModel")
        Timber.d("")
    }

    private fun listBenefit(context: Context) {
        try {
            val list: MutableList<String> = arrayListOf()
            val description =
                RemoteConfigService.getContentSubscription().introSubscription.description
            val title =
                RemoteConfigService.getContentSubscription().introSubscription.title

            // Safe casts turn a value of another type into null, which is then skipped instead of
            // throwing.
            val listTemp = AppUtil.getValueKey(context, description) as? List<String>
            val titleTemp = AppUtil.getValueKey(context, title) as? String
            // The title goes first, then the description entries. An empty title or list adds
            // nothing, so the result can be empty.
            titleTemp?.takeIf { it.isNotEmpty() }?.let {
                list.add(it)
            }
            listTemp?.takeUnless { it.isEmpty() }?.forEach { element ->
                list.add(element)
            }
            onEventTriggered(IntroSubscriptionEvent.UpdateBenefit(list))
        } catch (ex: Exception) {
            // Any exception while reading the config leaves listBenefit at its previous value.
            Timber.tag(TAG)
            ex.toString()
            Timber.d("")
        }

    }

    private fun handleStorekitEvent(storekitEvent: StorekitEvent) {
        viewModelScope.launch(Dispatchers.IO) {
            when (storekitEvent) {
                is StorekitEvent.Initialized -> {
                    onStoreReady(storekitEvent)
                }

                is StorekitEvent.Purchased -> {
                    onPurchaseSuccess(storekitEvent)
                }

                is StorekitEvent.Failed -> {
                    onStoreKitFailure()
                }

                is StorekitEvent.CancelPurchase -> {
                    onUserCancelled()
                }

                else -> {}
            }
        }
    }

    private fun onUserCancelled() {
    }

    private fun onStoreKitFailure() {
        // Retry store initialization only once
        if (wasRetry.not()) {
            viewModelScope.launch(Dispatchers.IO) {
                storekitManager.init()
            }
            wasRetry = true
        }
    }

    /**
     * Replaces both package lists from the event's state but keeps pastPurchase unchanged.
     */
    private fun onStoreReady(event: StorekitEvent.Initialized) {
        setState(
            viewState.value.copy(
                subPackages = event.storekitState.subscriptionPackages,
                introSubPackages = event.storekitState.introSubscriptionPackages
            )
        )
    }

    /**
     * Reads pastPurchase from the manager's state flow rather than from the event.
     */
    private fun onPurchaseSuccess(purchaseState: StorekitEvent.Purchased) {
        setState(
            viewState.value.copy(
                pastPurchase = storekitManager.storekitStateFlow.value.passPurchase
            )
        )
    }

    private fun updatePurchaseTrackingDTO(purchaseTrackingDTO: PurchaseTrackingDTO) {
        storekitManager.updateTrackingDTO(purchaseTrackingDTO)
    }
}

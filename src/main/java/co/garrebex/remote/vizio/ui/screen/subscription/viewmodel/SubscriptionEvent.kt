/*
 * Sealed set of updates that each carry part of the subscription screen's data, with field names
 * mirroring those in SubscriptionState.
 */
package co.garrebex.remote.vizio.ui.screen.subscription.viewmodel

import co.garrebex.remote.vizio.data.subscription.SubscriptionPackage
import co.garrebex.remote.vizio.ui.screen.subscription.data.SubscriptionInfo

sealed class SubscriptionEvent {

    /**
     * Intro and regular package lists always arrive together in one event.
     */
    data class UpdateQ(
        val introSubPackages: List<SubscriptionPackage>,
        val subPackages: List<SubscriptionPackage>,
    ): SubscriptionEvent()

    data class UpdateUrlSubscription(
        val urlSubscription: String?
    ) : SubscriptionEvent()

    data class UpdateBenefit(
        val listBenefit: List<SubscriptionInfo>,
        val isNotFirstOpen:Boolean,
        val listBenefitOffer: List<String>
    ) : SubscriptionEvent()
}

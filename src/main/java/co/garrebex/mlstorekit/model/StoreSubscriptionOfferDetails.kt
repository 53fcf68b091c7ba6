package co.garrebex.mlstorekit.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * One offer of a subscription: its id (null for the base plan) and its pricing phases, trial first.
 */
@Serializable
@Keep
public class StoreSubscriptionOfferDetails(
    public val offerId: String? = null,
    public val pricingPhases: List<StorePricingPhase>,
)

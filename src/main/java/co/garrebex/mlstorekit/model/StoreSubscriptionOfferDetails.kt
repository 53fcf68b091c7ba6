package co.garrebex.mlstorekit.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * One offer of a subscription: its pricing phases, trial first.
 */
@Serializable
@Keep
public class StoreSubscriptionOfferDetails(
    public val pricingPhases: List<StorePricingPhase>,
)

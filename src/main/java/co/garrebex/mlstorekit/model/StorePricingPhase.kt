/*
 * Holds one pricing phase as an immutable serializable value; the billing period, cycle count and
 * recurrence mode are stored as given, with no checks.
 */
package co.garrebex.mlstorekit.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
public class StorePricingPhase(
    public val formattedPrice: String,
    public val priceAmountMicros: Long,
    public val priceCurrencyCode: String,
    public val billingPeriod: String,
    public val billingCycleCount: Int,
    public val recurrenceMode: Int,
)

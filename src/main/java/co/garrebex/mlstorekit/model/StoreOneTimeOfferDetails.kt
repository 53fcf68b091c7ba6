/*
 * Holds a one-time offer's price (amount, formatted text and currency code) as an immutable value
 * that kotlinx serialization can encode.
 */
package co.garrebex.mlstorekit.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
public class StoreOneTimeOfferDetails(
  public val priceAmountMicros: Long,
  public val formattedPrice: String,
  public val priceCurrencyCode: String,
)

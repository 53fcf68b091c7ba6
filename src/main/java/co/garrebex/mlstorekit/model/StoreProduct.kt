/*
 * Bundles a product's type, text fields and offer details into one immutable serializable value.
 */
package co.garrebex.mlstorekit.model

import androidx.annotation.Keep
import co.garrebex.mlstorekit.StoreProductType
import kotlinx.serialization.Serializable

/**
 * Only the four text fields default to empty strings; the type and both offer fields must always
 * be passed, and only the one-time offer may be null.
 */
@Serializable
@Keep
public class StoreProduct(
  public val name: String = "",
  public val productType: StoreProductType,
  public val productId: String = "",
  public val title: String = "",
  public val description: String = "",
  public val subscriptionOfferDetails: List<StoreSubscriptionOfferDetails>,
  public val oneTimeOfferDetails: StoreOneTimeOfferDetails?,
)

// Stand-in for the maker's analytics kit (see stubs/analytics): where a purchase was started and
// at what price, sent with the purchase events.
package tracking

import kotlinx.serialization.Serializable

@Serializable
data class PurchaseTrackingDTO(
    val screenName: String = "",
    val sourceName: String = "",
    val priceMicros: Double? = null,
    val price: Double? = null,
    val priceCurrencyCode: String? = null,
    val productId: String = "",
    val listedPrice: Double? = null,
    val priceDiscount: Double? = null,
    val priceLocale: String? = null,
    val daysTrial: Int = 0,
)

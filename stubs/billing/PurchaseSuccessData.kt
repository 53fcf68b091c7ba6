// Stand-in for the maker's analytics kit (see stubs/analytics): a completed purchase as reported
// to the trackers; receipt is the store's purchase JSON.
package billing

data class PurchaseSuccessData(
    val signature: String,
    val originalJSON: String,
    val priceAmount: Double,
    val priceCurrencyCode: String,
    val priceFormatted: String,
    val productId: String,
    val isSubscription: Boolean,
) {
    val price get() = priceFormatted
    val currency get() = priceCurrencyCode
    val receipt get() = originalJSON
}

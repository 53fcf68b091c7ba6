// Stand-in for the maker's analytics kit (see stubs/analytics): the events the app builds.
package events

data class AnalyticsEvent(val name: String, val params: Map<String, Any>?)

data class AdRevenueEvent(
    val currency: String,
    val source: String,
    val value: Double,
    val adUnitId: String,
    val networkName: String?,
    val placement: String?,
)

/** The kit's purchase report: the store manager builds it as billing.PurchaseSuccessData. */
typealias PurchaseRequest = billing.PurchaseSuccessData

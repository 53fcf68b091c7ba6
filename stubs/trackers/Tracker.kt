// Stand-in for the maker's analytics kit (see stubs/analytics): a tracker keeps what it is given
// in this process, where the real one would send it to its service.
package trackers

import events.AdRevenueEvent
import events.AnalyticsEvent
import events.PurchaseRequest

interface Tracker {
    fun isEnabled(): Boolean
    fun track(event: AnalyticsEvent)
    fun trackAdRevenue(event: AdRevenueEvent)
    fun send(purchase: PurchaseRequest)
}

class AdjustConfig(val token: String, val customTokens: Map<String, Any>)

/** Adjust reports an event under the token that customTokens maps its name to. */
class AdjustTracker(config: AdjustConfig) : Tracker {
    private val customTokens = config.customTokens.mapValues { it.value.toString() }.toMutableMap()
    val sent = mutableListOf<String>()

    fun getCustomTokens(): MutableMap<String, String> = customTokens

    override fun isEnabled() = true
    override fun track(event: AnalyticsEvent) {
        customTokens[event.name]?.let { sent += it }
    }
    override fun trackAdRevenue(event: AdRevenueEvent) {
        sent += "ad_revenue:${event.source}:${event.value}"
    }
    override fun send(purchase: PurchaseRequest) {
        sent += "purchase:${purchase.productId}"
    }
}

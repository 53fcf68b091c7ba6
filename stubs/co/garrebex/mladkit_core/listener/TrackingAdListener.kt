// Stand-in for the maker's ad kit core (see stubs/co/garrebex/mladkit_core/model): the listener
// the app extends to report ad events; the base does nothing.
package co.garrebex.mladkit_core.listener

import co.garrebex.mladkit_core.model.AdSource
import co.garrebex.mladkit_core.model.AdType

open class TrackingAdListener {
    open fun onAdRevenue(
        adType: AdType,
        adSource: AdSource,
        adUnitId: String,
        revenue: Double,
        currency: String,
        networkName: String? = null,
        placement: String? = null,
        adFormat: String? = null,
    ) {}

    open fun trackingEventAd(event: String, adType: AdType, adSource: AdSource, adUnitId: String) {}
}

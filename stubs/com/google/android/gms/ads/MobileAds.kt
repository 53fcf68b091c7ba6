// Stand-in for Google Mobile Ads (play-services-ads is not served on Maven Central; an ad service
// is not rebuilt): the members the ad kit calls. Initialising reports no adapters and no ad is
// ever served.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

class AdValue(val valueMicros: Long, val currencyCode: String)

class AdInspectorError(val message: String)

fun interface OnAdInspectorClosedListener {
    fun onAdInspectorClosed(error: AdInspectorError?)
}

class RequestConfiguration(val testDeviceIds: List<String>) {
    fun toBuilder() = Builder(testDeviceIds)

    class Builder(private var testDeviceIds: List<String>) {
        fun setTestDeviceIds(ids: List<String>) = apply { testDeviceIds = ids }
        fun build() = RequestConfiguration(testDeviceIds)
    }
}

object MobileAds {
    private var requestConfiguration = RequestConfiguration(emptyList())

    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) =
        listener.onInitializationComplete(InitializationStatus(emptyMap()))

    @JvmStatic
    fun getRequestConfiguration() = requestConfiguration

    @JvmStatic
    fun setRequestConfiguration(configuration: RequestConfiguration) {
        requestConfiguration = configuration
    }

    @JvmStatic
    fun openAdInspector(context: Context, listener: OnAdInspectorClosedListener) =
        listener.onAdInspectorClosed(AdInspectorError("no ad inspector here"))
}

// Stand-in for Google Mobile Ads (see stubs/com/google/android/gms/ads/MobileAds.kt).
package com.google.android.gms.ads.initialization

class InitializationStatus(private val adapterStatusMap: Map<String, Any>) {
    fun getAdapterStatusMap() = adapterStatusMap
}

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: InitializationStatus)
}

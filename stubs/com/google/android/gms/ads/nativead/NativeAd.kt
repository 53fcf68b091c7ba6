// Stand-in for Google Mobile Ads' native ads (see stubs/com/google/android/gms/ads/MobileAds.kt):
// the members the native ad view binds. No native ad is ever loaded here.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

class NativeAd(
    val headline: String?,
    val body: String?,
    val advertiser: String?,
    val callToAction: String?,
    val icon: Image?,
    val images: List<Image>,
    val extras: Bundle,
) {
    class Image(val drawable: Drawable?)

    fun performClick(extras: Bundle) {}
}

class NativeAdOptions private constructor(val mediaAspectRatio: Int, val adChoicesPlacement: Int) {
    class Builder {
        private var mediaAspectRatio = 0
        private var adChoicesPlacement = 0
        fun setMediaAspectRatio(ratio: Int) = apply { mediaAspectRatio = ratio }
        fun setAdChoicesPlacement(placement: Int) = apply { adChoicesPlacement = placement }
        fun build() = NativeAdOptions(mediaAspectRatio, adChoicesPlacement)
    }

    companion object {
        const val NATIVE_MEDIA_ASPECT_RATIO_SQUARE = 4
        const val ADCHOICES_BOTTOM_LEFT = 3
    }
}

class MediaView(context: Context) : FrameLayout(context)

class AdChoicesView(context: Context) : FrameLayout(context)

/** The view an ad's assets are bound into; it keeps the ad it was given. */
class NativeAdView(context: Context) : FrameLayout(context) {
    var headlineView: View? = null
    var bodyView: View? = null
    var advertiserView: View? = null
    var iconView: View? = null
    var mediaView: MediaView? = null
    var starRatingView: View? = null
    var adChoicesView: AdChoicesView? = null
    var imageView: View? = null
    var priceView: View? = null
    var storeView: View? = null
    var callToActionView: View? = null
    var nativeAd: NativeAd? = null
        private set

    fun setNativeAd(ad: NativeAd) {
        nativeAd = ad
    }
}

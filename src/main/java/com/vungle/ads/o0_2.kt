/*
 * Stores width divided by height as the ad's aspect ratio, e.g. 1600x900 gives about 1.78.
 */
package com.vungle.ads

public class o0_2(private val nativeAd: NativeAd) : (Int, Int) -> Unit {
    override fun invoke(width: Int, height: Int) {
        nativeAd.aspectRatio = width.toFloat() / height
    }
}

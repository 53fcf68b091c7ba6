/*
 * Contract for the app's persisted settings: a premium flag, a first-open flag, the last connected
 * device, per-feature ad flags, and counters for sessions, shown ads, daily and per-session
 * limits, purchase events and rating prompts. Each value has a paired getter and setter. Most
 * getters are read-only properties named with a get prefix.
 */
package co.garrebex.remote.vizio.di.service

import co.garrebex.fluttv.community.Device
import org.json.JSONException

interface SharePreferenceInterface {
    val getCountSession: Int
    fun setCountSession(value: Int)


    fun isPremium(): Boolean

    val isNotFirstOpen: Boolean
    /**
     * Takes no value, so this interface can only turn the flag on.
     */
    fun setIsNotFirstOpen()

    /**
     * Nullable, and its getter is declared to throw JSONException.
     */
    @get:Throws(JSONException::class)
    val getLastDeviceConnected: Device?

    fun setIsPremium(isPremium: Boolean)

    fun setLastDeviceConnected(device: Device)

    // Show Ads
    fun setCountShowAds(value: Int)

    val getCountShowAds: Int


    // Offer Ads
    fun setAdsMirroCast(value: Boolean)

    val getAdsMirroCast: Boolean

    fun setAdsMusicCast(value: Boolean)

    val getAdsMusicCast: Boolean

    fun setAdsImageCast(value: Boolean)

    val getAdsImageCast: Boolean

    fun setAdsBrowserCast(value: Boolean)

    val getAdsBrowserCast: Boolean

    fun setAdsVideoCast(value: Boolean)

    val getAdsVideoCast: Boolean

    // Session Cast
    val getCountSessionLimitCast: Int
    fun setCountSessionLimitCast(value: Int)

    // Session Remote
    val getCountSessionLimitRemote: Int
    fun setCountSessionLimitRemote(value: Int)

    // Day Cast
    val getCountDayLimitCast: Int
    fun setCountDayLimitCast(value: Int)

    // Remote
    val getCountDayLimitRemote: Int
    fun setCountDayLimitRemote(value: Int)

    // New Day
    val getNewDayOfMonth: Int

    fun setNewDayOfMonth(value: Int)

    // Limit Count Ads Remote
    val getCountLimitAdsRemote: Int
    fun setCountLimitAdsRemote(value: Int)

    // Limit Count Ads Cast
    val getCountLimitAdsCast: Int
    fun setCountLimitAdsCast(value: Int)

    // Limit Count Ads Bottom Bar
    val getCountLimitAdsBottomBar: Int

    fun setCountLimitAdsBottomBar(value: Int)


    // Send Event Purchase
    fun setSendEventPurchaseSuccess(value: Boolean)

    val getSendEventPurchaseSuccess: Boolean

    fun setSendEventPurchaseFail(value: Boolean)

    val getSendEventPurchaseFail: Boolean

    fun setSendEventPurchaseCancel(value: Boolean)

    val getSendEventPurchaseCancel: Boolean

    // Count Rating Limit
    fun setCountRatingLimit(value: Int)

    val getCountRatingLimit: Int
}

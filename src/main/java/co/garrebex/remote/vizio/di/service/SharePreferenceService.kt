package co.garrebex.remote.vizio.di.service

import X9.a_2
import android.content.Context
import android.text.TextUtils
import co.garrebex.fluttv.community.Device
import co.garrebex.remote.vizio.data.utils.JsonUtils
import org.json.JSONException
import org.json.JSONObject
import ud.b_2

/**
 * Every value lives in one private preferences file handed to b_2.h by the constructor; the string
 * constants below are its keys.
 */
class SharePreferenceService(private val context: Context) : SharePreferenceInterface {
    private val kSharePref = "PrefShareKey"

    private val kIsLocalPremium = "kIsLocalPremium"

    private val kNotFirstOpen = "kNotFirstOpen"

    private val offAdsMiroCastBtn = "offAdsMiroCastBtn"

    private val offAdsMusicCastBtn = "offAdsMusicCastBtn"

    private val offAdsImageCastBtn = "offAdsImageCastBtn"

    private val offAdsBrowserCastBtn = "offAdsBrowserCastBtn"

    private val offAdsVideoCastBtn = "offAdsVideoCastBtn"

    private val limitSessionCastPressed = "limitSessionCastPressed"

    private val limitSessionRemotePressed = "limitSessionRemotePressed"

    private val limitDayCastPressed = "limitDayCastPressed"

    private val limitDayRemotePressed = "limitDayRemotePressed"

    private val newDayOfMonth = "newDayOfMonth"

    private val limitCountAdsRemote = "limitCountAdsRemote"

    private val limitCountAdsCast = "limitCountAdsCast"

    private val limitCountAdsBottomBar = "limitCountAdsBottomBar"

    private val sendEventPurchaseSuccess = "sendEventPurchaseSuccess"

    private val sendEventPurchaseFail = "sendEventPurchaseFail"

    private val sendEventPurchaseCancel = "sendEventPurchaseCancel"

    private val countRatingLimit = "countRatingLimit"

    private val countSession = "countSession"

    private val countShowAds = "countShowAds"

    private val languageKey = "language_key"

    private val lastDeviceConnected = "lastDeviceConnected"

    private val marshalledDevice = "marshalledDevice"

    init {
        // kSharePref is a non-empty constant, so the file name is always PrefShareKey_preferences.
        val shareKey = if (TextUtils.isEmpty(kSharePref)) {
            context.packageName
        } else {
            kSharePref
        }
        val pref = context.getSharedPreferences("${shareKey}_preferences", Context.MODE_PRIVATE)
        // The accessors below all go through b_2, not through this local pref.
        b_2.h = pref
    }

    override val isPremium: Boolean
        get() = b_2.C(kIsLocalPremium)

    override fun setIsPremium(isPremium: Boolean) {
        b_2.c0(kIsLocalPremium, isPremium)
    }

    override val isNotFirstOpen: Boolean
        get() = b_2.C(kNotFirstOpen)

    override fun setIsNotFirstOpen() {
        b_2.c0(kNotFirstOpen, true)
    }

    @get:Throws(JSONException::class)
    override val getLastDeviceConnected: Device?
        get() {
            val deviceString = b_2.M().getString(lastDeviceConnected, "")

            // getString falls back to its default when the key is absent, so an unsaved device
            // returns null.
            if (deviceString == "") return null

            val device = JsonUtils.gson.fromJson<Device>(
                deviceString,
                Device::class.java,
            )

            // The marshalled field produced by Gson is replaced with the JSON kept under
            // marshalledDevice, or with an empty JSONObject when that lookup gives null.
            return device.copy(
                marshalled = getMarshalledDevice() ?: JSONObject(),
            )
        }

    override fun setLastDeviceConnected(device: Device) {

        // Stored first and under its own key so the getter can rebuild marshalled from plain JSON
        // text.
        setMarshalledDevice(device.marshalled.toString())

        val deviceString = JsonUtils.gson.toJson(device)

        val key = lastDeviceConnected

        val prefs = b_2.M()
        val edit = prefs.edit()
        edit.putString(key, deviceString)

        // apply() writes asynchronously and reports no failure.
        edit.apply()
    }

    @Throws(JSONException::class)
    private fun getMarshalledDevice(): JSONObject? {
        val key = marshalledDevice
        val prefs = b_2.M()
        val deviceString = prefs.getString(key, "")

        // Example: {"services":{"A":{"x":1}}} yields {"x":1}; {"x":1} has no services key, so the
        // catch returns the whole object.
        return try {
            if (deviceString != "") {
                val json = JSONObject(deviceString)
                val servicesJSON = json.getJSONObject("services")
                // Takes the first key in iteration order; an empty services object throws
                // NoSuchElementException, which the catch handles.
                val descriptor = servicesJSON.getJSONObject(servicesJSON.keys().next() as String)
                descriptor
            } else {
                null
            }
        } catch (e: Exception) {
            // If the stored text is not valid JSON this second parse throws a JSONException out of
            // the method, hence the @Throws.
            JSONObject(deviceString)
        }
    }

    private fun setMarshalledDevice(deviceString: String) {
        val key = marshalledDevice

        val prefs = b_2.M()
        val edit = prefs.edit()
        edit.putString(key, deviceString)

        edit.apply()
    }

    override val getCountSession: Int
        get() {
            return b_2.G(countSession)
        }

    override fun setCountSession(value: Int) {
        b_2.d0(countSession, value)
    }

    // Count Show Ads
    override val getCountShowAds: Int
        get() {
            return b_2.G(countShowAds)
        }

    override fun setCountShowAds(value: Int) {
        b_2.d0(countShowAds, value)
    }

    // Offer Ads
    override fun setAdsMirroCast(value: Boolean) {
        b_2.c0(
            offAdsMiroCastBtn,
            value,
        )
    }

    override val getAdsMirroCast: Boolean
        get() {
            return b_2.C(offAdsMiroCastBtn)
        }

    override fun setAdsMusicCast(value: Boolean) {
        b_2.c0(offAdsMusicCastBtn, value)
    }

    override val getAdsMusicCast: Boolean
        get() {
            return b_2.C(offAdsMusicCastBtn)
        }

    override fun setAdsImageCast(value: Boolean) {
        a_2.c()
        b_2.c0(offAdsImageCastBtn, value)
    }

    override val getAdsImageCast: Boolean
        get() {
            return b_2.C(offAdsImageCastBtn)
        }

    override fun setAdsBrowserCast(value: Boolean) {
        b_2.c0(offAdsBrowserCastBtn, value)
    }

    override val getAdsBrowserCast: Boolean
        get() {
            return b_2.C(offAdsBrowserCastBtn)
        }

    override fun setAdsVideoCast(value: Boolean) {
        b_2.c0(offAdsVideoCastBtn, value)
    }

    override val getAdsVideoCast: Boolean
        get() {
            return b_2.C(offAdsVideoCastBtn)
        }

    // Session Cast
    override val getCountSessionLimitCast: Int
        get() {
            return b_2.G(limitSessionCastPressed)
        }

    override fun setCountSessionLimitCast(value: Int) {
        b_2.d0(limitSessionCastPressed, value)
    }

    // Session Remote

    override val getCountSessionLimitRemote: Int
        get() {
            return b_2.G(limitSessionRemotePressed)
        }

    override fun setCountSessionLimitRemote(value: Int) {
        b_2.d0(limitSessionRemotePressed, value)
    }

    // Day Cast
    override val getCountDayLimitCast: Int
        get() {
            return b_2.G(limitDayCastPressed)
        }

    override fun setCountDayLimitCast(value: Int) {
        b_2.d0(limitDayCastPressed, value)
    }

    // Remote
    override val getCountDayLimitRemote: Int
        get() {
            return b_2.G(limitDayRemotePressed)
        }

    override fun setCountDayLimitRemote(value: Int) {
        b_2.d0(limitDayRemotePressed, value)
    }

    // New Day
    override val getNewDayOfMonth: Int
        get() {
            return b_2.G(newDayOfMonth)
        }

    override fun setNewDayOfMonth(value: Int) {
        b_2.d0(newDayOfMonth, value)
    }

    // Limit Count Ads Remote
    override val getCountLimitAdsRemote: Int
        get() {
            return b_2.G(limitCountAdsRemote)
        }

    override fun setCountLimitAdsRemote(value: Int) {
        b_2.d0(limitCountAdsRemote, value)
    }

    // Limit Count Ads Cast
    override val getCountLimitAdsCast: Int
        get() {
            return b_2.G(limitCountAdsCast)
        }

    override fun setCountLimitAdsCast(value: Int) {
        b_2.d0(limitCountAdsCast, value)
    }

    // Limit Count Ads Bottom Bar
    override val getCountLimitAdsBottomBar: Int
        get() {
            return b_2.G(limitCountAdsBottomBar)
        }

    override fun setCountLimitAdsBottomBar(value: Int) {
        b_2.d0(limitCountAdsBottomBar, value)
    }

    // Send Event Purchase Success
    override fun setSendEventPurchaseSuccess(value: Boolean) {
            b_2.c0(sendEventPurchaseSuccess, value)
    }

    override val getSendEventPurchaseSuccess: Boolean
        get() {
            return b_2.C(sendEventPurchaseSuccess)
        }

    override fun setSendEventPurchaseFail(value: Boolean) {
        b_2.c0(sendEventPurchaseFail, value)
    }

    override val getSendEventPurchaseFail: Boolean
        get() {
            return b_2.C(sendEventPurchaseFail)
        }

    override fun setSendEventPurchaseCancel(value: Boolean) {
        b_2.c0(sendEventPurchaseCancel, value)
    }

    override val getSendEventPurchaseCancel: Boolean
        get() {
            return b_2.C(sendEventPurchaseCancel)
        }

    override fun setCountRatingLimit(value: Int) {
        b_2.d0(countRatingLimit, value)
    }

    override val getCountRatingLimit: Int
        get() {
            return b_2.G(countRatingLimit)
        }

    /**
     * Stored with apply(); getLanguage returns null until this has run once.
     */
    private fun persistLanguage(languageTag: String) {
        val key = languageKey

        val prefs = b_2.M()
        val edit = prefs.edit()

        edit.putString(key, languageTag)
        edit.apply()
    }

    fun getLanguage(): String? {
        val key = languageKey

        val prefs = b_2.M()

        return prefs.getString(key, null)
    }

    /**
     * Only persists the tag; nothing here changes the active locale.
     */
    fun setLocale(languageTag: String) {
        persistLanguage(languageTag)
    }

}

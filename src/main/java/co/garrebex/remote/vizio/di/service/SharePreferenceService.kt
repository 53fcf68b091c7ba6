/*
 * Implements SharePreferenceInterface on Android SharedPreferences and keeps each flag and counter
 * under its own key, defaulting to false, 0 or null when nothing has been written. An instance
 * must be constructed first, because init assigns the companion prefs that every accessor reads,
 * and each new instance reassigns it to the same file. Writes use apply(), which updates the
 * in-memory values at once and saves to disk in the background. The last device is split over two
 * keys, its Gson text and its marshalled JSON, which the getter joins back together.
 */
package co.garrebex.remote.vizio.di.service

import android.content.Context
import android.text.TextUtils
import co.garrebex.fluttv.community.Device
import co.garrebex.remote.vizio.data.utils.JsonUtils
import org.json.JSONException
import org.json.JSONObject
import android.content.SharedPreferences
import timber.log.Timber

/**
 * Every value lives in one private preferences file handed to prefs by the constructor; the string
 * constants below are its keys.
 */
class SharePreferenceService(private val context: Context) : SharePreferenceInterface {
    /**
     * Being lateinit, reading prefs before any instance exists throws
     * UninitializedPropertyAccessException; because it lives in the companion, every instance
     * reads whatever the latest constructor assigned.
     */
    private companion object {
        lateinit var prefs: SharedPreferences
    }

    /**
     * Base of the file name; init falls back to the package name only when this is empty, so the
     * file opened is PrefShareKey_preferences.
     */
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

    /**
     * Read and written only by getLanguage and setLocale, which are not part of the interface.
     */
    private val languageKey = "language_key"

    /**
     * Holds the Gson text of the whole device, while marshalledDevice keeps the device's
     * marshalled JSON separately.
     */
    private val lastDeviceConnected = "lastDeviceConnected"

    private val marshalledDevice = "marshalledDevice"

    init {
        val shareKey = if (TextUtils.isEmpty(kSharePref)) {
            context.packageName
        } else {
            kSharePref
        }
        // MODE_PRIVATE limits the file to this app, and within one process the same name yields
        // the same SharedPreferences object.
        val pref = context.getSharedPreferences("${shareKey}_preferences", Context.MODE_PRIVATE)
        // The accessors below all go through prefs, shared by every instance.
        prefs = pref
    }

    override fun isPremium(): Boolean = prefs.getBoolean(kIsLocalPremium, false)

    override fun setIsPremium(isPremium: Boolean) {
        prefs.edit().putBoolean(kIsLocalPremium, isPremium).apply()
    }

    override val isNotFirstOpen: Boolean
        get() = prefs.getBoolean(kNotFirstOpen, false)

    /**
     * Only ever writes true; nothing in this class clears the flag.
     */
    override fun setIsNotFirstOpen() {
        prefs.edit().putBoolean(kNotFirstOpen, true).apply()
    }

    @get:Throws(JSONException::class)
    override val getLastDeviceConnected: Device?
        get() {
            val deviceString = prefs.getString(lastDeviceConnected, "")

            // The default of "" makes a missing key, or a stored empty string, return null before
            // Gson is reached.
            if (deviceString == "") return null

            // Parsed with JsonUtils.gson, the same instance setLastDeviceConnected writes with.
            val device = JsonUtils.gson.fromJson<Device>(
                deviceString,
                Device::class.java,
            )

            // The marshalled field is rebuilt from its own key instead of being taken from the
            // Gson text; when that key is empty, it becomes an empty JSONObject.
            return device.copy(
                marshalled = getMarshalledDevice() ?: JSONObject(),
            )
        }

    override fun setLastDeviceConnected(device: Device) {

        // Written first, as JSONObject text, so getMarshalledDevice can parse it back; the two
        // keys are saved in separate edits.
        setMarshalledDevice(device.marshalled.toString())

        val deviceString = JsonUtils.gson.toJson(device)

        val key = lastDeviceConnected

        val prefs = prefs
        val edit = prefs.edit()
        edit.putString(key, deviceString)

        edit.apply()
    }

    /**
     * Returns the first entry under a top-level services object, or the whole stored object when
     * that lookup fails. For example, stored {"services":{"s":{"x":1}}} gives {"x":1}, while for
     * stored {"x":1} getJSONObject throws and the catch returns {"x":1}. An empty services object
     * also lands in the catch, because keys().next() then throws. The result is null only when the
     * key is missing or empty.
     */
    @Throws(JSONException::class)
    private fun getMarshalledDevice(): JSONObject? {
        val key = marshalledDevice
        val prefs = prefs
        val deviceString = prefs.getString(key, "")

        return try {
            if (deviceString != "") {
                val json = JSONObject(deviceString)
                val servicesJSON = json.getJSONObject("services")
                val descriptor = servicesJSON.getJSONObject(servicesJSON.keys().next() as String)
                descriptor
            } else {
                null
            }
        } catch (e: Exception) {
            // Stored text that is not JSON makes this parse throw JSONException to the caller,
            // which matches the @Throws on this method and on getLastDeviceConnected.
            JSONObject(deviceString)
        }
    }

    private fun setMarshalledDevice(deviceString: String) {
        val key = marshalledDevice

        val prefs = prefs
        val edit = prefs.edit()
        edit.putString(key, deviceString)

        edit.apply()
    }

    /**
     * Defaults to 0, and the setter stores whatever value it is given, so incrementing is up to
     * the caller; the other counters below work the same way.
     */
    override val getCountSession: Int
        get() {
            return prefs.getInt(countSession, 0)
        }

    override fun setCountSession(value: Int) {
        prefs.edit().putInt(countSession, value).apply()
    }

    // Count Show Ads
    override val getCountShowAds: Int
        get() {
            return prefs.getInt(countShowAds, 0)
        }

    override fun setCountShowAds(value: Int) {
        prefs.edit().putInt(countShowAds, value).apply()
    }

    // Offer Ads
    override fun setAdsMirroCast(value: Boolean) {
        prefs.edit().putBoolean(
            offAdsMiroCastBtn,
            value,
        ).apply()
    }

    override val getAdsMirroCast: Boolean
        get() {
            // Each ad flag defaults to false until it is written.
            return prefs.getBoolean(offAdsMiroCastBtn, false)
        }

    override fun setAdsMusicCast(value: Boolean) {
        prefs.edit().putBoolean(offAdsMusicCastBtn, value).apply()
    }

    override val getAdsMusicCast: Boolean
        get() {
            return prefs.getBoolean(offAdsMusicCastBtn, false)
        }

    override fun setAdsImageCast(value: Boolean) {
        Timber.d("")
        prefs.edit().putBoolean(offAdsImageCastBtn, value).apply()
    }

    override val getAdsImageCast: Boolean
        get() {
            return prefs.getBoolean(offAdsImageCastBtn, false)
        }

    override fun setAdsBrowserCast(value: Boolean) {
        prefs.edit().putBoolean(offAdsBrowserCastBtn, value).apply()
    }

    override val getAdsBrowserCast: Boolean
        get() {
            return prefs.getBoolean(offAdsBrowserCastBtn, false)
        }

    override fun setAdsVideoCast(value: Boolean) {
        prefs.edit().putBoolean(offAdsVideoCastBtn, value).apply()
    }

    override val getAdsVideoCast: Boolean
        get() {
            return prefs.getBoolean(offAdsVideoCastBtn, false)
        }

    // Session Cast
    override val getCountSessionLimitCast: Int
        get() {
            return prefs.getInt(limitSessionCastPressed, 0)
        }

    override fun setCountSessionLimitCast(value: Int) {
        prefs.edit().putInt(limitSessionCastPressed, value).apply()
    }

    // Session Remote

    override val getCountSessionLimitRemote: Int
        get() {
            return prefs.getInt(limitSessionRemotePressed, 0)
        }

    override fun setCountSessionLimitRemote(value: Int) {
        prefs.edit().putInt(limitSessionRemotePressed, value).apply()
    }

    // Day Cast
    override val getCountDayLimitCast: Int
        get() {
            return prefs.getInt(limitDayCastPressed, 0)
        }

    override fun setCountDayLimitCast(value: Int) {
        prefs.edit().putInt(limitDayCastPressed, value).apply()
    }

    // Remote
    override val getCountDayLimitRemote: Int
        get() {
            return prefs.getInt(limitDayRemotePressed, 0)
        }

    override fun setCountDayLimitRemote(value: Int) {
        prefs.edit().putInt(limitDayRemotePressed, value).apply()
    }

    // New Day
    override val getNewDayOfMonth: Int
        get() {
            return prefs.getInt(newDayOfMonth, 0)
        }

    override fun setNewDayOfMonth(value: Int) {
        prefs.edit().putInt(newDayOfMonth, value).apply()
    }

    // Limit Count Ads Remote
    override val getCountLimitAdsRemote: Int
        get() {
            return prefs.getInt(limitCountAdsRemote, 0)
        }

    override fun setCountLimitAdsRemote(value: Int) {
        prefs.edit().putInt(limitCountAdsRemote, value).apply()
    }

    // Limit Count Ads Cast
    override val getCountLimitAdsCast: Int
        get() {
            return prefs.getInt(limitCountAdsCast, 0)
        }

    override fun setCountLimitAdsCast(value: Int) {
        prefs.edit().putInt(limitCountAdsCast, value).apply()
    }

    // Limit Count Ads Bottom Bar
    override val getCountLimitAdsBottomBar: Int
        get() {
            return prefs.getInt(limitCountAdsBottomBar, 0)
        }

    override fun setCountLimitAdsBottomBar(value: Int) {
        prefs.edit().putInt(limitCountAdsBottomBar, value).apply()
    }

    // Send Event Purchase Success
    override fun setSendEventPurchaseSuccess(value: Boolean) {
            prefs.edit().putBoolean(sendEventPurchaseSuccess, value).apply()
    }

    override val getSendEventPurchaseSuccess: Boolean
        get() {
            return prefs.getBoolean(sendEventPurchaseSuccess, false)
        }

    override fun setSendEventPurchaseFail(value: Boolean) {
        prefs.edit().putBoolean(sendEventPurchaseFail, value).apply()
    }

    override val getSendEventPurchaseFail: Boolean
        get() {
            return prefs.getBoolean(sendEventPurchaseFail, false)
        }

    override fun setSendEventPurchaseCancel(value: Boolean) {
        prefs.edit().putBoolean(sendEventPurchaseCancel, value).apply()
    }

    override val getSendEventPurchaseCancel: Boolean
        get() {
            return prefs.getBoolean(sendEventPurchaseCancel, false)
        }

    override fun setCountRatingLimit(value: Int) {
        prefs.edit().putInt(countRatingLimit, value).apply()
    }

    override val getCountRatingLimit: Int
        get() {
            return prefs.getInt(countRatingLimit, 0)
        }

    /**
     * Reachable only through setLocale, and like every setter here it saves with apply().
     */
    private fun persistLanguage(languageTag: String) {
        val key = languageKey

        val prefs = prefs
        val edit = prefs.edit()

        edit.putString(key, languageTag)
        edit.apply()
    }

    fun getLanguage(): String? {
        val key = languageKey

        val prefs = prefs

        // Unlike the device key, the default here is null, so a missing tag returns null instead
        // of an empty string.
        return prefs.getString(key, null)
    }

    /**
     * Only saves the tag; nothing in this class applies it as the app's locale.
     */
    fun setLocale(languageTag: String) {
        persistLanguage(languageTag)
    }

}

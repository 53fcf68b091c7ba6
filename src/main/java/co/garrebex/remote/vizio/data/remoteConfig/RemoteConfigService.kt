/*
 * Reads app settings from the shared Firebase Remote Config instance by fixed parameter keys and
 * turns them into typed values. Most getters take a parameter's string value and parse it as JSON,
 * either with kotlinx.serialization through jsonBuilder or with Gson, while a few read long or
 * boolean values directly. Only some getters catch parse errors and return a fallback, and the
 * rest pass the exception on to the caller. Callers should await init first, which applies fetch
 * settings and defaults and then fetches and activates remote values. Before that, getters read
 * whatever values the instance already holds.
 */
package co.garrebex.remote.vizio.data.remoteConfig

import timber.log.Timber
import co.garrebex.remote.vizio.data.adjust.AdjustToken
import co.garrebex.remote.vizio.data.ads.AdsIDInfo
import co.garrebex.remote.vizio.data.limit.ad.LimitInterstitialInfo
import co.garrebex.remote.vizio.data.limit.usage.LimitPressedInfo
import co.garrebex.remote.vizio.data.model.MediationToken
import co.garrebex.remote.vizio.data.utils.JsonUtils.gson
import co.garrebex.remote.vizio.data.utils.JsonUtils.jsonBuilder
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await
import kotlinx.serialization.decodeFromString

object RemoteConfigService {

    /**
     * Passed to Timber.tag in the catch blocks below.
     */
    private val TAG = RemoteConfigService::class.java.simpleName

    /**
     * It is the string value, not the constant name, that must match the Remote Config key. For
     * example, subscription_item reads "subscription_items" and adUnitId reads
     * "id_ads_remove_waterfal".
     */
    const val multi_language = "multi_language"
    const val subscription_contents = "subscription_contents"
    const val subscription_item = "subscription_items"
    const val intro_subscription_item = "intro_subscription_items"
    const val product_ids = "product_ids"
    const val features_premium = "features_premium"
    const val enable_new_subscription = "enable_new_subscription"
    const val ad_control = "ad_control"
    const val enable_ad_consent = "enable_ad_consent"
    const val is_new_subs = "is_new_subs"
    const val on_max_applovin = "on_max_applovin"
    const val mediation_token = "mediation_token"
    const val WHITEBOARD_LIMIT = "whiteboard_limit"
    const val adjust_tokens = "adjust_tokens"
    const val dialog_limit_usage = "dialog_limit_usage"
    const val dialog_limit_usage_items = "dialog_limit_usage_items"
    const val limit_usage = "limit_usage"
    const val adUnitId = "id_ads_remove_waterfal"
    const val limit_show_interstitial_ads = "limit_show_interstitial_ads"

    /**
     * Malformed JSON throws out of this getter, as it does in every other uncaught decode below.
     */
    fun getAdControl(): AdControlModel {
        return jsonBuilder.decodeFromString(remoteConfig.getString(ad_control))
    }

    fun getLimitShowInterstitial(): LimitInterstitialInfo {
        return jsonBuilder.decodeFromString(remoteConfig.getString(limit_show_interstitial_ads))
    }

    /**
     * toInt keeps only the low 32 bits, so a long above Int.MAX_VALUE wraps. Any Throwable is
     * printed and becomes 0.
     */
    fun getWhiteboardLimit(): Int {
        return try {
            remoteConfig.getLong(WHITEBOARD_LIMIT).toInt()
        } catch (ignored: Throwable) {
            ignored.printStackTrace()
            0
        }
    }

    /**
     * A fresh Gson instance is built on every call, unlike getMediationToken.
     */
    fun getAdjustTokens(): AdjustToken {
        return Gson().fromJson(remoteConfig.getString(adjust_tokens), AdjustToken::class.java)
    }

    fun getDialogLimit(): DialogLimit {
        return jsonBuilder.decodeFromString(remoteConfig.getString(dialog_limit_usage))
    }

    fun getLimitUsage(): LimitPressedInfo {
        return jsonBuilder.decodeFromString(remoteConfig.getString(limit_usage))
    }

    /**
     * The parameter must hold a JSON array, which is decoded element by element into
     * DialogLimitItem.
     */
    fun getItemDialogLimit(): List<DialogLimitItem> {
        return jsonBuilder.decodeFromString(remoteConfig.getString(dialog_limit_usage_items))
    }

    fun getIdAd(): AdsIDInfo {
        return jsonBuilder.decodeFromString(remoteConfig.getString(adUnitId))
    }

    /**
     * Uses the shared gson from JsonUtils.
     */
    fun getMediationToken(): MediationToken {
        return gson.fromJson(remoteConfig.getString(mediation_token), MediationToken::class.java)
    }

    /**
     * The anonymous TypeToken keeps the nested generic type for Gson. Values typed Any come back
     * as Gson's default types, so JSON numbers become Double.
     */
    fun getMultiLanguage(): Map<String, Map<String, Any>> {
        return Gson().fromJson<Map<String, Map<String, Any>>>(
            remoteConfig.getString(multi_language), object : TypeToken<Map<String, Map<String, Any>>>() {}.type
        )
    }

    fun getContentSubscription(): RemoteContentSubscription {
        return try {
            jsonBuilder.decodeFromString(remoteConfig.getString(subscription_contents))
        } catch (e: Exception) {
            // Any parse failure yields a placeholder filled with empty strings, so callers always
            // get a non-null object.
            RemoteContentSubscription("", RemoteContentIntroSubs("", ""), "")
        }
    }

    /**
     * This getter has no fallback, unlike getGetSubscriptionPackages, so a bad value throws.
     */
    fun getIntroSubscriptionPackages(): List<RemoteConfigSubscription> {
        return jsonBuilder.decodeFromString(remoteConfig.getString(intro_subscription_item))
    }

    fun getGetSubscriptionPackages(): List<RemoteConfigSubscription> {
        return try {
            jsonBuilder.decodeFromString(remoteConfig.getString(subscription_item))
        } catch (e: Exception) {
            // Timber.tag only applies to the next log call, which is the warning that follows.
            Timber.tag(TAG)
            Timber.w("")
            // On failure, callers receive an empty package list.
            listOf()
        }
    }

    fun getProductId(): RemoteSubscriptionProducts {
        return jsonBuilder.decodeFromString(remoteConfig.getString(product_ids))
    }

    fun getFeaturePremium(): RemotePremiumBottomTab {
        return jsonBuilder.decodeFromString<RemotePremiumBottomTab>(
            remoteConfig.getString(
                features_premium
            )
        )

    }

    /**
     * Reads the parameter as a native Remote Config boolean, not as JSON text.
     */
    fun enableNewSubscription(): Boolean {
        return remoteConfig.getBoolean(enable_new_subscription)
    }

    fun enableNewSubs(): Boolean {
        return try {
            // The string is parsed as JSON, so "true" gives true. A null result or any parse
            // exception both give false.
            Gson().fromJson(remoteConfig.getString(is_new_subs), Boolean::class.java) ?: false
        } catch (ignored: Exception) {
            false
        }
    }


    /**
     * Follows the same pattern as enableNewSubs: JSON true gives true, and anything unparsable
     * gives false.
     */
    fun enableAdConsent(): Boolean {
        return try {
            Gson().fromJson(
                remoteConfig.getString(enable_ad_consent),
                Boolean::class.java
            ) ?: false
        } catch (ignored: Exception) {
            false
        }
    }


    /**
     * Calls getInstance on every access instead of keeping a reference in a field.
     */
    val remoteConfig: FirebaseRemoteConfig
        get() = FirebaseRemoteConfig.getInstance()

    suspend fun init() {
        // The blocking Firebase work runs on the IO dispatcher. Every exception is caught and only
        // logged, so init returns normally even when the fetch fails.
        withContext(Dispatchers.IO) {
            try {
                val configSettings = FirebaseRemoteConfigSettings.Builder()
                    .setFetchTimeoutInSeconds(10)
                    .setMinimumFetchIntervalInSeconds(2)
                    .build()
                remoteConfig.setConfigSettingsAsync(configSettings)
                val getValueConfig = remoteConfig.setDefaultsAsync(defaultConfigs)
                // The defaults are awaited before fetchAndActivate, so activated remote values are
                // layered on top of them.
                getValueConfig.await()
                remoteConfig.fetchAndActivate().await()

            } catch (e: Exception) {
                Timber.tag(TAG)
                Timber.w("")
            }
        }
    }
}

/*
 * Builds named analytics events from UI actions and purchase data and hands them to
 * AnalyticsManager, imported here as Analytics. The object holds no state of its own. Each method
 * picks an event name from its enum argument or input, attaches parameters and calls
 * Analytics.track, returning silently when a required argument is null or empty. Purchase methods
 * turn a PurchaseTrackingDTO into a parameter map by encoding it to JSON and reading it back. The
 * success path also passes the raw PurchaseRequest to each enabled entry in Analytics.trackers
 * before sending its own events.
 */
package co.garrebex.remote.vizio.data.adjust.analytics

import co.garrebex.remote.vizio.data.utils.JsonUtils
import com.garrebex.mlanalysis.models.PurchaseVerificationData
import events.AnalyticsEvent
import events.PurchaseRequest
import kotlinx.serialization.json.Json
import mapping.encodeToJson
import mapping.toParamMap
import timber.log.Timber
import tracking.PurchaseTrackingDTO
import analytics.AnalyticsManager as Analytics

object AnalyticHelper {
    /**
     * Every casting type shares the event name cast_choose_type and differs only in the cast_type
     * value. Screen mirroring instead sends its own event with no parameters.
     */
    fun eventCast(type: CastEventType) {
        when (type) {
            CastEventType.Photo -> {
                Analytics.track(
                    AnalyticsEvent(name = "cast_choose_type", params = mapOf("cast_type" to "photo"))
                )
            }

            CastEventType.Video -> {
                Analytics.track(
                    AnalyticsEvent(name = "cast_choose_type", params = mapOf("cast_type" to "video"))
                )
            }

            CastEventType.Music -> {
                Analytics.track(
                    AnalyticsEvent(name = "cast_choose_type", params = mapOf("cast_type" to "music"))
                )
            }

            CastEventType.OnlineImage -> {
                Analytics.track(
                    AnalyticsEvent(name = "cast_choose_type", params = mapOf("cast_type" to "online_images"))
                )
            }

            CastEventType.Browser -> {
                Analytics.track(
                    AnalyticsEvent(name = "cast_choose_type", params = mapOf("cast_type" to "brower"))
                )
            }

            CastEventType.IpTV -> {
                Analytics.track(
                    AnalyticsEvent(name = "cast_choose_type", params = mapOf("cast_type" to "IPTV"))
                )
            }

            CastEventType.ScreenMirroring -> {
                Analytics.track(AnalyticsEvent(name = "choose_screen_mirroring", params = null))
            }
        }
    }

    /**
     * nameChannel defaults to empty, and empty counts as missing. Selecting or favouriting a
     * channel is not reported without both a channel name and a device name, while NotFound needs
     * only the device name.
     */
    fun eventChannel(
        type: ChannelEventType,
        nameChannel: String = "",
        nameDevice: String?
    ) {
        when (type) {
            ChannelEventType.SellectItem -> {
                if (nameChannel.equals("")) return
                if (nameDevice == null) return
                Analytics.track(
                    AnalyticsEvent(
                        name = "channel_launch_app", params = mapOf(
                            "channel_app" to nameChannel,
                            "tv_model" to nameDevice
                        )
                    )
                )
            }

            ChannelEventType.NotFound -> {
                if (nameDevice == null) return

                Analytics.track(
                    AnalyticsEvent(
                        name = "no_channel_found",
                        params = mapOf("tv_model" to nameDevice)
                    )
                )
            }

            ChannelEventType.AddFavourite -> {
                if (nameDevice == null) return
                if(nameChannel.equals("")) return

                Analytics.track(
                    AnalyticsEvent(
                        name = "user_add_favourite_channel", params = mapOf(
                            "channel_app" to nameChannel,
                            "tv_model" to nameDevice
                        )
                    )
                )
            }
        }
    }

    /**
     * StartDiscover needs isFoundDevice. StartConnectDevice needs both a non-empty nameDevice and
     * isConnectSuccess. When a required value is missing, nothing is sent.
     */
    fun eventDiscover(
        type: DiscoverEventType,
        isFoundDevice: Boolean? = null,
        nameDevice: String = "",
        isConnectSuccess: Boolean? = null
    ) {
        when (type) {
            DiscoverEventType.StartDiscover -> {
                if (isFoundDevice == null) return

                // no_device_found is the inverse of the argument, so finding a device reports
                // false.
                Analytics.track(
                    AnalyticsEvent(
                        name = "find_tv", params = mutableMapOf(
                            Pair("no_device_found", !isFoundDevice)
                        )
                    )
                )
            }

            DiscoverEventType.StartConnectDevice -> {
                if (nameDevice.equals("")) return
                if (isConnectSuccess == null) return

                Analytics.track(
                    AnalyticsEvent(
                        name = "connect_device",
                        params = mutableMapOf(
                            Pair("result", isConnectSuccess),
                            Pair("tv_model", nameDevice),
                        )
                    )
                )
            }
        }
    }

    /**
     * Each remote action maps to exactly one event with no parameters.
     */
    fun eventRemote(type: RemoteEventType) {
        when (type) {
            RemoteEventType.RemoteClick -> {
                Analytics.track(AnalyticsEvent(name = "user_remote_click", params = null))
            }

            RemoteEventType.TouchPad -> {
                Analytics.track(AnalyticsEvent(name = "touch_pad_switch", params = null))
            }

            RemoteEventType.Keyboard -> {
                Analytics.track(AnalyticsEvent(name = "keyboard_use", params = null))
            }

            RemoteEventType.WidgetButton -> {
                Analytics.track(AnalyticsEvent(name = "widget_button", params = null))
            }

            RemoteEventType.VoidStart -> {
                Analytics.track(AnalyticsEvent(name = "voice_assistant_button_start", params = null))
            }

            RemoteEventType.VoidEnd -> {
                Analytics.track(AnalyticsEvent(name = "voice_assistant_button_end", params = null))
            }

            RemoteEventType.SendText -> {
                Analytics.track(AnalyticsEvent(name = "send_text", params = null))
            }

            RemoteEventType.StartAddWidget -> {
                Analytics.track(AnalyticsEvent(name = "start_add_widget", params = null))
            }
            RemoteEventType.FinishAddWidget -> {
                Analytics.track(AnalyticsEvent(name = "finish_add_widget", params = null))
            }
        }
    }

    /**
     * The count becomes part of the event name rather than a parameter, so count 3 sends
     * session_count_3.
     */
    fun eventSessionCount(count: Int) {
        Analytics.track(
            AnalyticsEvent(
                name = "session_count_#COUNT".replace(
                    "#COUNT",
                    count.toString()
                ),
                params = null
            )
        )
    }

    /**
     * A null status sends nothing; otherwise the boolean goes under the key connected.
     */
    fun eventWifiStatus(isWifi: Boolean? = null) {
        if (isWifi == null) return

        Analytics.track(
            AnalyticsEvent(
                name = "wifi_status", params = mapOf(
                    Pair("connected", isWifi)
                )
            )
        )
    }

    /**
     * Both arguments are the intro screen name with #STEP replaced, so step 2 yields INTRO_2. Here
     * replace is String.replace called on that constant.
     */
    fun trackScreenIntro(step: Int) {
        AnalyticScreenName.intro.apply {
            Analytics.trackScreen(
                replace(
                    "#STEP",
                    step.toString()
                ), replace("#STEP", step.toString())
            )
        }
    }

    /**
     * The DTO is encoded with its kotlinx serializer and parsed back by JsonUtils into a map, so
     * each serialized field becomes one event parameter.
     */
    fun sendEventPurchaseStart(dto: PurchaseTrackingDTO) {
        val params = JsonUtils.parseJsonToMap(Json.encodeToString(PurchaseTrackingDTO.serializer(), dto))
            .toMutableMap().toMutableMap()
        Analytics.track(AnalyticsEvent(name = "purchase_start", params = params))
    }

    /**
     * Uses the same flattening as sendEventPurchaseStart, under the purchase_cancel name.
     */
    fun sendEventPurchaseCancel(dto: PurchaseTrackingDTO) {
        val params = JsonUtils.parseJsonToMap(Json.encodeToString(PurchaseTrackingDTO.serializer(), dto))
            .toMutableMap().toMutableMap()
        Analytics.track(AnalyticsEvent(name = "purchase_cancel", params = params))
    }

    /**
     * Uses the same flattening, sent as purchase_fail.
     */
    fun sendEventPurchaseFailed(dto: PurchaseTrackingDTO) {
        val params = JsonUtils.parseJsonToMap(Json.encodeToString(PurchaseTrackingDTO.serializer(), dto))
            .toMutableMap().toMutableMap()
        Analytics.track(AnalyticsEvent(name = "purchase_fail", params = params))
    }

    /**
     * Forwards the purchase to each enabled tracker and sends a cc_iap event for subscriptions. It
     * then sends purchase_success, purchase_success_total and a per-product event, plus a per-type
     * event when a type can be derived.
     */
    fun sendEventPurchaseSuccess(
        purchaseRequest: PurchaseRequest,
        purchaseTrackingDTO: PurchaseTrackingDTO,
        extra: Map<String, Any>
    ) {
        // initCallback is called only when the manager has no appContext, and it runs before the
        // trackers are read.
        if (Analytics.appContext == null)
            Analytics.initCallback()

        // split always returns at least one piece, so this takes the text before the first dot;
        // for remote_premium.monthly it yields remote_premium.
        val packageNames = purchaseRequest.productId.split(".").let {
            if (it.isNotEmpty()) it.first() else purchaseRequest.productId
        }
        // type is the part after the last underscore, premium in the example above. With no
        // underscore it equals packageNames, and it is empty only when packageNames is empty or
        // ends with an underscore.
        val type = if(packageNames.split("_").isNotEmpty()) packageNames.split("_").last() else ""

        //Do Adjust + Firebase
        for (report in Analytics.trackers) {
            // A tracker that throws is logged and skipped, so the remaining trackers and the
            // events below still run.
            try {
                if (report.isEnabled())
                    report.send(purchaseRequest)
            } catch (e: Exception) {
                Timber.w("MLAnalysis")
                Timber.e(e)
            }
        }

        if (purchaseRequest.isSubscription) {
            val params = mutableMapOf<String, Any>().apply {
                put("type", "Subscription")
                put("localizedPrice", purchaseRequest.price)
                put("isoCurrencyCode", purchaseRequest.currency)
                put("productId", purchaseRequest.productId)
                put("daysTrial", purchaseTrackingDTO.daysTrial)
            }

            // A receipt that does not decode as PurchaseVerificationData throws here, and nothing
            // after this point is sent.
            val purchaseJson =
                Analytics.json.decodeFromString<PurchaseVerificationData>(purchaseRequest.receipt)

            // extra is added after the fixed keys, so an entry with the same key replaces them.
            // The token parts added next in turn replace any extra entries named
            // transaction_id_pN.
            params.putAll(extra)

            // Split the purchase token into 40-character parts
            purchaseJson.purchaseToken.let {
                // A 95-character token gives transaction_id_p1 and transaction_id_p2 with 40
                // characters each, and transaction_id_p3 with the last 15.
                it.chunked(40).forEachIndexed { index, partSig ->
                    params["transaction_id_p${index + 1}"] = partSig
                }
            }

            Analytics.track(
                AnalyticsEvent(
                    name = "cc_iap",
                    params = params
                )
            )
        }

        // Each of these events gets its own freshly built parameter map from the same DTO.
        Analytics.track(
            AnalyticsEvent(
                name = "purchase_success",
                params = toParamMap(encodeToJson(purchaseTrackingDTO)).toMutableMap()
            )
        )
        Analytics.track(
            AnalyticsEvent(
                name = "purchase_success_total",
                params = toParamMap(encodeToJson(purchaseTrackingDTO)).toMutableMap()
            )
        )
        // The event name carries the product prefix, for example purchase_success_remote_premium.
        Analytics.track(
            AnalyticsEvent(
                name = "purchase_success_" + packageNames,
                params = toParamMap(encodeToJson(purchaseTrackingDTO)).toMutableMap()
            )
        )
        // Now for Basic or Premium
        if (type.isNotEmpty()) {
            Analytics.track(
                AnalyticsEvent(
                    name = "purchase_success_" + type,
                    params = toParamMap(encodeToJson(purchaseTrackingDTO)).toMutableMap()
                )
            )
        }
    }
}

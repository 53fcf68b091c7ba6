/*
 * Runs the app's start-up sequence once per instance and reports the outcome through callbacks.
 * Remote config is fetched first. Analytics setup, the mediation hook, store-kit setup and
 * KtorSever.createService then start. Once store-kit is ready, a consent form request leads into
 * the ad kit setup, whose revenue and ad-event callbacks are forwarded to the analytics trackers.
 * The readiness flag is set only on the ad kit path, so a failure or timeout leaves it false and a
 * later init call runs everything again.
 */
package co.garrebex.remote.vizio.data.global

import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import analytics.initializeAnalytics
import android.app.Application
import android.content.Context
import co.garrebex.mladkit_core.listener.TrackingAdListener
import co.garrebex.mladkit_core.model.AdConfig
import co.garrebex.mladkit_core.model.AdSource
import co.garrebex.mladkit_core.model.AdType
import co.garrebex.mladkit_core.utils.UserMessageManager
import co.garrebex.remote.vizio.base.MLAdKit
import co.garrebex.remote.vizio.config.AppEnvConfig
import co.garrebex.remote.vizio.data.adjust.asToMap
import co.garrebex.remote.vizio.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.vizio.util.server.KtorSever
import co.garrebex.remote.vizio.widget.findActivity
import events.AdRevenueEvent
import events.AnalyticsEvent
import timber.log.Timber
import trackers.AdjustConfig
import trackers.AdjustTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * Holds the store-kit manager whose premium state decides, after the ad kit completes, whether ads
 * are preloaded.
 */
class AppInitializer(
    private val storekitManager: StorekitManager,
) {

    /**
     * Set only after the ad kit reports completion; once true, init skips all work and calls
     * onReady straight away.
     */
    private var wasInitialized = false
    /**
     * Lives beyond any single init call, so the analytics re-init callback and the ad kit
     * completion work keep running after init has returned.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    suspend fun init(
        context: Context,
        onReady: () -> Unit,
        onFailure: (Exception) -> Unit,
        onInitMediation: () -> Unit,
    ) {
        if (wasInitialized) {
            onReady()
            return
        }

        try {
            // Bounds the steps below to 20,000 ms. withTimeout waits for coroutines launched
            // inside it, but not for those started in fresh scopes from the consent callbacks. On
            // expiry, TimeoutCancellationException is an Exception, so it reaches the catch below
            // and onFailure.
            withTimeout(20000) {
                // Started and awaited at once, so remote config is loaded before anything reads
                // the Adjust tokens from it.
                val preFetch = async {
                    Timber.tag(TAG).i("pre init prod")
                    RemoteConfigService.init()
                    Timber.tag(TAG).i("deferred for pre init")
                }
                preFetch.await()
                // Set up Adjust and QONVersion
                launch {
                    val qonVersionApiKey = AppEnvConfig.qonVersionApiKey
                    val adjustToken = AppEnvConfig.adjustToken
                    // Stored so revenue callbacks can re-run AnalyticsManager.initialize on the
                    // shared scope when analytics has no app context yet.
                    AnalyticsManager.initCallback = {
                        scope.launch {
                            AnalyticsManager.initialize(context)
                        }
                    }
                    context.initializeAnalytics(
                        enableDebugLog = true,
                        qonVersionApiKey = qonVersionApiKey,
                        adjustConfig = AdjustConfig(
                            token = adjustToken,
                            customTokens = RemoteConfigService.getAdjustTokens().asToMap() as Map<String, Any>
                        ),
                        enableTrackingDebugMode = false,
                        enableFirebaseTracking = false,
                        enabledProviders = arrayListOf(
                            AnalyticsProvider.FIREBASE,
                            AnalyticsProvider.FACEBOOK,
                            AnalyticsProvider.ADJUST,
                            AnalyticsProvider.QON_VERSION
                        ),
                        onActivityTrackerCreated = {
                            // Register activity lifecycle tracker
                            (context.applicationContext as Application).registerActivityLifecycleCallbacks(it)
                        }
                    )
                    // Update custom tokens
                    val customTokens = RemoteConfigService.getAdjustTokens().asToMap() as Map<String, String>
                    // After setup, the Adjust tracker's custom-token map is emptied and refilled
                    // with the token map read again from remote config, so it holds exactly those
                    // entries; without an Adjust tracker nothing changes.
                    AnalyticsManager.trackers.find { it is AdjustTracker }?.let { tracker ->
                        (tracker as AdjustTracker).getCustomTokens().run {
                            clear()
                            putAll(customTokens)
                        }
                    }
                }

                // Called on the caller's coroutine right after the analytics job is started,
                // without waiting for it.
                onInitMediation()

                // Store-kit setup runs on IO in parallel with the service launch on Main. It is
                // awaited before the consent request, so the premium state read after the ad kit
                // completes comes after store-kit init.
                val storeKit = async(Dispatchers.IO) {
                    Timber.tag(TAG).i("Storekit prod")
                    storekitManager.init()
                    Timber.tag(TAG).i("deferred Storekit")
                }
                launch(Dispatchers.Main) {
                    KtorSever.createService()
                }
                storeKit.await()
                // Both consent outcomes, shown or error, lead to the same ad kit setup in a new IO
                // scope; the error path also tracks a consent_ad_error event built from the
                // error's map.
                launch {
                    UserMessageManager.requestConsentForm(
                        activity = context.findActivity(),
                        testDeviceIds = listOf("67BB3A9A1A28CE7B0F31CB6E4A098FD5"),
                        onFormShown = {
                            CoroutineScope(Dispatchers.IO).launch {
                                Timber.tag(TAG).i("mediationConfigSync")
                                Timber.tag(TAG).i("mediationConfigSync end")
                                initAdsKit(context) {
                                    // Marks completion before calling the caller's onReady, so a
                                    // repeat init sees the flag.
                                    wasInitialized = true
                                    Timber.tag(TAG).i("init done")
                                    onReady.invoke()
                                }
                            }
                        },
                        onFormError = { error ->
                            Timber.tag(TAG).i("ConsentForm error: $error")
                            AnalyticsManager.track(
                                AnalyticsEvent(name = "consent_ad_error", params = error.toMap())
                            )
                            CoroutineScope(Dispatchers.IO).launch {
                                initAdsKit(context) {
                                    wasInitialized = true
                                    Timber.tag(TAG).i("init done")
                                    onReady.invoke()
                                }
                            }
                        })

                }
            }
        } catch (e: Exception) {

            // Any exception inside the block, the timeout included, is logged and passed to
            // onFailure, and wasInitialized stays false.
            Timber.tag(TAG).e(e)
            onFailure.invoke(e)
        }
    }

    private fun initAdsKit(
        context: Context,
        onReady: () -> Unit,
    ) {
        // Ad unit ids come from AppEnvConfig; the open ad id is used for both openAdId and
        // appOpenAdId.
        MLAdKit.init(
            context = context, adConfig = AdConfig(
                bannerAdId = AppEnvConfig.bannerAdIdAdmob,
                interstitialAdId = AppEnvConfig.interstitialAdIdAdmob,
                openAdId = AppEnvConfig.openAdIdAdmob,
                appOpenAdId = AppEnvConfig.openAdIdAdmob,
                testDeviceIds = arrayListOf(
                    /*fill device test id*/
                    "cbdb63fa-fde0-4fa1-a050-3574115b456d",
                    "76523C3822512C87AC5938BA8036B8B8",
                    "0C0CBB0BED24FF02C85A09D770D7AF86",
                    "02E7C586A0542230A8BBAA47F3B2D806"
                )
            ), trackingAdListener = object : TrackingAdListener() {
                override fun onAdRevenue(
                    adType: AdType,
                    adSource: AdSource,
                    adUnitId: String,
                    revenue: Double,
                    currencyCode: String,
                    networkName: String?,
                    placement: String?,
                    adFormat: String?
                ) {
                    super.onAdRevenue(
                        adType,
                        adSource,
                        adUnitId,
                        revenue,
                        currencyCode,
                        networkName,
                        placement,
                        adFormat
                    )

                    // Copies the revenue callback's values into one event shared by every tracker
                    // below.
                    val event = AdRevenueEvent(
                        currency = currencyCode,
                        source = adSource.source,
                        value = revenue,
                        adUnitId = adUnitId,
                        networkName = networkName,
                        placement = placement
                    )
                    // Run the analytics setup again when it has not completed yet
                    if (AnalyticsManager.appContext == null) {
                        AnalyticsManager.initCallback.invoke()
                    }
                    // Each enabled tracker gets the revenue event inside its own try, so one
                    // tracker's exception is logged and the rest still receive it.
                    for (tracker in AnalyticsManager.trackers) {
                        try {
                            if (tracker.isEnabled()) {
                                Timber.tag("MLAnalysis").d("trackAdRevenue")
                                tracker.trackAdRevenue(event)
                            }
                        } catch (e: Exception) {
                            Timber.tag("MLAnalysis").e(e)
                        }
                    }

                }

                override fun trackingEventAd(
                    event: String,
                    adType: AdType,
                    adSource: AdSource,
                    adUnitId: String
                ) {
                    // After the base handling, the ad event is re-sent as an analytics event named
                    // by the event string, with the ad source and type as params.
                    super.trackingEventAd(event, adType, adSource, adUnitId)
                    AnalyticsManager.track(
                        AnalyticsEvent(
                            name = event,
                            params = linkedMapOf("source" to adSource.source, "type" to adType.value)
                        )
                    )
                }
            }, onCompleted = {
                Timber.tag(TAG).i("AdsKitonReady")
                Timber.tag(TAG).i("AdsKit isPremium : ${storekitManager.storekitStateFlow.value.isPremium}")
                scope.launch(Dispatchers.IO) {
                    // Premium users skip background app-open registration and all preloading;
                    // every user still reaches onReady below.
                    if (!storekitManager.storekitStateFlow.value.isPremium) {
                        withContext(Dispatchers.Main) {
                            MLAdKit.registerBackgroundAppOpenAd()
                            MLAdKit.preloadFirstAppOpenAd()
                            MLAdKit.preloadAds()
                        }
                    }
                    // Launched only after the preload calls return, so onReady on the main thread
                    // follows them; onReady here is the wrapper from init, which also sets the
                    // flag.
                    launch(Dispatchers.Main) {
                        Timber.tag(TAG).i("AdKit onPreloaded")
                        onReady.invoke()
                        wasInitialized = true
                    }
                }
            }
        )
    }

    companion object {
        private const val TAG = "AppInitializer"
    }
}

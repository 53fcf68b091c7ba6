/*
 * Wraps the ad SDK loaders and managers behind one process-wide object. init stores the config and
 * the tracking listener and sets up the banner and native managers. Once MobileAds finishes
 * initializing, it builds one PopupAdHelper for each full-screen ad kind, and the preload and show
 * calls reach those helpers. Show calls also need an activity handed over through updateActivity.
 * A shared AdmobAdListener turns SDK load, impression, click and paid callbacks into tracking
 * events, and after registerBackgroundAppOpenAd, process lifecycle events drive the app-open ad on
 * return from background, with a Boolean flow telling the UI when to show or hide a loading
 * overlay.
 */
package co.garrebex.remote.vizio.base

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import co.garrebex.mladkit.loader.InterstitialAdLoader
import co.garrebex.mladkit.loader.OpenAdLoader
import co.garrebex.mladkit.loader.PopupAdHelper
import co.garrebex.mladkit.loader.RewardedAdLoader
import co.garrebex.mladkit.manager.BannerAdManager
import co.garrebex.mladkit.manager.NativeAdManager
import co.garrebex.mladkit.model.AdmobAdListener
import co.garrebex.mladkit.model.AppOpenAdState
import co.garrebex.mladkit_core.listener.TrackingAdListener
import co.garrebex.mladkit_core.model.AdConfig
import co.garrebex.mladkit_core.model.AdDisplayStatus
import co.garrebex.mladkit_core.model.AdRewardedItem
import co.garrebex.mladkit_core.model.AdSource
import co.garrebex.mladkit_core.model.AdType
import co.garrebex.mladkit_core.model.LoadAdRequest
import co.garrebex.mladkit_core.model.MLAdKitInterface
import co.garrebex.mladkit_core.model.MLAdMediation
import com.google.android.gms.ads.AdInspectorError
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.OnAdInspectorClosedListener
import com.google.android.gms.ads.initialization.InitializationStatus
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

/**
 * Singleton, so the helpers, flags, mediations and held activity are shared across the whole
 * process.
 */
object MLAdKit : MLAdKitInterface, LifecycleEventObserver {

    const val nativeTestAdUnitId: String = "ca-app-pub-3940256099942544/2247696110"
    const val rewardedTestAdUnitId: String = "ca-app-pub-3940256099942544/5224354917"
    const val interstitialTestAdUnitId: String = "ca-app-pub-3940256099942544/1033173712"
    const val appOpenTestAdUnitId: String = "ca-app-pub-3940256099942544/9257395921"
    const val bannerTestAdUnitId: String = "ca-app-pub-3940256099942544/6300978111"

    private var popupAdHelperFirstAppOpenAd: PopupAdHelper? = null
    private var popupAdHelperAppOpenAd: PopupAdHelper? = null
    private var popupAdHelperInterstitialAd: PopupAdHelper? = null
    private var popupAdHelperRewardedAd: PopupAdHelper? = null
    /**
     * Set by preventShowAppOpenAd or by any ad click. It suppresses only the next
     * background-return app-open ad and is cleared on that ON_START.
     */
    private var isPreventShowAppOpenAd = false
    /**
     * Held weakly so this object does not keep a finished activity alive. It is null until
     * updateActivity runs, and while it is null or collected the show paths report Failed or do
     * nothing.
     */
    private var currentActivity: WeakReference<Activity?>? = null
    /**
     * Replaced wholesale on each init. Each entry also receives activity updates and process
     * lifecycle events.
     */
    private val mediations = ArrayList<MLAdMediation>()
    private var trackingAdListener: TrackingAdListener? = null

    /**
     * Created with no replay and no buffer, so a value emitted while nobody collects is dropped
     * rather than delivered later.
     */
    private val _onShowLoadingAdOpenBackground = MutableSharedFlow<Boolean>()

    /**
     * true asks the UI to show the loading overlay before a background-return app-open ad, and
     * false asks it to hide the overlay.
     */
    val onShowLoadingAdOpenBackground: SharedFlow<Boolean> = _onShowLoadingAdOpenBackground.asSharedFlow()

    /**
     * Stored by init, whose setup reads its refresh rate, test device ids and ad unit lists.
     */
    private var adConfig: AdConfig? = null

    /**
     * One instance is passed to every loader and to both managers, so tracking for all ad kinds
     * runs through these overrides.
     */
    private val admobAdListener = object : AdmobAdListener() {
        override fun onAdLoaded(adType: AdType, adSource: AdSource, adUnitId: String) {
            super.onAdLoaded(adType, adSource, adUnitId)

            trackingAdListener?.trackingEventAd(adType.eventAdRequest, adType, adSource, adUnitId)
        }

        override fun onAdOpened(adType: AdType, adSource: AdSource, adUnitId: String) {
            super.onAdOpened(adType, adSource, adUnitId)

            trackingAdListener?.trackingEventAd(
                adType.eventAdImpression,
                adType,
                adSource,
                adUnitId
            )
        }

        override fun onAdClicked(adType: AdType, adSource: AdSource, adUnitId: String) {
            super.onAdClicked(adType, adSource, adUnitId)

            // Marks the click so that the next return to foreground, such as coming back from the
            // ad's destination, skips the app-open ad.
            isPreventShowAppOpenAd = true
            trackingAdListener?.trackingEventAd(adType.eventAdClick, adType, adSource, adUnitId)
        }

        override fun onPaidEvent(
            adType: AdType,
            adSource: AdSource,
            adUnitId: String,
            adValue: AdValue
        ) {
            super.onPaidEvent(adType, adSource, adUnitId, adValue)
            // AdValue reports micros, so dividing by a million gives currency units: valueMicros
            // 2500 becomes revenue 0.0025. The revenue source is always passed as Admob, whatever
            // the adSource argument is.
            trackingAdListener?.onAdRevenue(
                adType = adType,
                adSource = AdSource.Admob,
                adUnitId = adUnitId,
                revenue = adValue.valueMicros / 1e6,
                currency = adValue.currencyCode
            )
            trackingAdListener?.trackingEventAd(
                adType.eventAdRevenue,
                adType,
                adSource,
                adUnitId
            )
        }
    }

    /**
     * Emits on a fresh IO coroutine, so callers on the main thread never suspend on the flow.
     */
    private fun emitBoolean(value: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            _onShowLoadingAdOpenBackground.emit(value)
        }
    }

    override fun showTestMode() {
        // Does nothing if no activity is held. Inspector errors are only logged.
        currentActivity?.get()?.let { activity ->
            MobileAds.openAdInspector(activity.baseContext, OnAdInspectorClosedListener { inspectorError: AdInspectorError? ->
                Log.e(
                    MLAdKit.javaClass.getSimpleName(),
                    "showTestMode() " + inspectorError?.message
                )
            })
        }
    }

    override fun init(
        context: Context,
        adConfig: AdConfig,
        trackingAdListener: TrackingAdListener?,
        mediations: List<MLAdMediation>,
        isDebug: Boolean,
        onCompleted: (Boolean) -> Unit,
    ) {
        // Only exceptions thrown synchronously inside this block report false. The MobileAds
        // callback runs later, outside this try.
        try {
            this.adConfig = adConfig
            this.trackingAdListener = trackingAdListener

            // The banner and native managers are ready at once, but the full-screen helpers exist
            // only after the MobileAds callback. Preload and show calls made before
            // onCompleted(true) therefore find null helpers and either do nothing or report
            // Failed.
            BannerAdManager.init(admobAdListener, adConfig.refreshRateSec)
            NativeAdManager.init(admobAdListener)

            MobileAds.initialize(context) { initializationStatus: InitializationStatus ->
                Log.i(
                    javaClass.simpleName,
                    "init() adapterStatusMap:" + initializationStatus.getAdapterStatusMap()
                )
                // Test device ids are layered onto the current request configuration before any
                // helper is built, so every load made through the helpers uses them.
                val requestConfiguration = MobileAds.getRequestConfiguration()
                    .toBuilder()
                    .setTestDeviceIds(adConfig.testDeviceIds)
                    .build()
                MobileAds.setRequestConfiguration(requestConfiguration)

                // The first-launch app-open ad and the background-return app-open ad get separate
                // helpers and separate OpenAdLoader instances, each with its own ad unit list.
                popupAdHelperFirstAppOpenAd = PopupAdHelper(
                    adUnitIds = adConfig.firstAppOpenAdUnitIds,
                    adLoader = OpenAdLoader(
                        context = context,
                        adListener = admobAdListener
                    )
                )

                popupAdHelperAppOpenAd = PopupAdHelper(
                    adUnitIds = adConfig.appOpenAdUnitIds,
                    adLoader = OpenAdLoader(
                        context = context,
                        adListener = admobAdListener
                    )
                )

                popupAdHelperInterstitialAd = PopupAdHelper(
                    adUnitIds = adConfig.interstitialAdUnitIds,
                    adLoader = InterstitialAdLoader(
                        context = context,
                        adListener = admobAdListener
                    )
                )

                popupAdHelperRewardedAd = PopupAdHelper(
                    adUnitIds = adConfig.rewardedAdUnitIds,
                    adLoader = RewardedAdLoader(
                        context = context,
                        adListener = admobAdListener
                    )
                )
                // true is reported only from here, after all four helpers are assigned.
                onCompleted.invoke(true)
            }
            // Runs right after MobileAds.initialize returns, possibly before its callback has
            // fired.
            this.mediations.clear()
            this.mediations.addAll(mediations)
            this.mediations.forEach { it.init(context) }
        } catch (e: Throwable) {
            Log.e("MLAdKit", "init() ${e.message}", e)
            onCompleted.invoke(false)
        }
    }

    override fun preloadFirstAppOpenAd() {
        popupAdHelperFirstAppOpenAd?.loadAd()
    }

    override suspend fun forceShowFirstAppOpenAd(
        timeout: Long,
        onCompleted: ((AdDisplayStatus) -> Unit)?,
    ) {
        // The timeout is in milliseconds. If it elapses first, withTimeout throws
        // TimeoutCancellationException to the caller instead of delivering a status.
        withTimeout(timeout) {
            val activity = currentActivity?.get()
            if (activity == null) {
                onCompleted?.invoke(AdDisplayStatus.Failed)
                return@withTimeout
            }

            if (popupAdHelperFirstAppOpenAd == null) {
                onCompleted?.invoke(AdDisplayStatus.Failed)
                return@withTimeout
            }

            popupAdHelperFirstAppOpenAd?.showAd(activity, onCompleted)
        }
    }

    /**
     * Runs the same checks as the timed overload, but waits for as long as showAd takes.
     */
    override suspend fun forceShowFirstAppOpenAd(onCompleted: ((AdDisplayStatus) -> Unit)?) {
        val activity = currentActivity?.get()
        if (activity == null) {
            onCompleted?.invoke(AdDisplayStatus.Failed)
            return
        }

        if (popupAdHelperFirstAppOpenAd == null) {
            onCompleted?.invoke(AdDisplayStatus.Failed)
            return
        }

        popupAdHelperFirstAppOpenAd?.showAd(activity, onCompleted)
    }

    override fun preloadAds() {
        // Preload interstitial ads
        popupAdHelperInterstitialAd?.loadAd()

        // Preload appOpenAd
        popupAdHelperAppOpenAd?.loadAd()

        // Preload rewarded ads
        popupAdHelperRewardedAd?.loadAd()
    }

    /**
     * Each flag selects one ad kind. A true preloadBanner or preloadNative flag requires its
     * params to be non-null, since the !! throws otherwise.
     */
    override fun preloadAds(loadAdRequest: LoadAdRequest) {
        if (loadAdRequest.preloadBanner) {
            loadAdRequest.bannerParams!!.run {
                BannerAdManager.preloadBannerAds(
                    context = context,
                    adUnitIds = adUnitIds,
                    backgroundColor = backgroundColor,
                    isOrientation = hasOrientation
                )
            }
        }

        if (loadAdRequest.preloadNative) {
            loadAdRequest.nativeParams!!.run {
                NativeAdManager.preloadNative(
                    context = context,
                    adUnitIds = adUnitIds
                )
            }
        }

        // preloadAppOpen loads the first-launch app-open helper, while preloadAppResume loads the
        // background-return one.
        if (loadAdRequest.preloadAppOpen) {
            popupAdHelperFirstAppOpenAd?.loadAd()
        }

        if (loadAdRequest.preloadAppResume) {
            popupAdHelperAppOpenAd?.loadAd()
        }

        if (loadAdRequest.preloadInterstitial) {
            popupAdHelperInterstitialAd?.loadAd()
        }

        if (loadAdRequest.preloadReward) {
            popupAdHelperRewardedAd?.loadAd()
        }
    }

    /**
     * Runs on the process lifecycle scope, whose coroutines use the main dispatcher.
     */
    private fun showAppOpenAds(activity: Activity) {
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            // A Closed or Failed status queues the next background-return ad at once, and the
            // overlay is hidden one second later.
            popupAdHelperAppOpenAd?.showAd(activity) { status ->
                if (status == AdDisplayStatus.Closed || status == AdDisplayStatus.Failed) {
                    popupAdHelperAppOpenAd?.loadAd()

                    // Hide the loading overlay a moment after the ad is gone
                    CoroutineScope(Dispatchers.IO).launch {
                        delay(1000)
                        emitBoolean(false)
                    }
                }
            }
        }
    }

    override fun updateActivity(activity: Activity) {
        // Replaces the held activity and forwards it to each mediation, so the latest call wins.
        currentActivity = WeakReference(activity)
        mediations.forEach { it.updateActivity(activity) }
    }

    override fun preventShowAppOpenAd() {
        isPreventShowAppOpenAd = true
    }

    /**
     * With ProcessLifecycleOwner, ON_START and ON_STOP mean the whole app entering the foreground
     * or background, not single activities.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        mediations.forEach { it.onStateChanged(source, event) }
        if (event == Lifecycle.Event.ON_START || event == Lifecycle.Event.ON_STOP) {
            // Without a live activity the event goes only to the mediations. An ON_STOP then does
            // not mark the app as backgrounded.
            val activity = currentActivity?.get() ?: return
            // Null when the helper has not been built yet.
            val appOpenAdState =
                popupAdHelperAppOpenAd?.adLoader?.adState as AppOpenAdState?

            Log.i(javaClass.simpleName, "onStateChanged $event")

            // With no loaded app-open ad, any overlay is hidden on both events.
            if (appOpenAdState?.ad == null) emitBoolean(false)

            when (event) {
                Lifecycle.Event.ON_START -> {
                    if (appOpenAdState != null) {
                        // Example: ON_STOP sets isAppFromBackground. On the next ON_START with no
                        // prevent flag, the flag is cleared, the overlay is requested and the ad
                        // is shown 200 ms later on the main thread. After an ad click, this branch
                        // is skipped once.
                        if (appOpenAdState.isAppFromBackground && !isPreventShowAppOpenAd) {
                            appOpenAdState.isAppFromBackground = false
                            emitBoolean(true)
                            Handler(Looper.getMainLooper()).postDelayed({
                                showAppOpenAds(activity)
                            }, 200)
                        }
                    }
                    // Cleared on every ON_START, so one prevent request covers exactly one return
                    // to foreground.
                    isPreventShowAppOpenAd = false
                }

                Lifecycle.Event.ON_STOP -> {
                    appOpenAdState?.isAppFromBackground = true
                }

                else -> Unit
            }
        }
    }

    override fun registerBackgroundAppOpenAd() {
        // Lifecycle observer registration must happen on the main thread. Until this runs, no
        // background-return app-open ad is shown.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun unregisterBackgroundAppOpenAd() {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
    }

    override suspend fun forceShowInterstitialAd(onCompleted: ((AdDisplayStatus) -> Unit)?) {
        // Requests a load before the checks, so a load is started even when the show then fails
        // for lack of an activity. Unlike showInterstitialAd, nothing is reloaded after the ad
        // closes.
        popupAdHelperInterstitialAd?.loadAd()

        val activity = currentActivity?.get()
        if (activity == null) {
            onCompleted?.invoke(AdDisplayStatus.Failed)
            return
        }

        if (popupAdHelperInterstitialAd == null) {
            onCompleted?.invoke(AdDisplayStatus.Failed)
            return
        }

        popupAdHelperInterstitialAd?.showAd(activity) { onCompleted?.invoke(it) }
    }

    override suspend fun showInterstitialAd(onCompleted: ((AdDisplayStatus) -> Unit)?) {
        val activity = currentActivity?.get()
        if (activity == null) {
            onCompleted?.invoke(AdDisplayStatus.Failed)
            return
        }

        if (popupAdHelperInterstitialAd == null) {
            onCompleted?.invoke(AdDisplayStatus.Failed)
            return
        }

        // The caller hears the status first. A Closed or Failed result then triggers a load for
        // the next show.
        popupAdHelperInterstitialAd?.showAd(activity) { status ->
            onCompleted?.invoke(status)
            if (status == AdDisplayStatus.Closed || status == AdDisplayStatus.Failed) {
                popupAdHelperInterstitialAd?.loadAd()
            }
        }
    }

    override suspend fun forceShowRewardedAd(
        onCompleted: (AdDisplayStatus) -> Unit,
        onRewarded: (AdRewardedItem) -> Unit,
    ) {
        // As in forceShowInterstitialAd, a load is requested up front, and the reward callback is
        // attached to the loader before the show.
        popupAdHelperRewardedAd?.loadAd()

        val activity = currentActivity?.get()
        if (activity == null) {
            onCompleted(AdDisplayStatus.Failed)
            return
        }

        // Rewards reach the caller through onRewarded on the loader, separately from the display
        // status passed to onCompleted.
        val rewardedAdLoader = popupAdHelperRewardedAd?.adLoader as RewardedAdLoader?
        rewardedAdLoader?.setOnReward {
            onRewarded(it)
        }

        if (popupAdHelperRewardedAd == null) {
            onCompleted(AdDisplayStatus.Failed)
            return
        }

        popupAdHelperRewardedAd?.showAd(activity, onCompleted)
    }

    override suspend fun showRewardedAd(
        onCompleted: (AdDisplayStatus) -> Unit,
        onRewarded: (AdRewardedItem) -> Unit,
    ) {
        // When the helper is null or no activity is held, nothing happens and onCompleted is never
        // called.
        popupAdHelperRewardedAd?.let { helper ->
            val rewardedAdLoader = helper.adLoader as RewardedAdLoader
            rewardedAdLoader.setOnReward {
                onRewarded(it)
            }

            currentActivity?.get()?.let { activity ->
                ProcessLifecycleOwner.get().lifecycleScope.launch {
                    // The status goes to the caller first. A Closed or Failed result then loads
                    // the next rewarded ad.
                    popupAdHelperRewardedAd?.showAd(activity) { status ->
                        onCompleted(status)
                        if (status == AdDisplayStatus.Closed || status == AdDisplayStatus.Failed) {
                            popupAdHelperRewardedAd?.loadAd()
                        }
                    }
                }
            }
        }
    }

}

// Stand-in for the maker's analytics kit (not served; Firebase, Facebook, Adjust and Qonversion
// are outside services that are not rebuilt): only the members the app calls. Events go to the
// trackers that initializeAnalytics registers, which keep them in this process.
package analytics

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import events.AnalyticsEvent
import kotlinx.serialization.json.Json
import timber.log.Timber
import trackers.AdjustConfig
import trackers.AdjustTracker
import trackers.Tracker

enum class AnalyticsProvider { FIREBASE, FACEBOOK, ADJUST, QON_VERSION }

object AnalyticsManager {
    var appContext: Context? = null
    var initCallback: () -> Unit = {}
    val trackers = mutableListOf<Tracker>()
    val json = Json { ignoreUnknownKeys = true }

    fun initialize(context: Context) {
        appContext = context.applicationContext
    }

    fun track(event: AnalyticsEvent) {
        Timber.tag("MLAnalysis").d("%s %s", event.name, event.params)
        trackers.filter { it.isEnabled() }.forEach { it.track(event) }
    }

    fun trackScreen(screenName: String, screenClass: String) =
        track(AnalyticsEvent("screen_view", mapOf("screen_name" to screenName, "screen_class" to screenClass)))
}

/** Registers one tracker per enabled provider that has one here (Adjust); the others only log. */
fun Context.initializeAnalytics(
    enableDebugLog: Boolean,
    qonVersionApiKey: String,
    adjustConfig: AdjustConfig,
    enableTrackingDebugMode: Boolean,
    enableFirebaseTracking: Boolean,
    enabledProviders: List<AnalyticsProvider>,
    onActivityTrackerCreated: (Application.ActivityLifecycleCallbacks) -> Unit,
) {
    AnalyticsManager.initialize(this)
    AnalyticsManager.trackers.clear()
    if (AnalyticsProvider.ADJUST in enabledProviders) AnalyticsManager.trackers += AdjustTracker(adjustConfig)
    onActivityTrackerCreated(object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) =
            AnalyticsManager.trackScreen(activity.javaClass.simpleName, activity.javaClass.name)
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    })
}

package co.garrebex.remote.vizio.data

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import co.garrebex.remote.universal.data.limit.tab.LimitTabAction
import co.garrebex.remote.vizio.data.limit.ad.LimitAdAction
import co.garrebex.remote.vizio.data.limit.ad.LimitAdViewModel
import co.garrebex.remote.vizio.data.limit.tab.LimitTabViewModel
import co.garrebex.remote.vizio.data.limit.usage.LimitUsageAction
import co.garrebex.remote.vizio.data.limit.usage.LimitUsageViewModel
import co.garrebex.remote.vizio.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.vizio.di.service.SharePreferenceService
import co.garrebex.remote.universal.data.limit.tab.LimitTabState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Counting against limit_usage and limit_show_interstitial_ads (the defaults: 2 casts a session, an ad every 6 key presses). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UsageLimitsTest {
    private val prefs = SharePreferenceService(ApplicationProvider.getApplicationContext())

    @Before
    fun defaults() {
        runBlocking { RemoteConfigService.init() }
        // The interstitial counter as an app starts: other tests in this JVM have moved it.
        Class.forName("co.garrebex.remote.vizio.data.ads.AdsManagerKt").getDeclaredField("numberInterstitial")
            .apply { isAccessible = true }.setInt(null, 1)
    }

    private fun settle() {
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(30) }
    }

    @Test
    fun thirdCastOfASessionTurnsIntoTheLimit() {
        val usage = LimitUsageViewModel(prefs)
        repeat(2) { usage.postAction(LimitUsageAction.CastPress); settle() }
        assertFalse(usage.viewState.value.isLimitCast)
        usage.postAction(LimitUsageAction.CastPress); settle()
        assertTrue(usage.viewState.value.isLimitCast)
        assertEquals(3, prefs.getCountSessionLimitCast)
        // A day count already at the limit shows it as soon as the model is made.
        prefs.setCountDayLimitCast(4)
        val next = LimitUsageViewModel(prefs); settle()
        assertTrue(next.viewState.value.isLimitCast)
    }

    @Test
    fun everySixthKeyPressAsksForAnInterstitialAndEveryThirdForARating() {
        val tab = LimitTabViewModel(prefs)
        // Each press posts its rating and ad events in separate coroutines, so the states are
        // collected as they come rather than read once at the end.
        val seen = java.util.Collections.synchronizedList(mutableListOf<LimitTabState>())
        val job = CoroutineScope(Dispatchers.Unconfined).launch { tab.viewState.collect { seen += it } }
        val asked = (1..6).map {
            seen.clear()
            tab.postAction(LimitTabAction.RemoteAdsLimitAction); settle()
            synchronized(seen) { seen.any { it.showInterstitialAdsRemote } to seen.any { it.showRating } }
        }
        job.cancel()
        assertEquals(listOf(false, false, false, false, false, true), asked.map { it.first })
        assertEquals(listOf(true, false, false, true, false, false), asked.map { it.second })
    }

    @Test
    fun premiumIsNeverCounted() {
        prefs.setIsPremium(true)
        val usage = LimitUsageViewModel(prefs)
        repeat(3) { usage.postAction(LimitUsageAction.CastPress); settle() }
        assertFalse(usage.viewState.value.isLimitCast)
        assertEquals(0, prefs.getCountSessionLimitCast)
    }

    @Test
    fun everySecondCastAsksForTheLimitDialogInsteadOfAnInterstitial() {
        val ads = LimitAdViewModel(prefs)
        ads.postAction(LimitAdAction.CastPressed); settle()
        assertFalse(ads.viewState.value.isShowDialogLimit)
        ads.postAction(LimitAdAction.CastPressed); settle()
        assertTrue(ads.viewState.value.isShowDialogLimit)
        ads.postAction(LimitAdAction.DialogLimitClose); settle()
        assertFalse(ads.viewState.value.isShowDialogLimit)
        // The cast after the dialog gets an interstitial again, not the dialog.
        ads.postAction(LimitAdAction.CastPressed); settle()
        assertFalse(ads.viewState.value.isShowDialogLimit)
    }
}

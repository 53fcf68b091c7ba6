/*
 * Builds a real activity, the preferences and the store manager from the DI modules, then posts
 * SplashInit and polls the view state for up to 20 seconds while idling the main looper. The
 * counters are seeded first so the test can prove that start-up resets them. Afterwards it checks
 * that start-up completed without error as a first open, that the session count is 1, that the
 * media server bound a real port, that the tracker tokens match remote config, and that the user
 * is not premium.
 */
package co.garrebex.remote.vizio.data

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import analytics.AnalyticsManager
import co.garrebex.remote.vizio.data.adjust.asToMap
import co.garrebex.remote.vizio.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.vizio.di.AppModule
import co.garrebex.remote.vizio.di.DataModule
import co.garrebex.remote.vizio.ui.screen.splash.viewmodel.SplashAction
import co.garrebex.remote.vizio.ui.screen.splash.viewmodel.SplashViewModel
import co.garrebex.remote.vizio.util.server.KtorSever
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import trackers.AdjustTracker

/** The splash start-up as the app joins it: SplashViewModel over AppInitializer and the store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartupTest {
    @Test
    fun splashInitialisesEverythingResetsTheCountersAndCompletesAsAFirstOpen() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val prefs = DataModule.provideSharePreference(activity)
        prefs.setCountSessionLimitRemote(5)
        prefs.setCountDayLimitCast(3)
        // Stores a day in 1..28 that always differs from today: today 5 gives 6, today 28 gives 1,
        // and today 31 gives 31 % 28 + 1 = 4. The reset logic therefore sees a new day.
        prefs.setNewDayOfMonth(Calendar.getInstance().get(Calendar.DAY_OF_MONTH) % 28 + 1)
        val storekit = AppModule.provideStorekitManager(
            AppModule.provideSharePreference(activity), AppModule.provideStoreKit(activity)
        )
        val splash = SplashViewModel(prefs, AppModule.provideAppInitializer(storekit))
        KtorSever.port = 0

        splash.postAction(SplashAction.SplashInit(activity, activity.application))
        val end = System.currentTimeMillis() + 20_000
        while (!splash.viewState.value.isCompleted && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val state = splash.viewState.value
        assertTrue(state.isCompleted)
        assertFalse("init failed", state.hasError)
        assertTrue(state.isFirstOpen)
        // Both counters seeded above are zeroed and the stored day is moved to today, because the
        // seeded day differed.
        assertEquals(0, prefs.getCountSessionLimitRemote)
        assertEquals(0, prefs.getCountDayLimitCast)
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), prefs.getNewDayOfMonth)
        assertEquals(1, prefs.getCountSession)
        assertTrue("media server started", KtorSever.port > 0)
        val adjust = AnalyticsManager.trackers.filterIsInstance<AdjustTracker>().single()
        // There must be exactly one AdjustTracker, and it must hold one custom token for each
        // entry in the remote config token map.
        assertEquals(RemoteConfigService.getAdjustTokens().asToMap().size, adjust.getCustomTokens().size)
        assertFalse(storekit.state.isPremium)
    }
}

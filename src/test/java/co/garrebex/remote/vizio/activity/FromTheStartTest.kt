package co.garrebex.remote.vizio.activity

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.ConnectivityManager
import android.provider.Settings
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.Lifecycle
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.util.AppUtil
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import co.garrebex.remote.vizio.config.AppEnvConfig
import co.garrebex.remote.vizio.di.service.SharePreferenceService
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSensor

/** The jobs of the intro, the home tabs, the settings and the no-internet dialog, from the start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class FromTheStartTest {
    private companion object {
        const val TERMS = "https://appsite.example/policies/#tos"
        const val PRIVACY = "https://appsite.example/policies/"
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun start(firstOpen: Boolean): ActivityScenario<MainActivity> {
        if (!firstOpen) SharePreferenceService(app).setIsNotFirstOpen()
        return ActivityScenario.launch(MainActivity::class.java)
    }

    private fun waitText(text: String) = compose.waitUntil(20_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    private fun click(text: String) {
        compose.waitForIdle()
        if (compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isEmpty()) {
            // Below the fold of a list: scroll it into view.
            compose.onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().indices.forEach {
                runCatching { compose.onAllNodes(hasScrollToNodeAction())[it].performScrollToNode(hasText(text, substring = true)) }
            }
        }
        waitText(text)
        val nodes = compose.onAllNodes(hasText(text, substring = true))
        // The one on screen where a sheet below it holds the same words.
        val onScreen = nodes.fetchSemanticsNodes().indexOfFirst { it.boundsInWindow.height > 0 }
        nodes[maxOf(onScreen, 0)].performClick()
        compose.waitForIdle()
    }

    private fun started(): Intent = shadowOf(app).nextStartedActivity

    /** Lets a browser answer [url], as LinkUtil asks for one before it opens a link. */
    private fun browsable(url: String) = shadowOf(app.packageManager).addResolveInfoForIntent(
        Intent(Intent.ACTION_VIEW, Uri.parse(url)),
        ResolveInfo().apply { activityInfo = ActivityInfo().apply { applicationInfo = ApplicationInfo(); packageName = "browser"; name = "Browser" } }
    )

    /** Whether [text] stands within the screen, not only in a sheet laid out below it. */
    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().any {
        it.boundsInWindow.top < app.resources.displayMetrics.heightPixels && it.boundsInWindow.height > 0
    }

    @Test
    fun introPagesOnAndSkipsToTheRatingWhoseSureOpensTheStorePageThenHome() {
        browsable(AppEnvConfig.playStoreUrl)
        start(firstOpen = true)
        waitText("Control your")
        click("Continue")
        waitText("Cast your")
        click("Skip")
        click("Sure")
        assertEquals(AppEnvConfig.playStoreUrl, started().dataString)
        waitText("Remote")
    }

    @Test
    fun homeTabsSwitchAndTheCrownedChannelTabOpensThePaywallForAFreeUser() {
        val scenario = start(firstOpen = false)
        click("Channel")
        waitText("Cancel anytime")
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        click("Cast")
        waitText("Screen mirroring")
    }

    @Test
    fun theDiscoverAndHowToConnectSheetsOpenFromTheToolbar() {
        start(firstOpen = false)
        compose.waitUntil(20_000) { shown("Connect to TV") }
        assertFalse(shown("How to connect"))
        click("Connect to TV")
        compose.waitUntil(10_000) { shown("How to connect") }
        click("How to connect")
        compose.waitUntil(10_000) { shown(app.getString(R.string.how_to_connect_1)) }
    }

    @Test
    fun settingsRestoreFindsNoPurchaseShareContactAndLinksHandOverAndTheBannerOpensThePaywall() {
        listOf(AppEnvConfig.playStoreUrl, TERMS, PRIVACY).forEach(::browsable)
        start(firstOpen = false)
        click("Settings")
        click("Restore")
        waitText("You don't have any purchase")
        click("OK")
        click("Share the app")
        assertEquals(Intent.ACTION_CHOOSER, started().action)
        click("Contact us")
        val mail = started()
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Android:"))
        click("Rate us")
        assertEquals(AppEnvConfig.playStoreUrl, started().dataString)
        click("Terms of service")
        assertEquals(TERMS, started().dataString)
        click("Privacy policy")
        assertEquals(PRIVACY, started().dataString)
        click("Go Premium")
        waitText("Cancel anytime")
    }

    @Test
    fun languageFromTheToolbarIsSavedAppliedAndAppliedAgainOnResume() {
        val scenario = start(firstOpen = false)
        compose.waitUntil(20_000) { shown("Connect to TV") }
        compose.onNodeWithContentDescription("btn_language").performClick()
        click("Español")
        compose.waitUntil(10_000) { Locale.getDefault().language == "es" }
        assertEquals("es", SharePreferenceService(app).getLanguage())
        assertEquals("es", app.resources.configuration.locales[0].language)
        scenario.onActivity { AppUtil.setLanguage(it, "en") }
        scenario.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
        assertEquals("es", Locale.getDefault().language)
    }

    @Test
    fun settingsListsTheLanguages() {
        start(firstOpen = false)
        click("Settings")
        click("Language")
        click("Русский")
        waitText("Español")
    }

    @Test
    @Config(qualifiers = "nl-w411dp-h891dp")
    fun aFirstRunOnAnUnlistedDeviceLanguageIsInEnglish() {
        start(firstOpen = true)
        waitText("Control your")
        assertEquals("en", Locale.getDefault().language)
        assertNull(SharePreferenceService(app).getLanguage())
    }

    @Test
    fun lostNetworkShowsTheDialogWhoseButtonOpensWifiSettings() {
        start(firstOpen = false)
        waitText("Remote")
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(connectivity.activeNetwork!!) }
        click("Connect Wifi")
        assertEquals(Settings.ACTION_WIFI_SETTINGS, started().action)
    }

    @Test
    fun shakeDetectorListensWhileMainActivityLives() {
        val sensors = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        val scenario = start(firstOpen = false)
        waitText("Remote")
        assertTrue(shadowOf(sensors).listeners.isNotEmpty())
        scenario.close()
        assertTrue(shadowOf(sensors).listeners.isEmpty())
    }
}

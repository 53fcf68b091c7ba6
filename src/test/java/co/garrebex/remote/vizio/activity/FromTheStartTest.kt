package co.garrebex.remote.vizio.activity

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.ConnectivityManager
import android.provider.Settings
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.lifecycle.Lifecycle
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.util.AppUtil
import androidx.compose.ui.test.performClick
import co.garrebex.remote.vizio.config.AppEnvConfig
import co.garrebex.remote.vizio.di.service.SharePreferenceService
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSensor

/** The jobs of the intro, the home tabs, the settings and the no-internet dialog, from the start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class FromTheStartTest : FromTheStart() {
    private companion object {
        const val TERMS = "https://appsite.example/policies/#tos"
        const val PRIVACY = "https://appsite.example/policies/"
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
    fun homeTabsSwitchTheCrownedChannelTabOpensThePaywallAndTheCastTabsBannerTheOfferForAFreeUser() {
        val scenario = start(firstOpen = false)
        click("Channel")
        waitText("Cancel anytime")
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        click("Cast")
        waitText("Screen mirroring")
        // The banner: the one image there that has no words.
        compose.onAllNodes(hasContentDescription("") and hasClickAction()).onFirst().performScrollTo().performClick()
        waitText("ONLY TODAY")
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

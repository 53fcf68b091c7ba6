/*
 * Drives MainActivity under Robolectric on a 411x891dp screen through the intro, the home tabs,
 * the toolbar sheets, settings, language choice, the lost-network dialog, the shake listener and
 * saved whiteboards. Each test starts the activity itself with start, choosing a first open or
 * not, then finds nodes by text or content description, taps them with click and waits with
 * waitText. Intents to other apps are checked, not followed: the addresses a test expects are
 * registered with browsable before the start, and each assertion reads the intent from started().
 * View models come from the live activity through ViewModelProvider, so a test can post actions
 * and read their state directly.
 */
package co.garrebex.remote.vizio.activity

import android.content.Context
import android.appwidget.AppWidgetManager
import androidx.compose.ui.test.click
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performTouchInput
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
import android.graphics.Bitmap
import androidx.compose.ui.geometry.Offset
import androidx.lifecycle.ViewModelProvider
import co.garrebex.remote.vizio.data.utils.JsonUtils
import co.garrebex.remote.vizio.ui.screen.whiteboard.WhiteboardAction
import co.garrebex.remote.vizio.ui.screen.whiteboard.WhiteboardViewModel
import co.garrebex.remote.vizio.ui.screen.whiteboard.model.Action
import co.garrebex.remote.vizio.ui.screen.whiteboard.model.ActionType
import co.garrebex.remote.vizio.ui.screen.whiteboard.util.DrawnItem
import co.garrebex.remote.vizio.ui.screen.whiteboard.util.DrawnItemJson
import co.garrebex.remote.vizio.ui.screen.whiteboard.util.toModel
import com.google.gson.reflect.TypeToken
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import androidx.test.core.app.ActivityScenario
import co.garrebex.remote.vizio.data.global.StorekitEvent
import co.garrebex.remote.vizio.data.global.StorekitManager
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
    /**
     * The two policy addresses that the settings links must open. The settings test registers both
     * with browsable and compares each with the data of the intent the link starts.
     */
    private companion object {
        const val TERMS = "https://appsite.example/policies/#tos"
        const val PRIVACY = "https://appsite.example/policies/"
    }

    /**
     * The first intro page is left with Continue and the second with Skip. The rating prompt's
     * Sure must start an intent whose data is the store address, and then the home screen's Remote
     * text must appear.
     */
    @Test
    fun introPagesOnAndSkipsToTheRatingWhoseSureOpensTheStorePageThenHome() {
        // Registered before the start because the rating prompt opens this address later in the
        // same flow.
        browsable(AppEnvConfig.playStoreUrl)
        // firstOpen = true is what puts the intro in front of home, as the wait for its first page
        // shows.
        start(firstOpen = true)
        waitText("Control your")
        click("Continue")
        waitText("Cast your")
        click("Skip")
        click("Sure")
        assertEquals(AppEnvConfig.playStoreUrl, started().dataString)
        waitText("Remote")
    }

    /** Opens the widget screen from the toolbar, checks its five styles and finishes with the 4x2 one. */
    private fun chooseAWidget(): ActivityScenario<MainActivity> {
        // Pinning is reported as supported before the start, so a paid user's choice can go on to
        // a pin request. The paid test sees the result as the task moved to back.
        shadowOf(AppWidgetManager.getInstance(app)).setRequestPinAppWidgetSupported(true)
        val scenario = start(firstOpen = false)
        waitText("MENU")
        // The store has restored what it holds (a paid user's purchase) before the choice.
        lateinit var store: StorekitManager
        // onActivity runs on the main thread, so the store is read from the live activity before
        // any wait begins.
        scenario.onActivity { store = it.storekitManager }
        // Each poll runs idleMain, so main-thread work the store posts can run between checks. The
        // test fails if Initialized has not come within 10 s.
        compose.waitUntil(10_000) { idleMain(); store.storekitEventFlow.value is StorekitEvent.Initialized }
        // The widget button, an image with no words, stands 12dp right of the language button.
        val language = compose.onNodeWithContentDescription("btn_language").fetchSemanticsNode().boundsInWindow
        // A raw touch on the root, 32 px past the language button's right edge and at its vertical
        // centre. Any change to the toolbar's spacing or button sizes can make this tap land on
        // something else.
        compose.onAllNodes(isRoot())[0].performTouchInput { click(Offset(language.right + 32f, language.center.y)) }
        click("Add Widget")
        // The pager turns to the styles on Compose's clock.
        compose.mainClock.advanceTimeBy(2_000)
        waitText("4x2")
        // Exactly four nodes must carry the text 4x4 once the styles are shown. Any change in how
        // the pager lays out the styles changes this count.
        assertEquals(4, compose.onAllNodes(hasText("4x4")).fetchSemanticsNodes().size)
        click("4x2")
        // The same button turned the page: it takes one tap in 500 ms.
        Thread.sleep(600)
        click("Finish")
        // The scenario is returned so that the paid test can inspect the activity after Finish.
        return scenario
    }

    @Test
    fun theToolbarsWidgetButtonShowsTheFiveStylesAndAFreeUsersChoiceIsThePaywall() {
        // For a free user, Finish leads to the paywall, which is recognised by its Cancel anytime
        // text.
        chooseAWidget()
        waitText("Cancel anytime")
    }

    @Test
    fun aPaidUsersWidgetChoiceAsksTheLauncherToPinItAndGivesWayToIt() {
        // paid() comes before chooseAWidget, so the purchase is already there when the store
        // restores during the start.
        paid()
        // isTaskMovedToBack on the activity's shadow shows that the activity gave way to the
        // launcher. The next line then checks that no paywall came up.
        chooseAWidget().onActivity { assertTrue(shadowOf(it).isTaskMovedToBack) }
        assertFalse(shown("Cancel anytime"))
    }

    @Test
    fun homeTabsSwitchTheCrownedChannelTabOpensThePaywallAndTheCastTabsBannerTheOfferForAFreeUser() {
        // Neither paid nor plans is called, so the user is free and the crowned tab leads to the
        // paywall.
        val scenario = start(firstOpen = false)
        click("Channel")
        waitText("Cancel anytime")
        // The paywall is dismissed through the activity's back dispatcher before the Cast tab is
        // opened.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        click("Cast")
        waitText("Screen mirroring")
        // The banner: the one image there that has no words.
        compose.onAllNodes(hasContentDescription("") and hasClickAction()).onFirst().performScrollTo().performClick()
        // ONLY TODAY marks the offer screen that the banner opens.
        waitText("ONLY TODAY")
    }

    @Test
    fun theDiscoverAndHowToConnectSheetsOpenFromTheToolbar() {
        start(firstOpen = false)
        // The longer 20 s limit covers the splash and the home start-up before the toolbar shows.
        compose.waitUntil(20_000) { shown("Connect to TV") }
        assertFalse(shown("How to connect"))
        click("Connect to TV")
        compose.waitUntil(10_000) { shown("How to connect") }
        click("How to connect")
        // The text is read from the string resource, so the check holds in whatever locale the
        // resources load.
        compose.waitUntil(10_000) { shown(app.getString(R.string.how_to_connect_1)) }
    }

    @Test
    fun settingsRestoreFindsNoPurchaseShareContactAndLinksHandOverAndTheBannerOpensThePaywall() {
        // All three addresses that the settings links open are registered before the start.
        listOf(AppEnvConfig.playStoreUrl, TERMS, PRIVACY).forEach(::browsable)
        start(firstOpen = false)
        click("Settings")
        // Restore with no purchase shows a notice. OK dismisses it so the next row can be tapped.
        click("Restore")
        waitText("You don't have any purchase")
        click("OK")
        click("Share the app")
        // Only the chooser action is checked here, not what is shared.
        assertEquals(Intent.ACTION_CHOOSER, started().action)
        click("Contact us")
        // Contact us must start a SENDTO intent. The !! makes the test fail if the intent has no
        // body text, and that text must contain an Android: line.
        val mail = started()
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Android:"))
        click("Rate us")
        assertEquals(AppEnvConfig.playStoreUrl, started().dataString)
        click("Terms of service")
        assertEquals(TERMS, started().dataString)
        click("Privacy policy")
        assertEquals(PRIVACY, started().dataString)
        // The Go Premium row opens the paywall.
        click("Go Premium")
        waitText("Cancel anytime")
    }

    @Test
    fun languageFromTheToolbarIsSavedAppliedAndAppliedAgainOnResume() {
        val scenario = start(firstOpen = false)
        compose.waitUntil(20_000) { shown("Connect to TV") }
        // The language button has no text and is found by its content description.
        compose.onNodeWithContentDescription("btn_language").performClick()
        click("Español")
        // The default locale and the app's resources are set one after the other.
        compose.waitUntil(10_000) { Locale.getDefault().language == "es" && app.resources.configuration.locales[0].language == "es" }
        // The choice is also stored, and SharePreferenceService reads it back as the code es.
        assertEquals("es", SharePreferenceService(app).getLanguage())
        // The language is forced back to English through AppUtil. The activity is then taken down
        // to STARTED and back up to RESUMED.
        scenario.onActivity { AppUtil.setLanguage(it, "en") }
        scenario.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
        // After the resume, the saved es is in force again.
        assertEquals("es", Locale.getDefault().language)
    }

    @Test
    fun settingsListsTheLanguages() {
        start(firstOpen = false)
        click("Settings")
        click("Language")
        click("Русский")
        // Español is still found after the switch to Русский, so the list keeps that entry's text
        // in either locale.
        waitText("Español")
    }

    @Test
    @Config(qualifiers = "nl-w411dp-h891dp")
    fun aFirstRunOnAnUnlistedDeviceLanguageIsInEnglish() {
        // The nl qualifier gives the device a language that is not offered in the list.
        start(firstOpen = true)
        waitText("Control your")
        assertEquals("en", Locale.getDefault().language)
        // No language is saved on this path, so getLanguage stays null.
        assertNull(SharePreferenceService(app).getLanguage())
    }

    @Test
    fun lostNetworkShowsTheDialogWhoseButtonOpensWifiSettings() {
        start(firstOpen = false)
        waitText("Remote")
        // Every network callback the app registered is told that the active network was lost. The
        // !! expects an active network to exist.
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(connectivity.activeNetwork!!) }
        click("Connect Wifi")
        // The dialog's Connect Wifi button must start the Wi-Fi settings action.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, started().action)
    }

    @Test
    fun shakeDetectorListensWhileMainActivityLives() {
        val sensors = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // The accelerometer is added before the start, so the activity has a sensor to register
        // against.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        val scenario = start(firstOpen = false)
        waitText("Remote")
        // A listener is registered while the activity lives.
        assertTrue(shadowOf(sensors).listeners.isNotEmpty())
        scenario.close()
        // Closing the scenario destroys the activity, and every listener is gone afterwards.
        assertTrue(shadowOf(sensors).listeners.isEmpty())
    }
    @Test
    fun aSavedBoardIsKeptWithItsItemsThumbnailAndDateFiveAtMostAndIsRenamedAndDeleted() {
        lateinit var boards: WhiteboardViewModel
        lateinit var activity: MainActivity
        // ViewModelProvider on the activity returns the instance held in the activity's own store,
        // which the screens share.
        start(firstOpen = false).onActivity { activity = it; boards = ViewModelProvider(it)[WhiteboardViewModel::class.java] }
        val stroke = DrawnItem(points = listOf(Offset(1f, 2f), Offset(30f, 40f)))
        // Each save posts a SaveBoard with one ADD action that holds the stroke, an empty second
        // list, the stroke as the items and an 8x8 thumbnail, and its trailing lambda does
        // nothing. It then waits until the saved list reaches count.
        fun save(count: Int) {
            val thumbnail = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
            boards.postAction(WhiteboardAction.SaveBoard(activity, null, listOf(Action(ActionType.ADD, listOf(stroke))), emptyList(), listOf(stroke), thumbnail) {})
            compose.waitUntil(10_000) { boards.viewState.value.savedBoards.size == count }
        }
        save(1)
        val first = boards.viewState.value.savedBoards[0]
        // The default title is Doc followed by today's date in the dd MMM, yyyy pattern, with
        // English month names.
        assertEquals("Doc " + SimpleDateFormat("dd MMM, yyyy", Locale.ENGLISH).format(Date()), first.title)
        // The thumbnail is kept as a file, and the board stores its path.
        assertTrue(File(first.thumbnail).exists())
        // What the board screen reads back when the board is opened.
        val items = JsonUtils.gson.fromJson<List<DrawnItemJson>>(first.item, object : TypeToken<List<DrawnItemJson>>() {}.type)
        // Decoded through DrawnItemJson.toModel, the stroke must equal the original, points
        // included.
        assertEquals(listOf(stroke), items.map { it.toModel() })
        (2..5).forEach { save(it) }
        // A sixth drops the oldest.
        save(5)
        compose.waitUntil(10_000) { boards.viewState.value.savedBoards.none { it.id == first.id } }
        // Index 0 is whichever board the list puts first. Both the rename and the delete address
        // it by id.
        val board = boards.viewState.value.savedBoards[0]
        boards.postAction(WhiteboardAction.UpdateName(board.id, "Plan"))
        compose.waitUntil(10_000) { boards.viewState.value.savedBoards[0].title == "Plan" }
        boards.postAction(WhiteboardAction.DeleteBoard(board.id))
        // Deleting one board leaves four of the five.
        compose.waitUntil(10_000) { boards.viewState.value.savedBoards.size == 4 }
    }
}

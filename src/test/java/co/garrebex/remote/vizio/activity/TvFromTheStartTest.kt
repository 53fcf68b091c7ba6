/*
 * Drives the app against a VizioTv server on the loopback address, which records keys, requests,
 * calls, launched apps, playback state, volume and bytes fetched. Before each test, the Connect
 * SDK's SSDP search is pointed at that server and any stored token is cleared; after each test,
 * the server stops. Most tests go through connect, which builds on pair: start, list the TV, tap
 * it, type the PIN the TV reports, then wait for the remote session. Media tests install the
 * phone's media provider with phoneMedia, insert files, and tell which file the TV read by its
 * byte length.
 */
package co.garrebex.remote.vizio.activity

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.compose
import androidx.glance.appwidget.provideContent
import co.garrebex.remote.vizio.remotewidget.ConnectView
import com.connectsdk.discovery.DiscoveryManager
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import co.garrebex.remote.vizio.di.service.SharePreferenceService
import co.garrebex.remote.vizio.ui.screen.channel.viewmodel.ChannelAction
import co.garrebex.remote.vizio.ui.screen.channel.viewmodel.ChannelViewModel
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import co.garrebex.remote.vizio.data.model.RemoteKey
import co.garrebex.remote.vizio.ui.screen.remote.view.vizio.VizioAction
import co.garrebex.remote.vizio.ui.screen.remote.view.vizio.VizioViewModel
import co.garrebex.remote.vizio.ui.screen.remote.viewmodel.RemoteAction
import co.garrebex.remote.vizio.ui.screen.remote.viewmodel.RemoteViewModel
import co.garrebex.fluttv.storage.MLConnectSDKStorage
import kotlinx.coroutines.runBlocking
import co.garrebex.remote.vizio.ui.screen.discover.DiscoverAction
import co.garrebex.remote.vizio.ui.screen.discover.DiscoverViewModel
import org.junit.After
import android.webkit.MimeTypeMap
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.audio.AudioLocalAction
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.audio.AudioLocalViewModel
import co.garrebex.remote.vizio.ui.screen.cast.main.viewmodel.CastViewModel
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castimage.CastImageOnlineAction
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castimage.CastImageOnlineViewModel
import co.garrebex.fluttv.community.Community
import android.net.Uri
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.video.VideoLocalAction
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.video.VideoLocalViewModel
import kotlin.math.abs
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.volume.VolumeControlAction
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.volume.VolumeControlViewModel
import android.Manifest
import android.graphics.Bitmap
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import co.garrebex.remote.vizio.ui.screen.whiteboard.WhiteboardAction
import co.garrebex.remote.vizio.ui.screen.whiteboard.WhiteboardViewModel
import co.garrebex.remote.vizio.ui.screen.whiteboard.model.Action
import co.garrebex.remote.vizio.ui.screen.whiteboard.model.ActionType
import co.garrebex.remote.vizio.ui.screen.whiteboard.util.DrawnItem
import android.app.Activity
import co.garrebex.remote.vizio.remotewidget.WidgetStateHelper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import android.net.wifi.WifiManager
import android.provider.MediaStore
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.image.ImageLocalAction
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.image.ImageLocalViewModel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo
import standin.MediaStoreProvider
import java.io.File
import java.net.InetAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.VizioTv
import standin.WebHosts

/** Finding, pairing and controlling the stand-in Vizio TV from the start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class TvFromTheStartTest : FromTheStart() {
    /**
     * JUnit makes a new instance for each test, so each test gets its own started TV, and
     * stopTheTv stops it.
     */
    private val tv = VizioTv().start()

    @Before
    fun pointDiscoveryAtTheTv() {
        // Discovery reads the host and port from these properties, so they must be set before the
        // app starts searching.
        System.setProperty("connectsdk.ssdp.host", "127.0.0.1")
        System.setProperty("connectsdk.ssdp.port", tv.ssdpPort.toString())
        // Stops any search left in the DiscoveryManager singleton, which lives for the whole
        // sandbox. runCatching lets the setup go on if stop throws.
        runCatching { DiscoveryManager.getInstance().stop() }
        // The token store keeps the first test's files for the whole sandbox: no TV is paired yet.
        runCatching { runBlocking { MLConnectSDKStorage.instance.setVizioToken("") } }
    }

    @After
    fun stopTheTv() = tv.stop()

    /**
     * Every wait in this class allows 20 s and runs the main looper on each poll, so posted
     * main-thread work makes progress between checks.
     */
    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(20_000) { idleMain(); condition() }

    /**
     * Opens the discover sheet until it lists [tvs]. The sheet posts its StopDiscover (it starts
     * hidden) and its Init on separate IO coroutines, so the search Init starts may be stopped
     * after; it is resumed until the TVs are listed.
     */
    private fun openDiscover(vararg tvs: String = arrayOf("Living Room TV")) {
        // The toolbar's Connect to TV shows only once home has started.
        waitFor { shown("Connect to TV") }
        click("Connect to TV")
        // DiscoveryManager.start is called again on every poll, so a search stopped after Init is
        // restarted. The wait ends only when every name in tvs is shown.
        waitFor { DiscoveryManager.getInstance().start(); tvs.all { shown(it) } }
    }

    /** Starts the app, finds the TV in the discover sheet and pairs it with the code it shows. */
    private fun pair(vararg tvs: String = arrayOf("Living Room TV")): ActivityScenario<MainActivity> {
        val scenario = start(firstOpen = false)
        openDiscover(*tvs)
        click("Living Room TV")
        // The TV sets pin when pairing starts. The PIN dialog must also be on screen before the
        // code is typed.
        waitFor { tv.pin != null && shown("Enter PIN") }
        // The code typed is exactly the one the TV made.
        type(tv.pin!!)
        // The sheet has closed and the bar names the TV.
        waitFor { tv.authToken != null && !shown("Connect to TV") }
        // The scenario is returned so that callers can reach the activity's view models.
        return scenario
    }

    @Test
    fun theTvIsFoundPairedWithItsCodeAndSavedAndItsChannelsListAndOpenOnIt() {
        val scenario = pair()
        // The saved last device has the loopback address, which shows that the pairing was stored.
        waitFor { SharePreferenceService(app).getLastDeviceConnected?.address == "127.0.0.1" }
        lateinit var channels: ChannelViewModel
        scenario.onActivity { channels = ViewModelProvider(it)[ChannelViewModel::class.java] }
        // Channels are listed only after the connection, so the wait comes before the first one is
        // read.
        waitFor { channels.viewState.value.listChannels.isNotEmpty() }
        channels.postAction(ChannelAction.OpenChannelAction(channels.viewState.value.listChannels.first()))
        // Opening the first channel must launch exactly one app on the TV.
        waitFor { tv.launchedApps.size == 1 }
    }

    @Test
    fun remoteKeysAndPowerOffReachTheTvTheAppKeysAndTextTooAndTheKeyboardIsPaywalledForAFreeUser() {
        val scenario = pair()
        lateinit var vizio: VizioViewModel
        lateinit var remote: RemoteViewModel
        scenario.onActivity {
            vizio = ViewModelProvider(it)[VizioViewModel::class.java]
            remote = ViewModelProvider(it)[RemoteViewModel::class.java]
        }
        // A key while the remote does not yet count the TV as connected opens the discover sheet.
        waitFor { vizio.viewState.value.isConnected }
        // MENU is the first key to reach the TV once the remote counts it as connected.
        click("MENU")
        waitFor { tv.keys.isNotEmpty() }
        // The power button is found by its content description.
        compose.onNodeWithContentDescription("icon off").performClick()
        // Power-off must reach the TV as code 11 in set 2, with the KEYPRESS action.
        waitFor { VizioTv.Key(11, 2, "KEYPRESS") in tv.keys }
        // The VUDU key goes through the app-key path. The launchedApps check below counts it as
        // the one launched app.
        vizio.postAction(VizioAction.ActionCommand(RemoteKey.KEY_VUDU.cmd))
        // Text goes through the TV's Connect SDK session, which the app opens beside the pairing and
        // sets up before it asks the volume.
        waitFor { remote.viewState.value.isConnected && tv.calls.any { it.startsWith("volume/get") } }
        // The text news must appear in one of the calls the TV records.
        remote.postAction(RemoteAction.SendTextAction("news"))
        waitFor { tv.launchedApps.size == 1 && tv.calls.any { "news" in it } }
        // The keyboard button is scrolled into view first. For a free user it opens the paywall.
        compose.onNodeWithContentDescription("KEYBOARD").performScrollTo().performClick()
        waitText("Cancel anytime")
    }

    @Test
    fun aKeyWhileNoTvIsConnectedOpensTheDiscoverSheet() {
        // No pair here: the test's setup cleared the token, so no TV is connected.
        start(firstOpen = false)
        waitFor { shown("MENU") }
        click("MENU")
        waitFor { shown("How to connect") }
        // The key opened the sheet and reached no TV.
        assertTrue(tv.keys.isEmpty())
    }

    @Test
    fun textWithNoTvShowsTheNotSupportedNoticeUntilClosed() {
        // With no TV, the remote view model is driven directly, without the UI.
        val scenario = start(firstOpen = false)
        lateinit var remote: RemoteViewModel
        scenario.onActivity { remote = ViewModelProvider(it)[RemoteViewModel::class.java] }
        remote.postAction(RemoteAction.SendTextAction("news"))
        // Sending text with no connection raises the not-supported flag.
        waitFor { remote.viewState.value.isShowDialogSupport }
        remote.postAction(RemoteAction.CloseDialog)
        // CloseDialog clears the flag again.
        waitFor { !remote.viewState.value.isShowDialogSupport }
    }

    @Test
    fun aWrongCodeShowsTheTvsError() {
        // Like pair, but it stops at the PIN dialog so that a wrong code can be typed.
        start(firstOpen = false)
        openDiscover()
        click("Living Room TV")
        waitFor { tv.pin != null && shown("Enter PIN") }
        // Any code but the TV's is wrong: 1111 when the TV's pin happens to be 0000, and 0000
        // otherwise.
        type(if (tv.pin == "0000") "1111" else "0000")
        // The error text comes from the TV's rejection of the code.
        waitText("Incorrect PIN")
    }

    @Test
    fun aDisconnectedTvReconnectsWithItsStoredTokenWithoutACode() {
        // Pairing here requests pairing/start once.
        val scenario = pair()
        lateinit var discover: DiscoverViewModel
        lateinit var remote: RemoteViewModel
        scenario.onActivity {
            discover = ViewModelProvider(it)[DiscoverViewModel::class.java]
            remote = ViewModelProvider(it)[RemoteViewModel::class.java]
        }
        // Init is posted so the discover view model picks up the live connection. verifyCodeLength
        // 0 in the wait means no code is being asked.
        discover.postAction(DiscoverAction.Init)
        waitFor { remote.viewState.value.isConnected && discover.viewState.value.verifyCodeLength == 0 }
        val device = remote.viewState.value.deviceConnected!!
        // Disconnecting must clear the remote's connected state before the same device is
        // connected again.
        discover.postAction(DiscoverAction.ActionDisconnectDevice)
        waitFor { !remote.viewState.value.isConnected }
        discover.postAction(DiscoverAction.ActionConnectDevice(device))
        waitFor { remote.viewState.value.isConnected }
        // pairing/start was requested only once, during pair, so the reconnect used the stored
        // token instead of a new code.
        assertEquals(1, tv.requests.count { it == "PUT /pairing/start" })
    }

    @Test
    fun switchingToAnotherTvAsksFirstThenForItsCodeAndTheConnectedTvDisconnectsFromItsSheet() {
        val bedroom = VizioTv(host = "127.0.0.2", name = "Bedroom TV").start()
        // The port property is set to both SSDP ports, comma-separated, so the search can find
        // both TVs.
        System.setProperty("connectsdk.ssdp.port", "${tv.ssdpPort},${bedroom.ssdpPort}")
        try {
            // pair waits until both names are listed before it taps Living Room TV.
            val scenario = pair("Living Room TV", "Bedroom TV")
            lateinit var remote: RemoteViewModel
            scenario.onActivity { remote = ViewModelProvider(it)[RemoteViewModel::class.java] }
            // Connected and past the PIN dialog before the TV name in the bar is tapped.
            waitFor { remote.viewState.value.isConnected && !shown("Enter PIN") }
            // The bar names the connected TV, and tapping it reopens the sheet.
            click("Living Room TV")
            // Choosing another TV while one is connected asks for confirmation first.
            tapDevice("Bedroom TV")
            waitText("Connect to new device")
            // The last clickable Connect node is the confirmation's button, and it is pressed
            // through its OnClick action.
            compose.onAllNodes(hasText("Connect") and hasClickAction()).onLast().performSemanticsAction(SemanticsActions.OnClick)
            waitFor { bedroom.pin != null && shown("Enter PIN") }
            type(bedroom.pin!!)
            // The connected device is now the one at 127.0.0.2.
            waitFor { remote.viewState.value.deviceConnected?.address == "127.0.0.2" && !shown("Enter PIN") }
            waitFor { !shown("Connect to TV") }
            // The bar now names Bedroom TV, and tapping it opens the sheet again.
            click("Bedroom TV")
            // A row takes one tap in 500 ms.
            Thread.sleep(600)
            // Tapping the connected TV's row shows its Disconnect.
            tapDevice("Bedroom TV")
            // The row of the TV that is not connected says the word too.
            val disconnect = compose.onAllNodes(hasText("Disconnect") and hasClickAction())
            // Two Disconnect nodes are expected; the last one is tapped.
            waitFor { disconnect.fetchSemanticsNodes().size == 2 }
            disconnect.onLast().performClick()
            waitFor { !remote.viewState.value.isConnected }
        } finally {
            // Only the first TV is stopped by stopTheTv, so this one is stopped here, even when an
            // assertion fails.
            bedroom.stop()
        }
    }

    /** A media file the run makes, listed in the phone's media store stand-in under [album]. */
    private fun media(store: Uri, mime: String, name: String, album: String, bucket: Long, modified: Long, more: ContentValues.() -> Unit = {}) =
        File(app.cacheDir, name).apply { writeBytes(ByteArray(300 + modified.toInt()) { it.toByte() }) }.also {
            app.contentResolver.insert(store, ContentValues().apply {
                put("_data", it.path); put("_display_name", name); put("mime_type", mime); put("duration", 60_000)
                put("bucket_id", bucket); put("bucket_display_name", album); put("date_modified", modified)
                more()
            })
        }

    /**
     * Photos go to the external images table as JPEG.
     */
    private fun photo(name: String, album: String, bucket: Long, modified: Long) =
        media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg", name, album, bucket, modified)

    /** The phone's media store stand-in, and its Wi-Fi address (which media URLs carry) this machine's. */
    private fun phoneMedia() {
        // The provider is registered under the media store's authority, so the app's content
        // resolver queries reach it.
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        // The Wi-Fi address is set to the loopback address, so media URLs point at this machine,
        // where the TV fetches them.
        shadowOf(app.getSystemService(WifiManager::class.java)).setConnectionInfo(
            ShadowWifiInfo.newInstance().also { shadowOf(it).setInetAddress(InetAddress.getByName("127.0.0.1")) })
    }

    @Test
    fun theFirstPhotosTapAsksForThePermissionADenialOpensTheAppsSettingsAndAGrantTheSheet() {
        // One photo, so the sheet has something to show once permission is granted.
        phoneMedia()
        photo("beach.jpg", "Camera", 1, 3)
        lateinit var activity: MainActivity
        // The activity is kept for the permission shadow checks and the dispatch that follows.
        connect().onActivity { activity = it }
        click("Cast")
        // Taps Photos and answers the permission prompt that it raises.
        fun tapAndAnswer(result: Int) {
            // The previous request is kept so the wait can recognise a new request by reference.
            val asked = shadowOf(activity).lastRequestedPermission
            click("Photos")
            waitFor { shadowOf(activity).lastRequestedPermission.let { it != null && it !== asked } }
            val request = shadowOf(activity).lastRequestedPermission
            // Photos must ask only for READ_MEDIA_IMAGES.
            assertEquals(listOf(Manifest.permission.READ_MEDIA_IMAGES), request.requestedPermissions.toList())
            // For a grant, the permission is granted first, so the app's own check agrees with the
            // result it is given.
            if (result == PackageManager.PERMISSION_GRANTED) shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
            // As the system answers a prompt: the activity's own dispatch, which also ends the request.
            Activity::class.java.getDeclaredMethod("dispatchRequestPermissionsResult", Int::class.java, Intent::class.java)
                .apply { isAccessible = true }.invoke(activity, request.requestCode, Intent()
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(result)))
        }
        // After a denial, the app must start the application-details settings.
        tapAndAnswer(PackageManager.PERMISSION_DENIED)
        waitFor { shadowOf(activity).peekNextStartedActivity()?.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS }
        // The settings intent names this app's package.
        assertEquals("package:${app.packageName}", shadowOf(activity).peekNextStartedActivity().dataString)
        // A denial opens no album sheet.
        assertTrue(!shown("All photos"))
        // The wait passes the Photos button's one-tap window before the second tap.
        Thread.sleep(600)
        tapAndAnswer(PackageManager.PERMISSION_GRANTED)
        waitFor { shown("All photos") }
    }

    @Test
    fun aPhotoFromThePhonesAlbumsShowsOnTheTvThenTheNextOneAndThePreviousAgain() {
        phoneMedia()
        // Modified 3, 2 and 1 give 303, 302 and 301 bytes, so each photo is told apart by its
        // size.
        val newest = photo("beach.jpg", "Camera", 1, 3)
        val older = photo("hill.jpg", "Camera", 1, 2)
        photo("shot.png", "Screenshots", 2, 1)
        // The permission is granted up front, so Photos opens the sheet without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val scenario = connect()
        click("Cast")
        click("Photos")
        waitFor { shown("All photos") }
        lateinit var images: ImageLocalViewModel
        lateinit var activity: MainActivity
        scenario.onActivity { activity = it; images = ViewModelProvider(it)[ImageLocalViewModel::class.java] }
        images.postAction(ImageLocalAction.FetchGetImages(activity))
        waitFor { images.viewState.value.albumCurrent != null }
        // The album names must be exactly All photos and Camera.
        assertEquals(listOf("All photos", "Camera"), images.viewState.value.albums.map { it.name })
        // The first image is beach.jpg: the TV must fetch its 303 bytes. Next moves to hill.jpg at
        // 302 bytes, and previous moves back to beach.jpg.
        images.postAction(ImageLocalAction.ShowCastImage(true, images.viewState.value.images!![0], activity, 0))
        waitFor { tv.fetchedBytes == newest.length().toInt() }
        images.postAction(ImageLocalAction.NextMedia(activity))
        waitFor { tv.fetchedBytes == older.length().toInt() }
        images.postAction(ImageLocalAction.PreviousMedia(activity))
        waitFor { tv.fetchedBytes == newest.length().toInt() }
    }

    @Test
    fun aVideoFromThePhonePlaysOnTheTvThePlayKeyPausesItASeekMovesItAndWithNoTvASeekIsNotSupported() {
        phoneMedia()
        // Modified 5 makes the clip 305 bytes.
        val clip = media(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/mp4", "trip.mp4", "Camera", 1, 5)
        lateinit var videos: VideoLocalViewModel
        lateinit var discover: DiscoverViewModel
        lateinit var activity: MainActivity
        connect().onActivity {
            activity = it
            videos = ViewModelProvider(it)[VideoLocalViewModel::class.java]
            discover = ViewModelProvider(it)[DiscoverViewModel::class.java]
        }
        videos.postAction(VideoLocalAction.FetchGetVideos(activity))
        waitFor { videos.viewState.value.videos?.isNotEmpty() == true }
        // The first listed video is cast, starting at index 0.
        videos.postAction(VideoLocalAction.ShowCastVideo(true, videos.viewState.value.videos!![0], 0, activity))
        // The key toggles what the app shows: playing, once the TV's state has come back.
        waitFor { tv.fetchedBytes == clip.length().toInt() && videos.viewState.value.mediaStateInfo?.isPlaying == true }
        // This first play/pause after playback starts must pause the TV.
        videos.postAction(VideoLocalAction.PlayPauseMedia(activity))
        waitFor { tv.playState == "Paused" }
        // The second value, 30 000, is the position the TV must move to.
        videos.postAction(VideoLocalAction.ChangeSeek(Community.SeekingInfo(60_000, 30_000)))
        waitFor { tv.position == 30_000L }
        // Once the TV has received its disconnect call, the app has no TV to seek on.
        discover.postAction(DiscoverAction.ActionDisconnectDevice)
        waitFor { tv.calls.any { it.startsWith("disconnect") } }
        videos.postAction(VideoLocalAction.ChangeSeek(Community.SeekingInfo(60_000, 10_000)))
        // A seek with no TV raises the not-supported flag, and the TV's position stays at 30 000.
        waitFor { videos.viewState.value.isShowDialogSupport }
        assertEquals(30_000L, tv.position)
    }

    @Test
    fun withAutoplayOnTheNextVideoPlaysWhenOneEnds() {
        phoneMedia()
        // The first video is 306 bytes and lasts 61 s. It shows as 01:01, and that is the text
        // tapped. The next video is 305 bytes and keeps the 60 s default.
        val first = media(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/mp4", "a.mp4", "Camera", 1, 6) { put("duration", 61_000) }
        val next = media(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/mp4", "b.mp4", "Camera", 1, 5)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO)
        // cast is the field that plays reads.
        connect().onActivity { cast = ViewModelProvider(it)[CastViewModel::class.java] }
        click("Cast")
        click("Videos")
        click("01:01")
        // The tap on 01:01 is the first media launch.
        plays(first, 1)
        // The autoplay switch stands left of previous, blank (no height) while off.
        val previous = compose.onAllNodesWithContentDescription("ic_previous").fetchSemanticsNodes().map { it.boundsInWindow }.first { it.left >= 0 }
        val controls = compose.onAllNodes(hasClickAction())
        // The switch is the clickable node at or right of x 0, left of previous, with the same top
        // edge.
        controls[controls.fetchSemanticsNodes().indexOfFirst { it.positionInRoot.run { x >= 0 && x < previous.left && y == previous.top } }]
            .performSemanticsAction(SemanticsActions.OnClick)
        waitText("Auto play")
        // Marking the TV's playback as Finished ends the first video for the app.
        tv.playState = "Finished"
        // With autoplay on, the next video is the second launch.
        plays(next, 2)
    }

    /** A song the run makes, in the phone's Music album. */
    private fun song(title: String, modified: Long) =
        media(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "audio/mpeg", "$title.mp3", "Music", 3, modified) {
            // Every song shares the artist, album id 9 and bucket 3. Its modified value also sets
            // its size.
            put("title", title); put("artist", "The Larks"); put("album_id", 9)
        }

    @Test
    fun aSongFromThePhonePlaysOnTheTvWithItsNameArtistAndArt() {
        phoneMedia()
        // Modified 7 makes Sunrise 307 bytes.
        val sunrise = song("Sunrise", 7)
        lateinit var music: AudioLocalViewModel
        lateinit var activity: MainActivity
        connect().onActivity { activity = it; music = ViewModelProvider(it)[AudioLocalViewModel::class.java] }
        // The phone's own extension table, which Robolectric starts empty.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp3", "audio/mpeg")
        // The audio list is fetched through the view model directly, not through the Music sheet.
        music.postAction(AudioLocalAction.FetchGetAudio(activity))
        waitFor { music.viewState.value.audios?.isNotEmpty() == true }
        music.postAction(AudioLocalAction.ShowCastAudio(true, music.viewState.value.audios!![0], activity, 0))
        // The TV must fetch all 307 bytes.
        waitFor { tv.fetchedBytes == sunrise.length().toInt() }
        // With its art from the app's server.
        assertTrue(tv.calls.any { it.startsWith("media/launch") && "Sunrise.mp3" in it && "The Larks" in it && "/thumbnail?file=" in it })
    }

    /**
     * openMusic and the autoplay test set cast, which plays reads. The mini-player test uses home
     * for its back press.
     */
    private lateinit var cast: CastViewModel
    private lateinit var home: MainActivity

    /** Songs newest first on the phone; connects and opens the Cast tab's Music sheet. */
    private fun openMusic(vararg titles: String): List<File> {
        phoneMedia()
        // Titles are given newest first: modified 9, 8, 7, and so on. Alpha, Bravo and Charlie are
        // therefore 309, 308 and 307 bytes.
        val songs = titles.mapIndexed { i, title -> song(title, 9L - i) }
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp3", "audio/mpeg")
        // Unlike the song test, the permission and the MIME mapping are set before connect, so the
        // Music sheet can list the songs.
        connect().onActivity { home = it; cast = ViewModelProvider(it)[CastViewModel::class.java] }
        click("Cast")
        click("Music")
        return songs
    }

    /**
     * A running total of media launches over the test, counted from the TV's calls.
     */
    private fun launches() = tv.calls.count { it.startsWith("media/launch") }

    /** Waits until the TV has been told [count] times to play and plays [song]. */
    private fun plays(song: File, count: Int) = waitFor {
        // All three must hold at once: the launch count, the file size matching song, and the
        // app's playing state.
        launches() == count && tv.fetchedBytes == song.length().toInt() && cast.viewState.value.mediaStateInfo?.isPlaying == true
    }

    /** Taps the control on screen with this description, one tap a node in 500 ms. */
    private fun tap(description: String) {
        // 600 ms clears the controls' 500 ms one-tap window.
        Thread.sleep(600)
        val nodes = compose.onAllNodesWithContentDescription(description)
        // The last node with a positive height whose top is above the screen's bottom is tapped,
        // so nodes laid out with no height or off screen are skipped.
        nodes[nodes.fetchSemanticsNodes().indexOfLast { it.boundsInWindow.height > 0 && it.boundsInWindow.top < app.resources.displayMetrics.heightPixels }].performClick()
        // Waits for the tap's effects to settle before the caller checks them.
        compose.waitForIdle()
    }

    @Test
    fun whatFollowsASongsEndIsAsTheRepeatModeSaysAndShuffleGivesTheLastSongANext() {
        // The sizes are 309, 308 and 307 bytes. Bravo's tap is launch 1, and its end starts
        // Charlie as launch 2.
        val (alpha, bravo, charlie) = openMusic("Alpha", "Bravo", "Charlie")
        click("Bravo")
        plays(bravo, 1)
        tv.playState = "Finished"
        plays(charlie, 2)
        // Next on the last song, with no repeat, starts nothing; after a second the count is still
        // 2.
        tap("ic_next")
        Thread.sleep(1000)
        assertEquals(2, launches())
        // After the first rotate tap the list wraps: Charlie's end starts Alpha as launch 3.
        tap("ic_rotate")
        tv.playState = "Finished"
        plays(alpha, 3)
        // After the second rotate tap a song repeats itself: Alpha's end starts Alpha again as
        // launch 4.
        tap("ic_rotate")
        tv.playState = "Finished"
        plays(alpha, 4)
        // Next still moves on while a song repeats itself, so Bravo is launch 5.
        tap("ic_next")
        plays(bravo, 5)
        // After the third rotate tap, next from Bravo gives Charlie as launch 6.
        tap("ic_rotate")
        tap("ic_next")
        plays(charlie, 6)
        // With shuffle on, next on the last song still launches a seventh time.
        tap("ic_shuffle")
        tap("ic_next")
        waitFor { launches() == 7 }
    }

    @Test
    fun theMiniPlayerPausesSkipsAndClosesWhatTheTvPlaysAndPastThreeSkipsAFreeUserGetsThePaywall() {
        // Bravo, Charlie and their sizes are the same as in the repeat test.
        val (_, bravo, charlie) = openMusic("Alpha", "Bravo", "Charlie")
        click("Bravo")
        plays(bravo, 1)
        // Out of the song's page, then the sheet closed: the bar below the Cast tab remains.
        tap("icon back")
        tap("icon back")
        waitFor { shown("Bravo") && !shown("Alpha") }
        // Out of the sheet, the mini player's play button pauses the TV.
        tap("ic_play")
        waitFor { tv.playState == "Paused" }
        // The launches run: next Charlie is 2, previous Bravo is 3 and next Charlie is 4.
        tap("ic_next")
        plays(charlie, 2)
        tap("ic_previous")
        plays(bravo, 3)
        tap("ic_next")
        plays(charlie, 4)
        tap("ic_previous")
        // The fourth skip, a previous, shows the paywall instead.
        waitText("Cancel anytime")
        // No fifth launch happened, so the blocked skip reached the TV with nothing.
        assertEquals(4, launches())
        // Back closes the paywall over the mini player.
        home.onBackPressedDispatcher.onBackPressed()
        // Closing the mini player leaves the TV Idle and removes Charlie from the screen.
        tap("ic_close")
        waitFor { tv.playState == "Idle" && !shown("Charlie") }
    }

    @Test
    fun theVolumeSliderShowsTheTvsVolumeAndSetsIt() {
        lateinit var volume: VolumeControlViewModel
        connect().onActivity { volume = ViewModelProvider(it)[VolumeControlViewModel::class.java] }
        // The app shows volume on a 0 to 100 scale and the TV keeps it from 0 to 1, so the wait
        // compares with tv.volume * 100.
        waitFor { volume.viewState.value.volumeInfo?.volume == tv.volume * 100 }
        // 60 on the slider must reach the TV as 0.6.
        volume.postAction(VolumeControlAction.VolumeAction(60f))
        // Compared with a 1e-6 tolerance, because the value comes through floating-point
        // arithmetic.
        waitFor { abs(tv.volume - 0.6) < 1e-6 }
    }

    @Test
    fun screenMirroringShowsItsStepsStartOpensTheCastSettingsAndAFreeUserMeetsTheLimitDialogWhoseBuyAsksTheStoreAndWhoseAdClosesIt() {
        lateinit var activity: MainActivity
        plans()
        connect().onActivity { activity = it }
        // The cast-settings intent is made answerable, so the app can start it.
        answerable(Intent(Settings.ACTION_CAST_SETTINGS))
        click("Cast")
        click("Screen mirroring")
        waitText("2. Tap Start mirroring")
        compose.onNode(hasText("Start mirroring") and hasClickAction()).performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity()?.action == Settings.ACTION_CAST_SETTINGS }
        // Each visit asks for an interstitial, and every second ask, counted app-wide, is the limit dialog.
        val dialog = { runCatching { compose.waitUntil(3_000) { compose.onAllNodesWithContentDescription("bg_close_ads").fetchSemanticsNodes().isNotEmpty() } }.isSuccess }
        fun revisitUntilTheDialog() {
            // The count includes the visit already on screen, so there are at most three visits in
            // all.
            var visits = 1
            // Each revisit leaves by back and waits out the 500 ms tap window before it taps
            // Screen mirroring again.
            while (!dialog() && visits < 3) {
                activity.onBackPressedDispatcher.onBackPressed()
                Thread.sleep(600)
                click("Screen mirroring")
                visits++
            }
            // Fails if none of the visits showed the dialog.
            assertTrue(dialog())
        }
        revisitUntilTheDialog()
        // The ad stand-in shows no ad, and the dialog closes.
        click("Watch Video Ads")
        waitFor { compose.onAllNodesWithContentDescription("bg_close_ads").fetchSemanticsNodes().isEmpty() }
        // Its buy is the limit-dialog item that the store sells, which the store does not complete.
        revisitUntilTheDialog()
        // The events are taken before the buy, so its start and cancel are both recorded.
        val events = purchaseEvents()
        // The dialog's own lifetime item is bought, and the store ends it as a cancel.
        click("Lifetime - $19.99")
        waitFor { "purchase_cancel" in events }
    }

    @Test
    fun anIptvPlaylistListsItsChannelsWhichPlayOnTheTvNextAndPreviousAndAFreeUsersFourthCastIsThePaywall() {
        // Each page the app requests is served from here, and the server is stopped in the finally
        // block.
        val web = WebHosts().start()
        try {
            // Each channel's playlist differs by its target duration line, 10, 11 and 12. Its
            // entry names the channel, for example Morning News, in the News group.
            val channels = listOf("Morning", "Noon", "Evening").mapIndexed { i, name ->
                val url = "https://iptv-org.github.io/streams/$name.m3u8"
                web.page(url, "application/vnd.apple.mpegurl", "#EXTM3U\n#EXT-X-TARGETDURATION:1${i}\n".toByteArray())
                "#EXTINF:-1 tvg-id=\"$name.us\" tvg-logo=\"https://iptv-org.github.io/$name.png\" group-title=\"News\",$name News\n$url\n"
            }
            // The category playlist joins the three entries, and the News row in the app is built
            // from it.
            web.page("https://iptv-org.github.io/iptv/categories/news.m3u", "audio/x-mpegurl", "#EXTM3U\n${channels.joinToString("")}".toByteArray())
            // A channel is playing when the TV's media URL ends in its playlist, the TV has
            // fetched bytes and the latest media launch names the channel.
            fun plays(name: String) = waitFor { tv.mediaUrl?.endsWith("/$name.m3u8") == true && tv.fetchedBytes > 0 && tv.calls.last { it.startsWith("media/launch") }.contains("$name News") }
            connect()
            click("Cast")
            click("IPTV")
            click("News")
            // Morning News is the first launch.
            click("Morning News")
            plays("Morning")
            // Next, next and previous make launches 2 to 4.
            tap("ic_next")
            plays("Noon")
            tap("ic_next")
            plays("Evening")
            tap("ic_previous")
            plays("Noon")
            // The fourth skip shows the paywall, so the count stays at 4.
            tap("ic_next")
            waitText("Cancel anytime")
            assertEquals(4, launches())
        } finally {
            // Stops the web server even when an assertion fails.
            web.stop()
        }
    }

    @Test
    fun anImageSearchIsParsedByTheAppsScriptAndItsResultsPlayOnTheTvNextAndPrevious() {
        val web = WebHosts().start()
        try {
            // Two image addresses; they are served at 400 and 401 bytes.
            val images = (1..2).map { "https://www.google.com/img/beach$it.jpg" }
            // Sizes 400 + i let fetchedBytes tell which image is on the TV.
            images.forEachIndexed { i, url -> web.page(url, "image/jpeg", ByteArray(400 + i)) }
            // A result page as the script reads it: a result's thumbnail, then its image, then its "2001" block.
            web.page("https://www.google.com/search", "text/html", images.joinToString("") {
                """[1,[0,"id",["$it?thumb",90,120],["$it",600,800]],"2001":["site","title"]"""
            }.toByteArray())
            lateinit var search: CastImageOnlineViewModel
            connect().onActivity { search = ViewModelProvider(it)[CastImageOnlineViewModel::class.java] }
            search.postAction(CastImageOnlineAction.SearchImage("beach"))
            waitFor { search.viewState.value.imagesResult.size == 2 }
            // The recorded request must equal this text exactly, so q and tbm must come in this
            // order.
            assertTrue(web.requests.any { it == "www.google.com/search?q=beach&tbm=isch" })
            // The first result is cast at index 0.
            search.postAction(CastImageOnlineAction.ShowCastMedia(true, search.viewState.value.imagesResult[0], 0))
            waitFor { tv.fetchedBytes == 400 }
            search.postAction(CastImageOnlineAction.NextMedia)
            waitFor { tv.fetchedBytes == 401 }
            search.postAction(CastImageOnlineAction.PreviousMedia)
            // Going back to the first image is the third launch.
            waitFor { tv.fetchedBytes == 400 && launches() == 3 }
        } finally {
            web.stop()
        }
    }

    @Test
    fun aVideoThatAYoutubePageInTheBrowserOffersIsListedAndPlaysOnTheTv() {
        val web = WebHosts().start()
        try {
            // The watch page gives two format URLs on this stream address.
            val stream = "https://www.youtube.com/videoplayback"
            // The stream is 700 bytes.
            web.page(stream, "video/mp4", ByteArray(700))
            // A watch page as the script reads it: a format with picture and sound, and one with picture only.
            web.page("https://www.youtube.com/watch", "text/html", (
                """{"itag":18,"url":"$stream?v=sea&itag=18","mimeType":"video/mp4; codecs=\"avc1.42001E, mp4a.40.2\"","bitrate":500000,"width":640,"height":360,"quality":"medium"}""" +
                """{"itag":137,"url":"$stream?v=sea&itag=137","mimeType":"video/mp4; codecs=\"avc1.640028\"","bitrate":4000000,"width":1920,"height":1080,"quality":"hd"}"""
            ).toByteArray())
            // connect waits for the session that media goes through.
            val scenario = connect()
            click("Cast")
            click("Browser")
            // Robolectric's WebView runs no page: the watch page a tap in it opens is loaded and finished by hand.
            fun webViews(view: View): List<WebView> = if (view is WebView) listOf(view) else (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { webViews(g.getChildAt(it)) } }.orEmpty()
            lateinit var page: WebView
            // Polls until the browser screen's WebView exists and keeps the first one found.
            waitFor { var found = false; scenario.onActivity { a -> webViews(a.window.decorView).firstOrNull()?.let { page = it; found = true } }; found }
            // An address typed in the bar is the page that loads.
            compose.onNode(hasSetTextAction() and hasText("Enter your URL")).performTextReplacement("https://www.example.com/a")
            // The IME action on the bar sends the typed address.
            compose.onNode(hasSetTextAction() and hasText("https://www.example.com/a")).performImeAction()
            // The page's url must become the typed address.
            waitFor { var url: String? = null; scenario.onActivity { url = page.url }; url == "https://www.example.com/a" }
            scenario.onActivity {
                page.loadUrl("https://m.youtube.com/watch?v=sea")
                shadowOf(page).webViewClient.onPageFinished(page, page.url)
            }
            // 1 shows once the page has offered a video.
            waitFor { shown("1") }
            // The app fetches the watch page with app=desktop and the same v.
            assertTrue(web.requests.any { it == "www.youtube.com/watch?app=desktop&v=sea" })
            tap("ic_cast")
            // The format with both picture and sound is listed by its URL and tapped. The TV then
            // fetches its 700 bytes from that URL.
            click("$stream?v=sea&itag=18")
            waitFor { tv.fetchedBytes == 700 && tv.mediaUrl == "$stream?v=sea&itag=18" }
        } finally {
            web.stop()
        }
    }

    @Test
    fun theSignatureOpensTheWhiteboardsOnboardingThenItsBoardsWhereAFreeUsersNewBoardIsThePaywall() {
        // No paid(), so the user is free.
        connect()
        click("Cast")
        click("Signature")
        click("Get started")
        // whiteboard_limit is 0 by default: a free user's first board is past it.
        click("Create new whiteboard")
        waitText("Cancel anytime")
    }

    /** Opens, from the Cast tab, a board saved with [items] (a stroke by default). */
    private fun openSavedBoard(items: List<DrawnItem> = listOf(DrawnItem(points = listOf(Offset(20f, 120f), Offset(40f, 140f))))) {
        // The board is saved through the view model before the Cast tab is opened.
        lateinit var boards: WhiteboardViewModel
        connect().onActivity { activity ->
            boards = ViewModelProvider(activity)[WhiteboardViewModel::class.java]
            // Each item becomes its own ADD action, so an empty list saves a board with no items
            // and no steps.
            boards.postAction(WhiteboardAction.SaveBoard(activity, null, items.map { Action(ActionType.ADD, listOf(it)) }, emptyList(), items,
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)) {})
        }
        // Only one board is saved, so the Doc row tapped below is this one.
        waitFor { boards.viewState.value.savedBoards.size == 1 }
        click("Cast")
        click("Signature")
        click("Get started")
        // The saved board is found by its title, which starts with Doc.
        click("Doc ")
        // Six clickable nodes with their top between 20 and 70 px mean the board's upper bar is
        // laid out.
        waitFor { compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().count { it.boundsInWindow.top in 20f..70f } == 6 }
    }

    /** Taps the board's upper bar by place: back, undo, redo, save, clear, cast. */
    private fun barTap(i: Int) {
        // 600 ms clears the one-tap window before each tap.
        Thread.sleep(600)
        val bar = compose.onAllNodes(hasClickAction())
        // The bar's nodes are picked by their top edge between 20 and 70 px and sorted left to
        // right, so i counts from the left: 0 is back, 1 undo, 2 redo, 5 cast.
        bar[bar.fetchSemanticsNodes().withIndex().filter { it.value.boundsInWindow.top in 20f..70f }.sortedBy { it.value.boundsInWindow.left }[i].index].performClick()
    }

    /**
     * Taps the toolbar by place: its lowest row (pen, eraser, select, shape, line weight, palette),
     * or the panel above it (rectangle, oval, straight line).
     */
    private fun toolTap(i: Int, panel: Boolean = false) {
        Thread.sleep(600)
        val tools = compose.onAllNodes(hasClickAction())
        // Clickable nodes whose top is below 600 px form the toolbar and its panel.
        val below = tools.fetchSemanticsNodes().withIndex().filter { it.value.boundsInWindow.top > 600f }
        // The largest top is the lowest row; the smallest is the panel above it.
        val row = below.map { it.value.boundsInWindow.top }.let { if (panel) it.min() else it.max() }
        // i counts from the left within the chosen row, and an i past its end throws.
        tools[below.filter { it.value.boundsInWindow.top == row }.sortedBy { it.value.boundsInWindow.left }[i].index].performClick()
    }

    /**
     * A 400 ms swipe on the root, in root coordinates.
     */
    private fun drag(from: Offset, to: Offset) = compose.onAllNodes(isRoot())[0].performTouchInput { swipe(from, to, 400) }

    @Test
    fun aPaidUsersWidgetKeyReconnectsToTheLastTvAndReachesItAFreeUsersOpensTheAppAndWithNoSavedTvItAsksToConnect() {
        // paid() before connect, so the widget reads its user as premium.
        paid()
        connect()
        // The widget keeps its own connection, which its first composition sets up.
        WidgetStateHelper.init(app)
        // The widget helper must see the premium flag before its key is sent.
        waitFor { WidgetStateHelper.isPremium() }
        WidgetStateHelper.handleAction(app, RemoteKey.MUTE)
        // Mute reaches the TV as code 4 in set 5.
        waitFor { VizioTv.Key(5, 4, "KEYPRESS") in tv.keys }
        // With premium cleared, the same key must open the app instead of reaching the TV.
        SharePreferenceService(app).setIsPremium(false)
        WidgetStateHelper.handleAction(app, RemoteKey.MUTE)
        waitFor { shadowOf(app).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }
        // Only the first mute reached the TV.
        assertEquals(1, tv.keys.count { it.codeSet == 5 && it.code == 4 })
        // With no saved TV a key turns the widget to its connect view, which asks to connect in the app.
        app.getSharedPreferences("PrefShareKey_preferences", 0).edit().remove("lastDeviceConnected").commit()
        var noTv = false
        // This callback runs when there is no saved TV, and the wait relies on it.
        WidgetStateHelper.handleAction(app, RemoteKey.MUTE) { noTv = true }
        waitFor { noTv }
        // A one-off GlanceAppWidget whose only content is ConnectView.
        val view = object : GlanceAppWidget() { override suspend fun provideGlance(context: Context, id: GlanceId) = provideContent { ConnectView {} } }
        // Collects the text of every TextView in the view tree, depth first.
        fun texts(v: View): List<String> = listOfNotNull((v as? TextView)?.text?.toString()) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())
        // The view is composed at 300x300 dp, applied to a FrameLayout, and must contain Connect.
        assertTrue("Connect" in texts(runBlocking { view.compose(app, size = DpSize(300.dp, 300.dp)) }.apply(app, FrameLayout(app))))
    }

    @Test
    fun aPaidUsersNewBoardOpensEmptyAndADrawnLineAsksToBeSavedOnLeaving() {
        paid()
        connect()
        click("Cast")
        click("Signature")
        click("Get started")
        click("Create new whiteboard")
        // The same upper-bar check as in openSavedBoard.
        waitFor { compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().count { it.boundsInWindow.top in 20f..70f } == 6 }
        // The pen is the board's first tool.
        drag(Offset(100f, 300f), Offset(200f, 400f))
        // Back on a board with a drawn line prompts to save.
        barTap(0)
        waitText("Save your changes")
    }

    @Test
    fun aSavedBoardOpensWithItsItemsItsCastButtonOpensTheCastSettingsAndTheEraserPenUndoAndRedoWork() {
        openSavedBoard()
        answerable(Intent(Settings.ACTION_CAST_SETTINGS))
        // Index 5 is the cast button in the upper bar.
        barTap(5)
        // The intent is read right after the tap, so answerable comes first.
        assertEquals(Settings.ACTION_CAST_SETTINGS, started().action)
        // The eraser takes the stroke the board opened with, undo brings it back and redo takes it again.
        toolTap(1)
        drag(Offset(10f, 110f), Offset(60f, 160f))
        // Undo, then redo: the erased stroke comes back and is erased again.
        listOf(1, 2).forEach { barTap(it) }
        // The pen draws a line, which undo takes back.
        toolTap(0)
        drag(Offset(100f, 300f), Offset(200f, 400f))
        barTap(1)
        // Undo brings the erased stroke back, and the undo list saved with the board takes it away.
        repeat(2) { barTap(1) }
        // An empty board is left without a prompt to save it.
        barTap(0)
        // Back from an empty board goes straight to the board list.
        waitText("Create new whiteboard")
        // No save prompt came on the way out.
        assertTrue(!shown("Save your changes"))
    }

    @Test
    fun eachShapeIsDrawnAndTheSelectionMovesAnItemEachAnUndoableStep() {
        // An empty board, so every item on it is drawn here.
        openSavedBoard(emptyList())
        // The shape button draws rectangles, its panel ovals and straight lines.
        toolTap(3)
        drag(Offset(100f, 300f), Offset(200f, 400f))
        // Panel index 1 is the oval.
        toolTap(1, panel = true)
        drag(Offset(250f, 150f), Offset(350f, 250f))
        // Panel index 2 is the straight line.
        toolTap(2, panel = true)
        drag(Offset(250f, 450f), Offset(350f, 550f))
        // The selection moves the rectangle it starts on.
        toolTap(2)
        // The drag starts at 150,350, inside the rectangle drawn from 100,300 to 200,400.
        drag(Offset(150f, 350f), Offset(150f, 500f))
        // Three undos take back the move, the line and the oval: the rectangle stays, unsaved.
        repeat(3) { barTap(1) }
        // The rectangle is still there, so back asks to save.
        barTap(0)
        waitText("Save your changes")
    }

    /** Pairs the TV from the start and waits until the app counts it as connected. */
    private fun connect(): ActivityScenario<MainActivity> {
        // pair already waits for the token; this also waits for the remote's session.
        val scenario = pair()
        lateinit var remote: RemoteViewModel
        // The remote view model is read from the activity, the same instance its screens use.
        scenario.onActivity { remote = ViewModelProvider(it)[RemoteViewModel::class.java] }
        // Media goes through the TV's Connect SDK session, which the app opens beside the pairing and
        // sets up before it asks the volume.
        waitFor { remote.viewState.value.isConnected && !shown("Enter PIN") && tv.calls.any { it.startsWith("volume/get") } }
        // The returned scenario is still running and connected.
        return scenario
    }

    /** Taps a TV's row in the discover sheet. */
    private fun tapDevice(name: String) {
        // Every node with this name is matched, and the last of them is the one tapped.
        val rows = compose.onAllNodesWithContentDescription(name)
        // Waits until the last match has height and its top is on screen.
        waitFor { rows.fetchSemanticsNodes().lastOrNull()?.boundsInWindow?.let { it.height > 0 && it.top < app.resources.displayMetrics.heightPixels } == true }
        // The last match is the row tapped.
        rows.onLast().performClick()
        // Lets the tap's effects settle before the next step.
        compose.waitForIdle()
    }
}


/*
 * Starts KtorSever and fetches the URLs it hands out for local files over HTTP on loopback. It
 * fetches a byte range of a video, a whole image, and a PNG audio thumbnail. A path that was never
 * given out gets 404, and names with '+', space or '%' still resolve. NATIVE graphics mode gives
 * Robolectric real bitmap encoding, which the PNG check needs.
 */
package co.garrebex.remote.vizio.util.server

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** The app's media server: what a TV fetches for a cast. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KtorSeverTest {
    private fun get(url: String, range: String? = null): Pair<Int, ByteArray> {
        val c = URL(url.replace(Regex("//[^:/]+:"), "//127.0.0.1:")).openConnection() as HttpURLConnection
        range?.let { c.setRequestProperty("Range", it) }
        // HttpURLConnection throws on inputStream for status 400 and up, so error bodies are read
        // from errorStream.
        val body = (if (c.responseCode < 400) c.inputStream else c.errorStream).use { it.readBytes() }
        return c.responseCode to body
    }

    @Test
    fun servesSharedFilesWithRangesAndThumbnailsAndRefusesOthers() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Byte i holds the value i, so a range's content shows its offsets.
        val video = File(context.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(100) { it.toByte() }) }
        KtorSever.createService()
        val videoUrl = KtorSever.getUrlVideoFromUri(context, Uri.fromFile(video))
        val (status, bytes) = get(videoUrl, "bytes=10-19")
        assertEquals(206, status)
        // The range 10-19 is inclusive: 10 bytes, with values 10 to 19.
        assertArrayEquals(ByteArray(10) { (it + 10).toByte() }, bytes)
        assertEquals(100, get(KtorSever.getUrlImageFromUri(context, Uri.fromFile(video))).second.size)

        val (thumbStatus, png) = get(KtorSever.getUrlThumbAudioFormUri(context, Uri.fromFile(video)))
        assertEquals(200, thumbStatus)
        // A PNG file starts with 0x89 then "PNG", so bytes 1 to 3 are checked.
        assertEquals("PNG", String(png, 1, 3))

        val secret = File(context.cacheDir, "secret.txt").apply { writeText("not shared") }
        // Keeps the server's path and points the file parameter at a file never passed to a getUrl
        // method.
        val refused = videoUrl.substringBefore("?file=") + "?file=" + URLEncoder.encode(secret.path, "UTF-8")
        assertEquals(404, get(refused).first)
    }

    @Test
    fun servesSharedFilesWhoseNamesHoldPlusOrPercent() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // A '+' in a query decodes to a space, and '%' starts an escape, so this name checks that
        // encoding round-trips.
        val image = File(context.cacheDir, "a+b 100%.jpg").apply { writeBytes(ByteArray(7)) }
        KtorSever.createService()
        assertEquals(200 to 7, get(KtorSever.getUrlImageFromUri(context, Uri.fromFile(image))).let { it.first to it.second.size })
        assertEquals(200, get(KtorSever.getUrlVideoFromUri(context, Uri.fromFile(image))).first)
    }
}

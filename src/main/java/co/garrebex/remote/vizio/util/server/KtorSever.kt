/*
 * Serves files from this device over HTTP so another device on the network can fetch them by URL.
 * The getUrl methods register a file's path in the sharedPaths allowlist and build a URL that
 * carries the form-encoded path as the file query parameter. The three routes serve a path only if
 * it is in that set. createService must run before any URL is handed out, because it picks the
 * port the URLs embed and starts the Netty server without blocking. The image and video routes
 * stream the file itself, while the thumbnail route returns embedded artwork as a PNG or a drawn
 * grey placeholder.
 */
package co.garrebex.remote.vizio.util.server

import timber.log.Timber
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.media.MediaMetadataRetriever
import android.net.Uri
import co.garrebex.remote.vizio.util.Network
import co.garrebex.remote.vizio.util.file.FileUtil
import io.ktor.http.ContentDisposition
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.call
import io.ktor.server.application.install
import io.ktor.server.engine.embeddedServer
import io.ktor.server.netty.Netty
import io.ktor.server.plugins.autohead.AutoHeadResponse
import io.ktor.server.plugins.callloging.CallLogging
import io.ktor.server.plugins.contentnegotiation.ContentNegotiation
import io.ktor.server.plugins.cors.routing.CORS
import io.ktor.server.plugins.defaultheaders.DefaultHeaders
import io.ktor.server.plugins.partialcontent.PartialContent
import io.ktor.server.response.header
import io.ktor.server.response.respond
import io.ktor.server.response.respondBytes
import io.ktor.server.response.respondFile
import io.ktor.server.response.respondText
import io.ktor.server.routing.get
import io.ktor.server.routing.route
import io.ktor.server.routing.routing
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.ServerSocket
import java.net.URLEncoder
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("MagicNumber", "RedundantSuspendModifier")
object KtorSever {
    /**
     * Stays 0 until createService assigns it, so a URL built earlier carries port 0.
     */
    var port = 0

    const val TAG = "KtorSever"
    /**
     * These route segments are shared by the URL builders and the routing block, so a URL always
     * names an existing route.
     */
    const val File = "file"
    const val Image = "image"
    const val Video = "video"
    const val Thumbnail = "thumbnail"

    /**
     * Holds the allowlist of served paths. A request path must equal a stored string exactly after
     * the server decodes the query. The set is concurrent so registration and request handling can
     * touch it at the same time, and adding the same path twice leaves one entry.
     */
    private val sharedPaths: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /**
     * Registers a path as servable and returns the exact string that later requests must match.
     */
    private fun sharePath(context: Context, uri: Uri): String {
        // Roots the resolved path. For example, "storage/emulated/0/a.mp3" becomes
        // "/storage/emulated/0/a.mp3", and a path that is already absolute keeps its value.
        val path: String = File("/", FileUtil.pathFromUri(context, uri)).path
        sharedPaths.add(path)
        return path
    }

    /**
     * Binds port 0 so the OS picks an unused port, reads it, and closes the socket so the server
     * can bind that number afterwards.
     */
    fun getFreePort(): Int {
        val ss = ServerSocket(0)
        val port = ss.localPort
        ss.close()
        return port
    }

    fun getUrlImageFromUri(context: Context, uri: Uri): String {
        // Form-encoding keeps the whole path as one query value. For example, "/storage/My
        // Song.jpg" is sent as "%2Fstorage%2FMy+Song.jpg".
        val encodedPath = URLEncoder.encode(sharePath(context, uri), "UTF-8")
        return "http://${Network.getIpAddress(context)}:$port/$Image?file=$encodedPath"
    }

    /**
     * Used for audio files. The thumbnail route extracts their embedded cover art rather than
     * returning the file.
     */
    fun getUrlThumbAudioFormUri(context: Context, uri: Uri): String {
        val encodedPath =
            URLEncoder.encode(sharePath(context, uri), "UTF-8")
        return "http://${Network.getIpAddress(context)}:$port/$Thumbnail?file=$encodedPath"
    }

    fun getUrlVideoFromUri(context: Context, uri: Uri): String {
        val encodedPath = URLEncoder.encode(sharePath(context, uri), "UTF-8")
        // Builds the same URL shape as the other builders, pointing at the video route.
        return "http://" + Network.getIpAddress(context) + ":" + port + "/$Video?file=" + encodedPath
    }

    /**
     * Each call picks a new port, overwrites port, and starts another server instance. URLs made
     * before the call keep the old port.
     */
    fun createService() {
        port = getFreePort()
        embeddedServer(Netty, port = port, host = "0.0.0.0") {
            install(DefaultHeaders) {
                // These headers go on every response from every route, thumbnails included.
                // Accept-Ranges tells clients they may request byte ranges.
                header("Accept-Ranges", "bytes")
                header("transferMode.dlna.org", "Streaming")
                header(
                    "contentFeatures.dlna.org",
                    "DLNA.ORG_PN=MPEG_PS_PAL;" +
                        "DLNA.ORG_OP=01;DLNA.ORG_FLAGS=01700000000000000000000000000000"
                )
                header("Connection", "Keep-Alive")
            }
            install(CallLogging)
            install(ContentNegotiation)
            // A HEAD request runs the GET handler but drops the body, so clients can probe size
            // and type.
            install(AutoHeadResponse)
            install(CORS) {
                // Allows cross-origin requests from any origin.
                anyHost()
            }
            // Turns a Range request into a 206 response holding only the requested bytes, which
            // lets players seek in large files.
            install(PartialContent)

            routing {
                route("/$Image") {
                    get("{file...}") {
                        try {
                            Timber.tag(TAG)
                            Objects.toString(call.parameters)
                            Timber.d("")
                            call.parameters["file"]?.let { file ->
                                withContext(Dispatchers.IO) {
                                    val targetFile = File(file)
                                    // A path must be registered and still present on disk; either
                                    // failure gives 404.
                                    if (sharedPaths.contains(file) && targetFile.exists()) {
                                        Timber.tag(TAG)
                                        Timber.d("")
                                        // Ktor picks the Content-Type from the file extension.
                                        call.respondFile(targetFile)
                                    } else {
                                        call.respondText(
                                            "File not found",
                                            status = HttpStatusCode.NotFound
                                        )
                                    }
                                }
                            } ?: run {
                                Timber.tag(TAG)
                                Timber.d("")
                                call.respondText(
                                    "Missing file URL",
                                    status = HttpStatusCode.BadRequest
                                )
                            }
                        } catch (e: Exception) {
                            Timber.tag(TAG)
                            e.message
                            Timber.e("")
                        }
                    }
                }
                route("/$Video") {
                    get("{file...}") {
                        try {
                            Timber.tag(TAG)
                            Objects.toString(call.parameters)
                            Timber.d("")
                            val fileParam = call.parameters["file"]
                            if (fileParam != null) {
                                withContext(Dispatchers.IO) {
                                    val targetFile = File(fileParam)
                                    if (sharedPaths.contains(fileParam) && targetFile.exists()) {
                                        // Marks the response as an attachment named "video", so
                                        // browsers offer a download. Range support still applies.
                                        call.response.header(
                                            HttpHeaders.ContentDisposition,
                                            ContentDisposition.Attachment.withParameter(
                                                ContentDisposition.Parameters.FileName,
                                                "video"
                                            ).toString()
                                        )
                                        call.respondFile(targetFile)
                                    } else {
                                        call.respondText(
                                            "File not found",
                                            status = HttpStatusCode.NotFound
                                        )
                                    }
                                }
                            } else {
                                Timber.tag(TAG)
                                Timber.d("")
                                call.respondText(
                                    "Missing file URL",
                                    status = HttpStatusCode.BadRequest
                                )
                            }
                        } catch (e: Exception) {
                            Timber.tag(TAG)
                            e.message
                            Timber.e("")
                        }
                    }
                }
                route("/$Thumbnail") {
                    get("{file...}") {
                        try {
                            Timber.tag(TAG)
                            Objects.toString(call.parameters)
                            Timber.d("")
                            call.parameters["file"]?.let { filePath ->
                                withContext(Dispatchers.IO) {
                                    try {
                                        // Only the allowlist is checked here. A registered path
                                        // that no longer exists makes setDataSource throw, which
                                        // the inner catch turns into a 500.
                                        if (!sharedPaths.contains(filePath)) {
                                            call.respondText(
                                                "File not found",
                                                status = HttpStatusCode.NotFound
                                            )
                                            return@withContext
                                        }

                                        val retriever = MediaMetadataRetriever()
                                        // The finally block releases the retriever even when
                                        // setDataSource throws. embeddedPicture is null when the
                                        // media has no artwork.
                                        val artBytes = try {
                                            retriever.setDataSource(filePath)
                                            retriever.embeddedPicture
                                        } finally {
                                            retriever.release()
                                        }

                                        var bitmap: Bitmap? = null
                                        if (artBytes != null) {
                                            // decodeByteArray returns null for bytes it cannot
                                            // decode. The !! below then throws, which ends in the
                                            // 500 response.
                                            bitmap = BitmapFactory.decodeByteArray(
                                                artBytes,
                                                0,
                                                artBytes.size
                                            )
                                        } else {
                                            // Placeholder image when the media has no embedded artwork
                                            bitmap = Bitmap.createBitmap(
                                                300,
                                                300,
                                                Bitmap.Config.ARGB_8888
                                            )
                                            val canvas = Canvas(bitmap)
                                            canvas.drawColor(Color.LTGRAY)
                                            val textPaint = Paint().apply {
                                                color = Color.DKGRAY
                                                textSize = 40f
                                                textAlign = Paint.Align.CENTER
                                            }
                                            // With CENTER alignment, x is the horizontal middle. y
                                            // is the text baseline, so the glyphs sit just above
                                            // the middle of the 300×300 tile.
                                            val x = canvas.width / 2f
                                            val y = canvas.height / 2f
                                            canvas.drawText("No Thumbnail", x, y, textPaint)
                                        }

                                        val stream = ByteArrayOutputStream()
                                        // PNG is lossless, so the quality value 100 has no effect
                                        // on the output.
                                        bitmap!!.compress(Bitmap.CompressFormat.PNG, 100, stream)
                                        val byteArray = stream.toByteArray()

                                        // Embedded art is re-encoded as PNG, so the Content-Type
                                        // is PNG whatever the original format was.
                                        call.respondBytes(byteArray, ContentType.Image.PNG)
                                    } catch (e: Exception) {
                                        Timber.tag(TAG)
                                        Timber.v("")
                                        // Sets the status first so the message that follows goes
                                        // out as a 500.
                                        call.response.status(HttpStatusCode.InternalServerError)
                                        call.respond("Failed to generate thumbnail")
                                    }
                                }
                            } ?: run {
                                Timber.tag(TAG)
                                Timber.d("")
                                call.respondText(
                                    "Missing file URL",
                                    status = HttpStatusCode.BadRequest
                                )
                            }
                        } catch (e: Exception) {
                            Timber.tag(TAG)
                            e.message
                            Timber.e("")
                        }
                    }
                }
            }
        }.start(wait = false)
    }
}

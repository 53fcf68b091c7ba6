/*
 * Controls a media device through a local WebSocket session plus HTTP calls through
 * ApiRukoService. initAddress points ApiRukoService at the device on PORT, reads device info, and
 * opens the socket. The socket answers the first authenticate challenge, subscribes to events, and
 * turns media-player-state notifications into ManagerListener calls. cast sends local photo, audio
 * and video as socket input requests; online types go through castOnline, which launches or
 * installs appId over HTTP before posting the item. getPlayState polls the player once a second in
 * the scope kept in jobMedia, and disconnect and reconnect reset isAuth and replace the socket.
 */
package co.garrebex.fluttv.service.roku

import timber.log.Timber
import android.util.Base64

import co.garrebex.fluttv.community.Community.ManagerListener
import co.garrebex.fluttv.community.Community.SeekingInfo
import co.garrebex.fluttv.community.Community.StateInfo
import co.garrebex.fluttv.service.roku.data.AuthenticationCode
import co.garrebex.fluttv.service.roku.data.MediaRoku
import co.garrebex.fluttv.service.roku.data.MediaRokuType
import co.garrebex.fluttv.service.roku.network.ApiRukoService

import com.google.gson.Gson

import java.io.StringReader
import java.net.URL
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

/**
 * Callers share one object through the companion's instance, so all fields below carry state
 * across casts and reconnects.
 */
class RokuSocket {
    private var webSocket: WebSocket? = null
    /**
     * Sent as param-channel-id in cast requests and matched against param-channel-id in state
     * notifications.
     */
    private var channelId = "15985"
    /**
     * Launched or installed before every online cast, and also accepted as a matching channel in
     * state notifications.
     */
    private var appId = "570218"
    /**
     * Set when the first authenticate notification on a connection is answered, so later
     * challenges on that connection are ignored; disconnect and reconnect clear it.
     */
    private var isAuth = false
    /**
     * Scope of the delayed reconnect started by onFailure; it is cancelled once a new connection
     * has authenticated.
     */
    private var jobReconnect: CoroutineScope? = null
    /**
     * Request-id counter; starting at -1 makes the first id handed out "0".
     */
    private var _id = -1
    /**
     * Host kept by initAddress so reconnect can open a new socket without being passed it again.
     */
    private var urlAddress: String? = null

    private var managerListener: ManagerListener? = null
    /**
     * Scope running the getPlayState polling loop; cancelling it stops polling, which cast,
     * stopMedia and disconnect rely on.
     */
    private var jobMedia: CoroutineScope? = null

    companion object {
        val TAG = "RokuSocketManager"
        val instance = RokuSocket()
        val PORT = 8060
    }

    fun setManagerListener(managerListener: ManagerListener) {
        this.managerListener = managerListener
    }

    /**
     * Returns the state attribute of the first player start tag, such as "play" for <player
     * state="play">. Returns null when there is no player tag, no state attribute, or the XML
     * fails to parse.
     */
    private fun getStateMedia(xml: String): String? {
        return try {
            val factory = XmlPullParserFactory.newInstance()
            val parser = factory.newPullParser()
            parser.setInput(StringReader(xml))
            var eventType = parser.eventType
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    val tagName = parser.name
                    if (tagName == "player") {
                        val stateValue = parser.getAttributeValue(null, "state")
                        return stateValue
                    }
                }
                eventType = parser.next()
            }
            null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Reads the number from the first "<position>N ms</position>", so "<position>15320
     * ms</position>" gives "15320". Blank input or no match gives "0"; the \d+ group keeps the
     * result parseable by toLong.
     */
    private fun getPositionMedia(xml: String): String {
        if (xml.isBlank()) {
            return "0"
        }
        var position = "0"

        val regex = Regex("""<position>(\d+) ms</position>""")
        val matchResult = regex.find(xml)

        matchResult?.let {
            val positionValue = it.groupValues[1]
            position = positionValue.trim()
        }

        return position
    }

    /**
     * Same rule as getPositionMedia for the duration element: "<duration>60000 ms</duration>"
     * gives "60000", anything else gives "0".
     */
    private fun getDurationMedia(xml: String): String {
        if (xml.isBlank()) {
            return "0"
        }
        val regex = Regex("""<duration>(\d+) ms</duration>""")
        val matchResult = regex.find(xml)

        matchResult?.let {
            val pos = it.groupValues[1]
            return pos.trim()
        }
        return "0"
    }

    private fun getDecoderStateMedia(xml: String): String {

        return xml.substringAfter("decoder_state=\"", "").substringBefore("\"")
    }

    /**
     * Takes the text between the first error=" and the next quote, so error="true" yields "true".
     * With no such attribute, substringAfter's empty default makes the result "".
     */
    private fun getErrorMedia(xml: String): String {

        return xml.substringAfter("error=\"", "").substringBefore("\"")
    }


    /**
     * Increments before reading, so successive calls return "0", "1", "2" and so on.
     */
    private fun getRequestId(): String {
        _id++
        return _id.toString()
    }

    /**
     * Opens the session socket and installs the listener that handles authentication, state
     * notifications and reconnect. The new socket replaces the webSocket field right away, which
     * the onFailure identity checks use to tell the current socket from stale ones.
     */
    private fun connectSocket(urlAddress: String) {
        val url ="ws://${urlAddress}:${PORT}/ecp-session"
        Timber.tag(TAG)
        Timber.d("")
        val builder = OkHttpClient.Builder()
        // Caps each call made through this client at 60 seconds.
        builder.callTimeout(60, TimeUnit.SECONDS)
        val client = builder.build()
        // The ecp-2 subprotocol header and the /ecp-session path select the session endpoint on
        // PORT.
        webSocket = client.newWebSocket(
            Request.Builder().url(url)
                .addHeader("Sec-WebSocket-Origin", "Android")
                .addHeader("Sec-WebSocket-Protocol", "ecp-2")
                .build(),
            object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: Response) {
                    super.onOpen(webSocket, response)
                    Timber.tag(TAG)
                    Timber.d("")
                }
                override fun onMessage(webSocket: WebSocket, text: String) {
                    super.onMessage(webSocket, text)
                    Timber.tag(TAG)
                    Timber.d("")
                    // Any missing key read with getString throws JSONException, which the catch
                    // below logs, so malformed or partial notifications are dropped without a
                    // listener call.
                    try {
                        val json = JSONObject(text)
                        if (!json.isNull("notify")) {
                            val notify = json.getString("notify")
                            if (notify == "authenticate") {
                                // Only the first challenge per connection is answered; isAuth
                                // stays true until disconnect or reconnect.
                                if (!isAuth) {
                                    isAuth = true
                                    val id = getRequestId()
                                    val paramChallenge = json.getString("param-challenge")
                                    sendSocketAuthenticate(id, paramChallenge)
                                    // Uses the same request id as the authenticate request, then
                                    // subscribes without waiting for the authentication reply.
                                    sendSocketRequestEvents(id)
                                    // A connection that reached authentication cancels any
                                    // reconnect still waiting from an earlier failure.
                                    jobReconnect?.cancel()
                                }
                            } else if (notify == "media-player-state-changed") {

                                // Notifications from other channels are ignored; either channelId
                                // or appId counts as a match.
                                if (json.getString("param-channel-id") == channelId || json.getString("param-channel-id") == appId) {

                                    if (!json.isNull("param-media-player-state")) {

                                        val state = json.getString("param-media-player-state")

                                        when (state) {
                                            "play" -> {
                                                managerListener?.notifyMediaPlayState(StateInfo(true))
                                            }
                                            "pause" -> {
                                                managerListener?.notifyMediaPlayState(StateInfo(false))
                                            }
                                            "buffer" -> {
                                                // While buffering, the listener sees a paused state
                                                // and a zeroed position and duration, and polling
                                                // starts to pick up the real progress.
                                                managerListener?.notifyMediaPlayState(StateInfo(false))
                                                managerListener?.notifyMediaSeeking(SeekingInfo(0L, 0L))
                                                getPlayState()
                                            }
                                            else -> {
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                    super.onMessage(webSocket, bytes)
                    Timber.tag(TAG)
                    Timber.d("")
                }

                override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                    super.onFailure(webSocket, t, response)
                    Timber.tag(TAG)
                    Timber.e("")
                    // Only a failure of the current socket reconnects, five seconds later and
                    // only if that socket is still the current one, using the stored urlAddress. A
                    // normal close does not.
                    if (webSocket === this@RokuSocket.webSocket) {
                        jobReconnect = CoroutineScope(Dispatchers.IO).apply {
                            launch {
                                delay(5_000)
                                if (webSocket === this@RokuSocket.webSocket) reconnect()
                            }
                        }
                    }
                }

                override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                    super.onClosed(webSocket, code, reason)
                    Timber.tag(TAG)
                    Timber.e("")
                }
            }
        )
    }

    /**
     * Logs the payload and sends it only when a socket exists; with webSocket null the message is
     * dropped silently.
     */
    private fun sendSocket(data: String) {
        Timber.tag(TAG)
        Timber.d("%s", data)
        webSocket?.send(data)
    }

    /**
     * Cancels any running progress poll first, then sends local media as a socket input request or
     * hands online types to castOnline. Photo, audio and video need a url that parses as a URL,
     * and video also needs a non-null thumbnail, mimeType and title, otherwise the !! or URL call
     * throws to the caller.
     */
    fun cast(mediaRoku: MediaRoku) {
        jobMedia?.cancel()
        val gSon = Gson()
        val id = getRequestId()
        val request = mutableMapOf<String, String>()
        request["request"] = "input"
        request["request-id"] = id
        request["param-channel-id"] = channelId

        // Media types not listed here send nothing.
        when(mediaRoku.type) {
            MediaRokuType.Photo -> {
                // Only the host of the URL is sent as the h value; the full URL goes in u.
                val urlConnect = URL(mediaRoku.url)
                val params = mapOf(
                    "a" to "sta",
                    "t" to "p",
                    "u" to mediaRoku.url!!,
                    "prefetch" to mediaRoku.url,
                    "h" to urlConnect.host.toString(),
                    "tr" to "cut"
                )
                // The params map is serialized to its own JSON string and stored as a string
                // value, so the outer toJson escapes its quotes; replaceParam is applied both to
                // this inner string and to the outer request.
                val phons = gSon.toJson(params)
                request["param-params"] = replaceParam(phons)
                val content = gSon.toJson(request)
                sendSocket(replaceParam(content))
            }
            MediaRokuType.Audio -> {
                val urlConnect = URL(mediaRoku.url)
                // Dots are stripped from the title, and songformat is the part of mimeType before
                // the slash, so "audio/mpeg" becomes "audio". Missing fields become empty strings
                // instead of failing.
                val params = mapOf(
                    "a" to "sta",
                    "t" to "a",
                    "u" to mediaRoku.url!!,
                    "h" to urlConnect.host.toString(),
                    "albumname" to mediaRoku.title?.replace(".", "").orEmpty(),
                    "songformat" to mediaRoku.mimeType?.split("/")?.first().orEmpty(),
                    "albumarturl" to mediaRoku.thumbnail.orEmpty(),
                    "artistname" to mediaRoku.artist.orEmpty(),
                    "songname" to mediaRoku.title?.replace(".", "").orEmpty()
                )
                val audios = gSon.toJson(params)
                request["param-params"] = replaceParam(audios)
                val content = gSon.toJson(request)
                sendSocket(replaceParam(content))
            }
            MediaRokuType.Video -> {
                val urlConnect = URL(mediaRoku.url)
                // Unlike audio, the video fields use !!, and resolution and frame rate are sent as
                // the fixed strings "720" and "30".
                val params = mapOf(
                    "a" to "sta",
                    "t" to "v",
                    "u" to mediaRoku.url!!,
                    "h" to "${urlConnect.host}:",
                    "k" to "${mediaRoku.thumbnail!!}",
                    "videoformat" to "${mediaRoku.mimeType?.split("/")?.first()!!}",
                    "videoname" to mediaRoku.title!!,
                    "videoresolution" to "720",
                    "framerate" to "30"
                )
                val videos = gSon.toJson(params)
                request["param-params"] = replaceParam(videos)
                val content = gSon.toJson(request)
                sendSocket(replaceParam(content))
            }

            // The four online types cancel the poll again and take the HTTP route in castOnline
            // instead of the socket.
            MediaRokuType.Youtube -> {
                jobMedia?.cancel()
                castOnline(mediaRoku)
            }
            MediaRokuType.OnlineMedia -> {
                jobMedia?.cancel()
                castOnline(mediaRoku)
            }

            MediaRokuType.IPTV -> {
                jobMedia?.cancel()
                castOnline(mediaRoku)
            }

            MediaRokuType.OnlineImages -> {
                jobMedia?.cancel()
                castOnline(mediaRoku)
            }

            else -> {

            }
        }
    }

    /**
     * Each branch starts its own IO coroutine that waits for isLaunchedChannel(appId) and posts
     * the item through rokuClient.input only if the flow emits true. Nothing is sent on false, and
     * nothing is sent when the flow ends without a value, as it does after an install request.
     * Failures inside the coroutine are caught by runCatching and only logged.
     */
    private fun castOnline(mediaRoku: MediaRoku) {
        try {
            when (mediaRoku.type) {
                MediaRokuType.OnlineMedia -> {
                    CoroutineScope(Dispatchers.IO).launch {
                        isLaunchedChannel(appId).collectLatest { isLaunched ->
                            if (isLaunched) {
                                kotlin.runCatching {
                                    val item = hashMapOf<String, String>()
                                    item["mediaType"] = "video"
                                    item["url"] = mediaRoku.url!!
                                    // The title is Base64 encoded with NO_PADDING; without NO_WRAP
                                    // Android appends a line terminator, which trim removes from
                                    // the end.
                                    item["title"] = Base64.encodeToString(mediaRoku.title?.toByteArray(),
                                        Base64.NO_PADDING).trim()
                                    item["urlImage"] = mediaRoku.thumbnail!!
                                    Timber.tag(TAG)
                                    Timber.d("")
                                    ApiRukoService.instance.rokuClient.input(item)
                                    Timber.tag(TAG)
                                    Timber.d("")
                                }.onFailure {
                                    Timber.tag(TAG)
                                    Timber.d("")
                                }
                            }
                        }
                    }
                }

                MediaRokuType.Youtube -> {
                    CoroutineScope(Dispatchers.IO).launch {
                        isLaunchedChannel(appId).collectLatest { isLaunched ->
                            if (isLaunched) {
                                kotlin.runCatching {
                                    val item = hashMapOf<String, String>()
                                    item["mediaType"] = "video"
                                    item["url"] = mediaRoku.url!!
                                    item["title"] = Base64.encodeToString(mediaRoku.title?.toByteArray(),
                                        Base64.NO_PADDING).trim()
                                    item["urlImage"] = mediaRoku.thumbnail!!
                                    Timber.tag(TAG)
                                    Timber.d("")
                                    ApiRukoService.instance.rokuClient.input(item)
                                    Timber.tag(TAG)
                                    Timber.d("")
                                }.onFailure {
                                    Timber.tag(TAG)
                                    Timber.d("")
                                }
                            }
                        }
                    }
                }

                MediaRokuType.IPTV -> {
                    CoroutineScope(Dispatchers.IO).launch {
                        isLaunchedChannel(appId).collectLatest { isLaunched ->
                            if (isLaunched) {
                                kotlin.runCatching {
                                    val item = hashMapOf<String, String>()
                                    item["mediaType"] = "video"
                                    item["url"] = mediaRoku.url!!
                                    item["title"] = Base64.encodeToString(mediaRoku.title?.toByteArray(),
                                        Base64.NO_PADDING).trim()
                                    item["urlImage"] = mediaRoku.thumbnail!!
                                    Timber.tag(TAG)
                                    Timber.d("")
                                    ApiRukoService.instance.rokuClient.input(item)
                                    Timber.tag(TAG)
                                    Timber.d("")
                                }.onFailure {
                                    Timber.tag(TAG)
                                    Timber.d("")
                                }
                            }
                        }
                    }
                }

                MediaRokuType.OnlineImages -> {
                    CoroutineScope(Dispatchers.IO).launch {
                        isLaunchedChannel(appId).collectLatest { isLaunched ->
                            if (isLaunched) {
                                kotlin.runCatching {
                                    val item = hashMapOf<String, String>()
                                    // Online images send only a mediaType of "photo" and the url,
                                    // with no title or image.
                                    item["mediaType"] = "photo"
                                    item["url"] = mediaRoku.url!!
                                    Timber.tag(TAG)
                                    Timber.d("")
                                    ApiRukoService.instance.rokuClient.input(item)
                                    Timber.tag(TAG)
                                    Timber.d("")
                                }.onFailure {
                                    Timber.tag(TAG)
                                    Timber.d("")
                                }
                            }
                        }
                    }
                }
                else -> {}
            }
        } catch (_: Exception) {}
    }

    /**
     * Replaces any previous poll with a new loop whose scope is stored in jobMedia. Each pass
     * waits one second, queries the media player over HTTP, and maps the state to listener calls.
     * Calls to jobMedia?.cancel() inside the loop cancel that stored scope; the current pass
     * finishes its non-suspending calls and the next delay ends the loop.
     */
    fun getPlayState() {
        jobMedia?.cancel()
        // Position from the previous "play" reading, used to detect progress; it starts at 0 so
        // the first nonzero position counts as moving.
        var lastPosition: Long = 0

        val coroutine = CoroutineScope(Dispatchers.IO)
        coroutine.launch {
            // Polls the media player state once a second while the scope is alive
            while (isActive) {
                delay(1000)
                try {
                    // Polling skips the HTTP query while no socket exists, so a disconnected
                    // session keeps looping without reporting.
                    if (webSocket != null) {
                        kotlin.runCatching {
                            ApiRukoService.instance.rokuClient.queryMediaPlayer()
                        }.onSuccess { response ->
                            val responseText = response.body()?.charStream()?.readText()
                            if (responseText != null) {
                                Timber.tag(TAG)
                                Timber.d("")
                                Timber.tag(TAG)
                                Timber.d("")
                                val state = getStateMedia(responseText)
                                state?.let {
                                    when (it) {
                                        "play" -> {
                                            // Example: readings of 1200, 2200 and 2200 ms report
                                            // playing, playing, and then on the third pass the
                                            // unchanged nonzero position notifies StateInfo(null,
                                            // true) and stops polling.
                                            val position = getPositionMedia(responseText)
                                            val duration = getDurationMedia(responseText)
                                            managerListener?.notifyMediaSeeking(SeekingInfo(duration.toLong(), position.toLong()))
                                            val currentPosition: Long = position.toLong()

                                            if (lastPosition != currentPosition) {
                                                managerListener?.notifyMediaPlayState(StateInfo(true))
                                                lastPosition = currentPosition
                                            } else if (lastPosition != 0L) {
                                                // Position unchanged since the last pass and not 0:
                                                // the poll stops and the listener gets
                                                // StateInfo(null, true). An unchanged 0, as at the
                                                // start, keeps polling silently.
                                                jobMedia?.cancel()
                                                managerListener?.notifyMediaPlayState(StateInfo(null, true))
                                            }
                                            Timber.tag(TAG)
                                            Timber.d("")

                                            // Compares the duration string with the position
                                            // string, so with duration "60000" and position
                                            // "60000" the end is reported; a duration of "0" never
                                            // matches, so unknown lengths do not end the poll
                                            // here.
                                            if (getDurationMedia(responseText) == position && getDurationMedia(
                                                    responseText) != "0") {
                                                managerListener?.notifyMediaPlayState(StateInfo(null, true))
                                                jobMedia?.cancel()
                                            }
                                        }

                                        "stop" -> {
                                            // "stop" notifies StateInfo(null, true) and ends
                                            // polling, while "close" below ends polling without
                                            // notifying.
                                            managerListener?.notifyMediaPlayState(StateInfo(null, true))
                                            Timber.tag(TAG)
                                            Timber.d("")
                                            jobMedia?.cancel()
                                        }

                                        "close" -> {
                                            jobMedia?.cancel()
                                        }

                                        "pause" -> {
                                            managerListener?.notifyMediaPlayState(StateInfo(false))
                                            Timber.tag(TAG)
                                            Timber.d("")
                                        }
                                        else -> {
                                            // For other states, an error="true" attribute notifies
                                            // StateInfo(null, null, false) and stops polling;
                                            // otherwise the loop continues.
                                            val error = getErrorMedia(responseText)
                                            if (error == "true") {
                                                managerListener?.notifyMediaPlayState(StateInfo(null, null, false))
                                                jobMedia?.cancel()
                                                Timber.tag(TAG)
                                                Timber.d("")
                                            }
                                        }
                                    }
                                }
                            }
                        }.onFailure {
                            Timber.tag(TAG)
                            Timber.d("%s", it)
                        }
                    } else {
                        Timber.tag(TAG)
                        Timber.d("")
                    }
                } catch (e: Exception) {
                    Timber.tag("_isLaunchedChannel")
                    Timber.e("")
                }
            }

        }
        jobMedia = coroutine
    }

    /**
     * Queries the active apps and emits true if the response body contains _appId anywhere as a
     * substring, false otherwise. It emits nothing when the request fails or the body is null, so
     * firstOrNull then yields null.
     */
    private fun isInstalledApp(_appId: String): Flow<Boolean> = flow {
        kotlin.runCatching {
            ApiRukoService.instance.rokuClient.queryActiveApps()
        }.onSuccess { response ->
            val results = response.body()?.charStream()?.readText()
            if (results != null) {
                if (results.contains(_appId)) {
                    emit(true)
                } else {
                    emit(false)
                }
                Timber.tag(TAG)
                Timber.d("")
            }
        }.onFailure {
            Timber.tag(TAG)
            Timber.d("")
        }
    }

    // Launches the channel; when it is not installed, the install request is sent instead
    private suspend fun isLaunchedChannel(_appId: String): Flow<Boolean> = flow {
        // Tells outcomes apart by the HTTP reason phrase of the launch response, not its status
        // code. "OK" or "No Content" waits 500 ms and emits true.
        try {
            kotlin.runCatching {
                ApiRukoService.instance.rokuClient.launchApp(_appId)
            }.fold(
                onSuccess = { launchChannelResponse ->
                    Timber.tag(TAG)
                    Timber.d("")
                    val message = launchChannelResponse.raw().message
                    when (message) {
                        "OK", "No Content" -> {
                            kotlinx.coroutines.delay(500)
                            emit(true)
                        }
                        "Not Found" -> {
                            // The test is true when isInstalledApp emitted false or nothing, and
                            // then install is requested with no emission. Only an emitted true
                            // takes the else branch, which waits 500 ms and emits true.
                            if (isInstalledApp(_appId).firstOrNull()?.let { !it } != false) {
                                ApiRukoService.instance.rokuClient.install(_appId)
                            } else {
                                kotlinx.coroutines.delay(500)
                                emit(true)
                            }
                        }
                        else -> {
                            if (isInstalledApp(_appId).firstOrNull()?.let { !it } != false) {
                                ApiRukoService.instance.rokuClient.install(_appId)
                            } else {
                                kotlinx.coroutines.delay(500)
                                emit(true)
                            }
                        }
                    }
                },
                onFailure = {
                    Timber.tag(TAG)
                    Timber.d("")
                    emit(false)
                }
            )
        } catch (e: Throwable) {
            Timber.tag("_isLaunchedChannel")
            Timber.w("")
            emit(false)
        }
    }


    private fun replaceParam(data: String): String {
        var output = data
        output = output.replace("\\u003d", "=")
        output = output.removeSurrounding("\\")
        return output
    }

    /**
     * Answers the challenge with the value AuthenticationCode.parseCode derives from
     * param-challenge, sent as param-response under the given request id.
     */
    private fun sendSocketAuthenticate(currentId: String, paramChallenge: String) {
        val gSon = Gson()
        val request = mutableMapOf<String, String>()
        request["request"] = "authenticate"
        request["request-id"] = currentId
        val authCode = AuthenticationCode.parseCode(paramChallenge)
        request["param-response"] = authCode
        val data = gSon.toJson(request)
        sendSocket(data)
    }

    private fun sendSocketRequestEvents(currentId: String) {
        val gSon = Gson()
        val request = mutableMapOf<String, String>()
        request["request"] = "request-events"
        request["request-id"] = currentId
        // Each event name is prefixed with "+" and the whole comma-separated string is sent as a
        // single value.
        request["param-events"] = "+language-changed,+language-changing,+media-player-state-changed,+plugin-ui-run,+plugin-ui-run-script,+plugin-ui-exit,+screensaver-run,+screensaver-exit,+plugins-changed,+sync-completed,+power-mode-changed,+volume-changed,+textedit-opened,+textedit-closed,+textedit-changed,+device-name-changed,+device-location-changed,+audio-setting-changed,+audio-settings-invalidated,+language-changed,+language-changing,+media-player-state-changed,+plugin-ui-run,+plugin-ui-run-script,+plugin-ui-exit,+screensaver-run,+screensaver-exit,+plugins-changed,+sync-completed,+power-mode-changed,+volume-changed,+textedit-opened,+textedit-closed,+textedit-changed,+device-name-changed,+device-location-changed,+audio-setting-changed,+audio-settings-invalidated,+language-changed,+language-changing,+media-player-state-changed,+plugin-ui-run,+plugin-ui-run-script,+plugin-ui-exit,+screensaver-run,+screensaver-exit,+plugins-changed,+sync-completed,+power-mode-changed,+volume-changed,+textedit-opened,+textedit-closed,+textedit-changed,+device-name-changed,+device-location-changed,+audio-setting-changed,+audio-settings-invalidated,+language-changed,+language-changing,+media-player-state-changed,+plugin-ui-run,+plugin-ui-run-script,+plugin-ui-exit,+screensaver-run,+screensaver-exit,+plugins-changed,+sync-completed,+power-mode-changed,+volume-changed,+textedit-opened,+textedit-closed,+textedit-changed,+device-name-changed,+device-location-changed,+audio-setting-changed,+audio-settings-invalidated"
        val data = gSon.toJson(request)
        sendSocket(data)
    }

    /**
     * Sends a "Play" key-press with a fresh request id; the device applies this key to whatever is
     * playing, so the same call serves for both play and pause.
     */
    fun sendPlayPause() {
        val gSon = Gson()
        val id = getRequestId()
        val request = mutableMapOf<String, String>()
        request["request"] = "key-press"
        request["request-id"] = id
        request["param-key"] = "Play"
        val data = gSon.toJson(request)
        sendSocket(data)
    }

    /**
     * This must run before any cast or poll, because it sets the HTTP base URL that every
     * rokuClient call depends on and the host that reconnect reuses. The device-info query runs in
     * the background and does not wait for the socket to open.
     */
    fun initAddress(urlAddress: String) {
        this.urlAddress = urlAddress
        val baseUrl = "http://${urlAddress}:${PORT}"
        ApiRukoService.instance.configService(baseUrl, null)
        CoroutineScope(Dispatchers.IO).launch {
            kotlin.runCatching {
                ApiRukoService.instance.rokuClient.queryDeviceInfo()
            }.onSuccess { response ->
                val result = response.body()?.charStream()?.readText()
                if (result != null) {
                    Timber.tag(TAG)
                    Timber.d("%s", result)
                    // The listener is told whether the device reports itself as a TV; no listener
                    // call is made when the query fails or the body is null.
                    val isTV = checkTV(result)
                    managerListener?.notifyIsTV(isTV)
                }
            }.onFailure {
                Timber.tag(TAG)
                Timber.d("%s", it.message)
            }
        }
        connectSocket(urlAddress)
    }


    /**
     * Returns the text of the first is-tv element as a boolean, so <is-tv>false</is-tv> gives
     * false. When the element is missing entirely, the result is true.
     */
    private fun checkTV(xml: String): Boolean {
        val parser = org.xmlpull.v1.XmlPullParserFactory.newInstance().newPullParser()
        parser.setInput(StringReader(xml))
        var eventType = parser.eventType

        while (eventType != org.xmlpull.v1.XmlPullParser.END_DOCUMENT) {
            if (eventType == org.xmlpull.v1.XmlPullParser.START_TAG && parser.name == "is-tv") {
                parser.next()
                return parser.text.toBoolean()
            }
            eventType = parser.next()
        }
        return true
    }

    /**
     * Stops only the progress poll; the socket stays open.
     */
    fun stopMedia() {
        jobMedia?.cancel()
    }

    /**
     * Clears isAuth so the next connection answers its challenge, and stops polling.
     */
    fun disconnect() {
        isAuth = false
        jobMedia?.cancel()
        val socket = webSocket
        // Clearing the field before cancel means a failure callback from this socket no longer
        // matches webSocket, so onFailure schedules no reconnect.
        webSocket = null
        socket?.cancel()
    }

    /**
     * Reconnect is triggered by the delayed failure handler and can also be called directly. It
     * cancels the current socket and, if initAddress has stored a host, opens a new one to that
     * host.
     */
    fun reconnect() {
        Timber.tag(TAG)
        Timber.d("")
        // Reset first so the new connection's authenticate notification is answered instead of
        // ignored.
        isAuth = false
        webSocket?.cancel()
        webSocket = null
        if (urlAddress != null) {
            connectSocket(urlAddress!!)
        }
    }



}

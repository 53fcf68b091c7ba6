// Stand-in for a TV as Connect SDK reaches it (a device, not rebuilt): answers SSDP searches for
// its service with a device description, and takes the Connect SDK stand-in's calls
// (POST /connectsdk/<call>): pairing, keys, volume, apps, text, power and media, fetching each
// media URL it is told to play. It keeps the device's state and records what it received.
package standin

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList

open class ConnectSdkDevice(
    val host: String = "127.0.0.1",
    val name: String,
    val manufacturer: String,
    /** The SSDP search target it answers; null for a device that is not found by SSDP. */
    val searchTarget: String?,
    /** "PIN_CODE" when a connect must be paired with pin first. */
    val pairing: String? = null,
    val pairingPin: String = "12345678",
    /** The port of its description and Connect SDK calls; 0 for any free one. */
    private val httpPort: Int = 0,
) {
    /** Connect SDK calls received, as "call params". */
    val calls = CopyOnWriteArrayList<String>()
    val apps = mutableListOf(mapOf("id" to "netflix", "name" to "Netflix", "icon" to "http://$host/netflix.png", "largeIcon" to ""))
    val launched = CopyOnWriteArrayList<String>()
    var paired = pairing == null
    var poweredOn = true
    var volume = 0.25
    var muted = false
    var playState = "Idle"
    var position = 0L
    var duration = 0L
    var mediaUrl: String? = null
    var fetchedBytes = -1
    val text = StringBuilder()
    protected val gson = Gson()
    private lateinit var dial: HttpServer
    private lateinit var ssdp: DatagramSocket
    val ssdpPort get() = ssdp.localPort
    val dialPort get() = dial.address.port

    open fun start(): ConnectSdkDevice {
        dial = HttpServer.create(InetSocketAddress(host, httpPort), 0)
        dial.createContext("/") { handleDial(it) }
        dial.start()
        // On every address, so that one search host reaches devices standing at other loopback hosts.
        ssdp = DatagramSocket(0)
        Thread({ answerSearches() }, "standin-ssdp").apply { isDaemon = true }.start()
        return this
    }

    open fun stop() {
        dial.stop(0)
        ssdp.close()
    }

    /** The Connect SDK device JSON (marshalled form) of this device's service. */
    fun marshalled(serviceClass: String) =
        org.json.JSONObject("""{"id":"uuid:standin-$name","ipAddress":"$host","friendlyName":"$name","manufacturer":"$manufacturer",""" +
            """"services":{"class":"$serviceClass","ipAddress":"$host","port":$dialPort}}""")

    private fun answerSearches() {
        val buf = ByteArray(2048)
        while (!ssdp.isClosed) {
            val packet = DatagramPacket(buf, buf.size)
            runCatching { ssdp.receive(packet) }.onFailure { return }
            val search = String(packet.data, 0, packet.length)
            val st = search.lines().firstOrNull { it.startsWith("ST:") }?.substringAfter(":")?.trim()
            if (!search.startsWith("M-SEARCH") || st == null || !answers(st)) continue
            val reply = "HTTP/1.1 200 OK\r\nST: $st\r\nUSN: uuid:standin-$name::$st\r\n" +
                "LOCATION: http://$host:$dialPort/dd.xml\r\n\r\n"
            ssdp.send(DatagramPacket(reply.toByteArray(), reply.length, packet.socketAddress))
        }
    }

    /** Whether it answers a search for this target. */
    protected open fun answers(st: String) = st == searchTarget

    /** Routes of a device of its own beside the Connect SDK ones; true when it answered. */
    protected open fun handleOther(ex: HttpExchange, path: String, body: String): Boolean = false

    @Synchronized
    private fun handleDial(ex: HttpExchange) {
        val path = ex.requestURI.path
        val body = ex.requestBody.bufferedReader().readText()
        if (path == "/dd.xml") {
            ex.responseHeaders.add("Application-URL", "http://$host:$dialPort/apps/")
            val xml = "<root><device><friendlyName>$name</friendlyName><manufacturer>$manufacturer</manufacturer>" +
                "<modelName>$name Model</modelName><modelNumber>M1</modelNumber><UDN>uuid:standin-$name</UDN></device></root>"
            return reply(ex, 200, xml)
        }
        if (!path.startsWith("/connectsdk/")) {
            if (!handleOther(ex, path, body)) reply(ex, 404, "")
            return
        }
        val call = path.removePrefix("/connectsdk/")
        val params = if (body.isBlank()) JsonObject() else gson.fromJson(body, JsonObject::class.java)
        calls += "$call $params"
        if (!paired && call != "connect" && call != "pair" && call != "disconnect") return error(ex, 401, "Not paired")
        val result: Any? = when (call) {
            "connect" -> if (paired) "ready" else mapOf("pairing" to pairing)
            "pair" -> if (params.get("key").asString == pairingPin) { paired = true; "ready" } else return error(ex, 401, "Wrong PIN")
            "disconnect" -> "ready"
            "volume/get" -> volume
            "volume/set" -> { volume = params.get("volume").asDouble; true }
            "volume/up" -> { volume = minOf(1.0, volume + 0.01); true }
            "volume/down" -> { volume = maxOf(0.0, volume - 0.01); true }
            "mute/set" -> { muted = params.get("mute").asBoolean; true }
            "mute/get" -> muted
            "power/off" -> { poweredOn = false; true }
            "app/list" -> apps
            "app/launch" -> { launched += params.get("id").asString; true }
            "app/browser" -> { launched += "browser:" + params.get("url").asString; true }
            "app/close" -> true
            "media/launch" -> {
                mediaUrl = params.get("url").asString
                fetchedBytes = runCatching { URL(mediaUrl).openStream().use { it.readBytes().size } }.getOrDefault(-1)
                if (fetchedBytes < 0) return error(ex, 500, "Cannot fetch $mediaUrl")
                playState = "Playing"; position = 0; duration = 60_000
                "session-1"
            }
            "media/play" -> { playState = "Playing"; true }
            "media/pause" -> { playState = "Paused"; true }
            "media/seek" -> { position = params.get("position").asLong; true }
            "media/close", "media/stop" -> { playState = "Idle"; mediaUrl = null; true }
            "media/playState" -> playState
            "media/position" -> position
            "media/duration" -> duration
            "text/send" -> { text.append(params.get("text").asString); true }
            "webapp/message" -> { text.append(params.get("message").asString); true }
            else -> if (call.startsWith("key/") || call.startsWith("channel/")) true else return error(ex, 404, "Not supported: $call")
        }
        reply(ex, 200, gson.toJson(mapOf("result" to result)))
    }

    protected fun error(ex: HttpExchange, code: Int, message: String) = reply(ex, code, gson.toJson(mapOf("error" to message)))

    protected fun reply(ex: HttpExchange, code: Int, text: String) {
        val bytes = text.toByteArray()
        ex.responseHeaders.add("Content-Type", if (text.startsWith("<")) "text/xml" else "application/json")
        ex.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }
}

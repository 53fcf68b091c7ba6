// Stand-in for a Vizio TV (a device, not rebuilt): answers the pairing, key and app-launch calls
// that VizioManager sends, over HTTPS with a self-signed certificate; answers SSDP/DIAL discovery
// with its device description; and takes the Connect SDK stand-in's calls (POST /connectsdk/...)
// for media, volume and text, fetching each media URL it is told to play. It records what it
// received.
package standin

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import java.security.KeyStore
import java.util.concurrent.CopyOnWriteArrayList
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import kotlin.random.Random

class VizioTv(val host: String = "127.0.0.1", val port: Int = 7345, val name: String = "Living Room TV") {
    data class Key(val codeSet: Int, val code: Int, val action: String)

    /** The code the TV shows while a pairing is pending. */
    var pin: String? = null
        private set
    var authToken: String? = null
    val keys = CopyOnWriteArrayList<Key>()
    val launchedApps = CopyOnWriteArrayList<JsonObject>()
    val requests = CopyOnWriteArrayList<String>()
    /** Connect SDK calls received, as "call params". */
    val calls = CopyOnWriteArrayList<String>()
    var volume = 0.25
    var playState = "Idle"
    var position = 0L
    var duration = 0L
    var mediaUrl: String? = null
    var fetchedBytes = -1
    var text = StringBuilder()
    private var pairingToken: Int? = null
    private val gson = Gson()
    private lateinit var server: HttpsServer
    private lateinit var dial: HttpServer
    private lateinit var ssdp: DatagramSocket
    val ssdpPort get() = ssdp.localPort
    val dialPort get() = dial.address.port

    fun start(): VizioTv {
        val store = KeyStore.getInstance("PKCS12")
        File(System.getProperty("standin.dir", "stubs/standin"), "vizio-tv.p12").inputStream().use { store.load(it, PASS) }
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(store, PASS) }
        val ssl = SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, null, null) }
        server = HttpsServer.create(InetSocketAddress(host, port), 0)
        server.httpsConfigurator = HttpsConfigurator(ssl)
        server.createContext("/") { handle(it) }
        server.start()
        dial = HttpServer.create(InetSocketAddress(host, 0), 0)
        dial.createContext("/") { handleDial(it) }
        dial.start()
        ssdp = DatagramSocket(0, InetAddress.getByName(host))
        Thread({ answerSearches() }, "standin-ssdp").apply { isDaemon = true }.start()
        return this
    }

    fun stop() {
        server.stop(0)
        dial.stop(0)
        ssdp.close()
    }

    private fun answerSearches() {
        val buf = ByteArray(2048)
        while (!ssdp.isClosed) {
            val packet = DatagramPacket(buf, buf.size)
            runCatching { ssdp.receive(packet) }.onFailure { return }
            val search = String(packet.data, 0, packet.length)
            val st = search.lines().firstOrNull { it.startsWith("ST:") }?.substringAfter(":")?.trim()
            if (!search.startsWith("M-SEARCH") || st != DIAL) continue
            val reply = "HTTP/1.1 200 OK\r\nST: $DIAL\r\nUSN: uuid:standin-vizio::$DIAL\r\n" +
                "LOCATION: http://$host:$dialPort/dd.xml\r\n\r\n"
            ssdp.send(DatagramPacket(reply.toByteArray(), reply.length, packet.socketAddress))
        }
    }

    @Synchronized
    private fun handleDial(ex: HttpExchange) {
        val path = ex.requestURI.path
        if (path == "/dd.xml") {
            ex.responseHeaders.add("Application-URL", "http://$host:$dialPort/apps/")
            val xml = "<root><device><friendlyName>$name</friendlyName><manufacturer>VIZIO</manufacturer>" +
                "<modelName>V505-J09</modelName><modelNumber>V505</modelNumber><UDN>uuid:standin-vizio</UDN></device></root>"
            return reply(ex, 200, xml)
        }
        val call = path.removePrefix("/connectsdk/")
        val params = ex.requestBody.bufferedReader().readText().let { if (it.isBlank()) JsonObject() else gson.fromJson(it, JsonObject::class.java) }
        calls += "$call $params"
        val result: Any? = when (call) {
            "connect", "disconnect" -> "ready"
            "volume/get" -> volume
            "volume/set" -> { volume = params.get("volume").asDouble; true }
            "media/launch" -> {
                mediaUrl = params.get("url").asString
                fetchedBytes = runCatching { URL(mediaUrl).openStream().use { it.readBytes().size } }.getOrDefault(-1)
                if (fetchedBytes < 0) return reply(ex, 500, gson.toJson(mapOf("error" to "Cannot fetch $mediaUrl")))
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
            else -> return reply(ex, 404, gson.toJson(mapOf("error" to "Not supported: $call")))
        }
        reply(ex, 200, gson.toJson(mapOf("result" to result)))
    }

    @Synchronized
    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        requests += "${ex.requestMethod} $path"
        val body = ex.requestBody.bufferedReader().readText()
        val json = if (body.isBlank()) JsonObject() else gson.fromJson(body, JsonObject::class.java)
        when (path) {
            "/pairing/start" -> if (pairingToken != null) {
                reply(ex, 200, status("BLOCKED", "Pairing in progress"))
            } else {
                pairingToken = Random.nextInt(1, 999_999)
                pin = "%04d".format(Random.nextInt(0, 10_000))
                reply(ex, 200, status("SUCCESS", "Success", mapOf("PAIRINGREQTOKEN" to pairingToken)))
            }
            "/pairing/pair" -> if (pairingToken == null || json.get("PAIRING_REQ_TOKEN")?.asInt != pairingToken) {
                reply(ex, 200, status("BLOCKED", "No pairing in progress"))
            } else if (json.get("RESPONSE_VALUE")?.asString != pin) {
                reply(ex, 200, status("DENIED", "Incorrect PIN"))
            } else {
                pairingToken = null
                pin = null
                authToken = "Z" + Random.nextLong(1, Long.MAX_VALUE).toString(36)
                reply(ex, 200, status("SUCCESS", "Success", mapOf("AUTH_TOKEN" to authToken)))
            }
            "/pairing/cancel" -> {
                val matches = json.get("PAIRING_REQ_TOKEN")?.asInt == pairingToken
                if (matches) { pairingToken = null; pin = null }
                reply(ex, 200, status(if (matches) "SUCCESS" else "BLOCKED", ""))
            }
            "/key_command/" -> if (authorized(ex)) {
                json.getAsJsonArray("KEYLIST").forEach {
                    val k = it.asJsonObject
                    keys += Key(k.get("CODESET").asInt, k.get("CODE").asInt, k.get("ACTION").asString)
                }
                reply(ex, 200, status("SUCCESS", "Success"))
            } else reply(ex, 403, status("FORBIDDEN", "Bad auth token"))
            "/app/launch" -> if (authorized(ex)) {
                launchedApps += json.getAsJsonObject("VALUE")
                reply(ex, 200, status("SUCCESS", "Success"))
            } else reply(ex, 403, status("FORBIDDEN", "Bad auth token"))
            else -> reply(ex, 404, status("URI_NOT_FOUND", path))
        }
    }

    private fun authorized(ex: HttpExchange) = authToken != null && ex.requestHeaders.getFirst("AUTH") == authToken

    private fun status(result: String, detail: String, item: Map<String, Any?>? = null): String =
        gson.toJson(mapOf("STATUS" to mapOf("RESULT" to result, "DETAIL" to detail), "ITEM" to item))

    private fun reply(ex: HttpExchange, code: Int, text: String) {
        val bytes = text.toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    companion object {
        private const val DIAL = "urn:dial-multiscreen-org:service:dial:1"
        private val PASS = "standin".toCharArray()
    }
}

// Stand-in for a Vizio TV (a device, not rebuilt): answers the pairing, key and app-launch calls
// that VizioManager sends, over HTTPS with a self-signed certificate, and records what it received;
// as a ConnectSdkDevice it answers SSDP/DIAL discovery and the Connect SDK stand-in's media calls.
package standin

import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetSocketAddress
import java.security.KeyStore
import java.util.concurrent.CopyOnWriteArrayList
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import kotlin.random.Random

class VizioTv(host: String = "127.0.0.1", val port: Int = 7345, name: String = "Living Room TV") :
    ConnectSdkDevice(host, name, "VIZIO", "urn:dial-multiscreen-org:service:dial:1") {
    data class Key(val codeSet: Int, val code: Int, val action: String)

    /** The code the TV shows while a pairing is pending. */
    var pin: String? = null
        private set
    var authToken: String? = null
    val keys = CopyOnWriteArrayList<Key>()
    val launchedApps = CopyOnWriteArrayList<JsonObject>()
    val requests = CopyOnWriteArrayList<String>()
    private var pairingToken: Int? = null
    private lateinit var server: HttpsServer

    override fun start(): VizioTv {
        super.start()
        val store = KeyStore.getInstance("PKCS12")
        File(System.getProperty("standin.dir", "stubs/standin"), "vizio-tv.p12").inputStream().use { store.load(it, PASS) }
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(store, PASS) }
        val ssl = SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, null, null) }
        server = HttpsServer.create(InetSocketAddress(host, port), 0)
        server.httpsConfigurator = HttpsConfigurator(ssl)
        server.createContext("/") { handle(it) }
        server.start()
        return this
    }

    override fun stop() {
        super.stop()
        server.stop(0)
    }

    @Synchronized
    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        requests += "${ex.requestMethod} $path"
        val body = ex.requestBody.bufferedReader().readText()
        val json = if (body.isBlank()) JsonObject() else gson.fromJson(body, JsonObject::class.java)
        // Any request method is accepted here, unlike a Vizio TV, whose pairing, key-command and
        // app-launch calls are PUT requests.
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

    companion object {
        private val PASS = "standin".toCharArray()
    }
}

// Stand-in for a Samsung TV (a device, not rebuilt): as a ConnectSdkDevice it answers SSDP searches
// for a DLNA renderer and Connect SDK calls; on 8001 it answers the REST API (/api/v2/ and app
// launches) and the media-player channel, which plays (fetches) the content it is sent and reports
// the player's events; on 8002 (TLS, self-signed) it takes the remote-control channel: it allows
// the client with a token, lists its apps and records the keys it is sent.
package standin

import io.ktor.server.application.call
import io.ktor.server.application.install
import io.ktor.server.engine.ApplicationEngine
import io.ktor.server.engine.applicationEngineEnvironment
import io.ktor.server.engine.connector
import io.ktor.server.engine.embeddedServer
import io.ktor.server.engine.sslConnector
import io.ktor.server.netty.Netty
import io.ktor.server.response.respondText
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.routing.routing
import io.ktor.server.websocket.WebSockets
import io.ktor.server.websocket.webSocket
import io.ktor.websocket.Frame
import io.ktor.websocket.readText
import java.io.File
import java.net.URL
import java.security.KeyStore
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONArray
import org.json.JSONObject

class SamsungTv(host: String = "127.0.0.1", val token: String = "standin-token") :
    ConnectSdkDevice(host, "Samsung Q60", "Samsung Electronics", "urn:schemas-upnp-org:device:MediaRenderer:1") {
    val remoteKeys = CopyOnWriteArrayList<String>()
    /** The tokens clients connected with (empty when they had none). */
    val clientTokens = CopyOnWriteArrayList<String>()
    val playerContent = CopyOnWriteArrayList<String>()
    private lateinit var api: ApplicationEngine

    override fun start(): SamsungTv {
        super.start()
        val store = KeyStore.getInstance("PKCS12")
        File(System.getProperty("standin.dir", "stubs/standin"), "vizio-tv.p12").inputStream().use { store.load(it, "standin".toCharArray()) }
        api = embeddedServer(Netty, applicationEngineEnvironment {
            connector { this.host = this@SamsungTv.host; port = 8001 }
            sslConnector(store, "tv", { "standin".toCharArray() }, { "standin".toCharArray() }) { this.host = this@SamsungTv.host; port = 8002 }
            module {
                install(WebSockets)
                routing {
                    get("/api/v2/") {
                        // Only these fields are given, while a real Samsung TV's device object
                        // reports many more, such as its model name and power state, so code
                        // reading any other field finds nothing.
                        call.respondText(JSONObject().put("id", "uuid:standin-samsung").put("name", name).put("version", "2.0.25")
                            .put("type", "Samsung SmartTV").put("uri", "http://$host:8001/api/v2/")
                            .put("device", JSONObject().put("type", "Samsung SmartTV").put("wifiMac", "00:11:22:33:44:55").put("networkType", "wireless")).toString())
                    }
                    post("/api/v2/applications/{id}") { launched += call.parameters["id"]!!; call.respondText("true") }
                    webSocket("/api/v2/channels/samsung.remote.control") {
                        clientTokens += call.request.queryParameters["token"].orEmpty()
                        // Every client is let in and sent the token at once, whatever token it
                        // brought, while a real Samsung TV first asks on screen whether to allow a
                        // client whose token it does not know.
                        send(Frame.Text(JSONObject().put("event", "ms.channel.connect").put("data", JSONObject().put("token", token)).toString()))
                        for (frame in incoming) {
                            val message = JSONObject((frame as? Frame.Text ?: continue).readText())
                            val params = message.optJSONObject("params") ?: continue
                            when {
                                message.optString("method") == "ms.remote.control" -> remoteKeys += params.optString("DataOfCmd")
                                params.optString("event") == "ed.installedApp.get" -> {
                                    val list = JSONArray(apps.map { JSONObject().put("appId", it["id"]).put("app_type", 2).put("icon", it["icon"]).put("is_lock", 0).put("name", it["name"]) })
                                    send(Frame.Text(JSONObject().put("event", "ed.installedApp.get").put("data", JSONObject().put("data", list)).toString()))
                                }
                            }
                        }
                    }
                    webSocket("/api/v2/channels/samsung.default.media.player") {
                        for (frame in incoming) {
                            val data = JSONObject((frame as? Frame.Text ?: continue).readText()).optJSONObject("params")?.optJSONObject("data") ?: continue
                            playerContent += data.optString("playerType") + " " + data.optString("title")
                            mediaUrl = data.optString("uri")
                            fetchedBytes = runCatching { URL(mediaUrl).openStream().use { it.readBytes().size } }.getOrDefault(-1)
                            if (fetchedBytes < 0) continue
                            playState = "Playing"
                            for ((event, value) in listOf("onBufferingStart" to 0, "onStreamingStarted" to 60_000, "onPlay" to 0, "onCurrentPlayTime" to 1_000)) {
                                send(Frame.Text(JSONObject().put("event", event).put("data", JSONObject().put("value", value)).toString()))
                            }
                        }
                    }
                }
            }
        }).start(wait = false)
        return this
    }

    override fun stop() {
        super.stop()
        api.stop(100, 1000)
    }
}

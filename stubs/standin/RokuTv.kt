// Stand-in for a Roku (a device, not rebuilt): as a ConnectSdkDevice it answers SSDP searches for
// roku:ecp; on port 8060 it answers the External Control Protocol (device-info, apps, keys,
// launches, media-player) and the ecp-session WebSocket, where it asks for authentication, takes
// the answer it is given, plays the media it is sent (fetching it) and reports the player state.
package standin

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.call
import io.ktor.server.application.install
import io.ktor.server.engine.ApplicationEngine
import io.ktor.server.engine.embeddedServer
import io.ktor.server.netty.Netty
import io.ktor.server.response.respond
import io.ktor.server.response.respondText
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.routing.routing
import io.ktor.server.websocket.WebSockets
import io.ktor.server.websocket.webSocket
import io.ktor.websocket.Frame
import io.ktor.websocket.readText
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject

class RokuTv(host: String = "127.0.0.1", val isTv: Boolean = true) :
    ConnectSdkDevice(host, "Roku Ultra", "Roku", "roku:ecp") {
    val keys = CopyOnWriteArrayList<String>()
    val authenticated = CopyOnWriteArrayList<String>()
    private lateinit var ecp: ApplicationEngine

    override fun start(): RokuTv {
        super.start()
        ecp = embeddedServer(Netty, port = 8060, host = host) {
            install(WebSockets)
            routing {
                get("/query/device-info") {
                    // Only is-tv and the friendly name are given here, while a real Roku's
                    // device-info lists many more fields, such as its model name and serial
                    // number, so any other field read from this reply is absent.
                    call.respondText("<device-info><is-tv>$isTv</is-tv><friendly-device-name>$name</friendly-device-name></device-info>", ContentType.Text.Xml)
                }
                get("/query/apps") {
                    // Each app carries only its id and name, while a real Roku also gives each app
                    // element a type and a version attribute.
                    call.respondText("<apps>" + apps.joinToString("") { "<app id=\"${it["id"]}\">${it["name"]}</app>" } + "</apps>", ContentType.Text.Xml)
                }
                get("/query/media-player") {
                    call.respondText("<player state=\"${if (playState == "Playing") "play" else "stop"}\"><position>$position ms</position><duration>$duration ms</duration></player>", ContentType.Text.Xml)
                }
                post("/keypress/{key}") { keys += call.parameters["key"]!!; call.respondText("") }
                // A channel that isn't installed isn't found; 11, the channel store, takes the one to install.
                post("/launch/{id}") {
                    val id = call.parameters["id"]!!
                    if (id != "11" && apps.none { it["id"] == id }) call.respond(HttpStatusCode.NotFound, "")
                    else { launched += id + (call.request.queryParameters["contentID"]?.let { "?contentID=$it" } ?: ""); call.respondText("") }
                }
                webSocket("/ecp-session") {
                    send(Frame.Text("""{"notify":"authenticate","param-challenge":"challenge-${System.nanoTime()}"}"""))
                    for (frame in incoming) {
                        val message = JSONObject((frame as? Frame.Text ?: continue).readText())
                        when (message.optString("request")) {
                            "authenticate" -> authenticated += message.optString("param-response")
                            "input" -> {
                                val params = message.optString("param-params")
                                mediaUrl = Regex("\"u\" *: *\"([^\"]+)\"").find(params.replace("\\\"", "\""))?.groupValues?.get(1)
                                fetchedBytes = runCatching { URL(mediaUrl).openStream().use { it.readBytes().size } }.getOrDefault(-1)
                                if (fetchedBytes >= 0) {
                                    playState = "Playing"
                                    send(Frame.Text(JSONObject().put("notify", "media-player-state-changed")
                                        .put("param-channel-id", message.optString("param-channel-id"))
                                        .put("param-media-player-state", "play").toString()))
                                }
                            }
                        }
                        send(Frame.Text(JSONObject().put("response", message.optString("request")).put("response-id", message.optString("request-id")).put("status", "200").toString()))
                    }
                }
            }
        }.start(wait = false)
        return this
    }

    override fun stop() {
        super.stop()
        ecp.stop(100, 1000)
    }
}

// Stand-in for a Sony TV (a device, not rebuilt): as a ConnectSdkDevice it answers DIAL discovery
// and Connect SDK calls; beside them it answers the TV's own control API that SonyManager uses
// (JSON-RPC under /sony/, remote keys as IRCC codes), checking the pre-shared key, and records
// the keys, text and app launches it received.
package standin

import com.sun.net.httpserver.HttpExchange
import java.util.concurrent.CopyOnWriteArrayList

class SonyTv(host: String = "127.0.0.1", val preSharedKey: String = "0000") :
    ConnectSdkDevice(host, "BRAVIA", "Sony Corporation", "urn:dial-multiscreen-org:service:dial:1") {
    /** The remote's key names, each with its IRCC code. */
    val remoteCodes = mapOf("Up" to "AAAAAQAAAAEAAAB0Aw==", "Down" to "AAAAAQAAAAEAAAB1Aw==", "Confirm" to "AAAAAQAAAAEAAABlAw==", "Home" to "AAAAAQAAAAEAAABgAw==")
    val irccKeys = CopyOnWriteArrayList<String>()

    override fun handleOther(ex: HttpExchange, path: String, body: String): Boolean {
        if (!path.startsWith("/sony/")) return false
        if (ex.requestHeaders.getFirst("X-Auth-PSK") != preSharedKey) {
            error(ex, 403, "Forbidden")
            return true
        }
        if (path == "/sony/ircc") {
            val code = Regex("<IRCCCode>([^<]*)</IRCCCode>").find(body)?.groupValues?.get(1)
            irccKeys += remoteCodes.entries.firstOrNull { it.value == code }?.key ?: "?$code"
            reply(ex, 200, "<s:Envelope/>")
            return true
        }
        val request = gson.fromJson(body, com.google.gson.JsonObject::class.java)
        val params = request.getAsJsonArray("params")
        val result: List<Any> = when (request.get("method").asString) {
            "getRemoteControllerInfo" -> listOf(mapOf("bundled" to true, "type" to "IR_REMOTE_BUNDLE_TYPE_AEP_N"),
                remoteCodes.map { mapOf("name" to it.key, "value" to it.value) })
            "setTextForm" -> { text.append(params[0].asJsonObject.get("text").asString); listOf() }
            "getApplicationList" -> listOf(apps.map { mapOf("uri" to it["id"], "title" to it["name"], "icon" to it["icon"]) })
            "setActiveApp" -> { launched += params[0].asJsonObject.get("uri").asString; listOf() }
            else -> { error(ex, 404, "No method"); return true }
        }
        reply(ex, 200, gson.toJson(mapOf("result" to result, "id" to 1)))
        return true
    }
}

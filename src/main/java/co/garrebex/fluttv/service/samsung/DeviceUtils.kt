/*
 * Probes a host's HTTP endpoint on port 8001 at /api/v2/ through one shared OkHttp client.
 * getMACAddress parses the reply as JSON and pulls wifiMac and networkType from its device object,
 * while isPort8001Alive only checks for status 200. Both run the request with blocking execute
 * inside withTimeout(3000), so the client's own 3-second call timeout is what bounds the wait.
 */
package co.garrebex.fluttv.service.samsung

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.io.IOException
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import okhttp3.Request

object DeviceUtils {

    val jsonBuilder = Json {
        ignoreUnknownKeys = true
        // Strict parsing, so a reply with unquoted strings fails to parse and getMACAddress
        // returns empty strings.
        isLenient = false
    }

    private val client = OkHttpClient.Builder()
        .connectTimeout(2000, TimeUnit.MILLISECONDS)
        .readTimeout(2000, TimeUnit.MILLISECONDS)
        .callTimeout(3000, TimeUnit.MILLISECONDS)
        .writeTimeout(2000, TimeUnit.MILLISECONDS)
        .build()

    private fun getFieldFromJsonResponse(json: JsonElement): Pair<String, String> {
        val device = json.jsonObject["device"]
        // The ?: fallback covers only a missing device object; getValue throws if a key is absent,
        // and the caller's catch turns that into an empty pair. Example:
        // {"device":{"wifiMac":"m","networkType":"n"}} gives ("m", "n").
        val macAddr = device?.jsonObject?.getValue("wifiMac")?.jsonPrimitive?.content ?: ""
        val wifiType = device?.jsonObject?.getValue("networkType")?.jsonPrimitive?.content ?: ""
        return Pair(macAddr, wifiType)
    }

    suspend fun getMACAddress(address: String): Pair<String, String> {
        return withTimeout(3000L) {
            try {
                val request: Request = Request.Builder().run {
                    url("http://$address:8001/api/v2/")
                    addHeader("Content-Type", "application/json")
                    addHeader("Accept", "*/*")
                    build()
                }
                val response = client.newCall(request).execute()
                if(response.body == null) {
                    return@withTimeout Pair("", "")
                }
                val json = jsonBuilder.parseToJsonElement(response.body!!.string())
                val (macAddress, networkType) = getFieldFromJsonResponse(json)
                Pair(macAddress, networkType)
            } catch (ex: Exception) {
                Pair("", "")
            }
        }
    }

    suspend fun isPort8001Alive(address: String): Boolean {
        return withTimeout(3000L) {
            return@withTimeout try {
                val request: Request = Request.Builder().run {
                    url("http://$address:8001/api/v2/")
                    addHeader("Content-Type", "application/json")
                    addHeader("Accept", "*/*")
                    build()
                }
                val response = client.newCall(request).execute()
                return@withTimeout response.use { it.code == 200 }
            } catch (ex: TimeoutException) {
                return@withTimeout false
            } catch (ex: IOException) {
                return@withTimeout false
            }
        }
    }

}

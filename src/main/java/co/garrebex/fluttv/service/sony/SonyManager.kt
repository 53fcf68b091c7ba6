/*
 * Controls a Sony TV over HTTP, sending the pre-shared key in an X-Auth-PSK header on every
 * request to the address that base() builds from the current device. connect and sendPreSharedKey
 * both check a key by loading the TV's remote-key list; a key the TV accepts fills remoteCodes.
 * postCommand turns a Command into a key name through KEYS, then into the TV's own IRCC code
 * through remoteCodes, and posts it as SOAP. Text, app launch and the app list go through rpc as
 * JSON calls. Until a key check succeeds, remoteCodes is empty and every command is dropped.
 */
package co.garrebex.fluttv.service.sony

import co.garrebex.fluttv.community.Channel
import co.garrebex.fluttv.community.Command
import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.storage.MLConnectSDKStorage
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

/**
 * A Sony TV's own control API over HTTP with the pre-shared key the user types: remote keys (IRCC,
 * by the key names the TV lists), text and apps. The key is kept as the Sony token.
 */
class SonyManager private constructor() {
    private val TAG = "SonyManager"
    /**
     * One client serves every IRCC and JSON-RPC request.
     */
    private val http = OkHttpClient()
    private var managerListener: Community.ManagerListener? = null
    private var device: Device? = null
    /**
     * Blank until connect reads the stored token or sendPreSharedKey sets a typed one; rpc and
     * postCommand always send whatever it holds.
     */
    private var preSharedKey: String = ""
    /**
     * Key name to the TV's IRCC code. It stays empty until loadRemoteCodes succeeds, and a failed
     * load keeps the previous map.
     */
    private var remoteCodes: Map<String, String> = emptyMap()

    fun setManagerListener(managerListener: Community.ManagerListener) {
        this.managerListener = managerListener
    }

    /**
     * With a stored key the TV's key list is read and the device allowed; without one, or when the
     * TV refuses it, the key is asked for.
     */
    suspend fun connect(device: Device) {
        this.device = device
        // first() suspends until the store emits, then takes that single value as the key.
        preSharedKey = MLConnectSDKStorage.instance.sonyToken.first()
        // A blank key skips the network call; a key the TV refuses takes the same path to a pair
        // request.
        if (preSharedKey.isBlank() || !loadRemoteCodes()) {
            managerListener?.notifyPairRequire(4)
            return
        }
        managerListener?.notifyAllowConnect(device)
    }

    fun sendPreSharedKey(key: String) {
        // loadRemoteCodes blocks on the network, so it runs on the IO dispatcher. The key is set
        // before the check so that rpc sends it, and it is saved only once the TV accepts it.
        CoroutineScope(Dispatchers.IO).launch {
            preSharedKey = key
            if (loadRemoteCodes()) {
                MLConnectSDKStorage.instance.setSonyToken(key)
                device?.let { managerListener?.notifyAllowConnect(it) }
            } else {
                managerListener?.notifyError("Wrong pre-shared key")
            }
        }
    }

    private fun loadRemoteCodes(): Boolean {
        val result = rpc("system", "getRemoteControllerInfo", JSONArray()) ?: return false
        // The key list is the second element of the result array, and each entry has the form
        // {"name": "Up", "value": <code>}.
        val codes = result.optJSONArray(1) ?: return false
        // Each entry becomes a name-to-code pair; when two entries share a name, associate keeps
        // the last one.
        remoteCodes = (0 until codes.length()).map { codes.getJSONObject(it) }.associate { it.getString("name") to it.getString("value") }
        return true
    }

    fun postCommand(command: Command) {
        // A command missing from KEYS, or a name the TV did not list, is dropped before any
        // request. For example, OK and ENTER both resolve to "Confirm".
        val name = KEYS[command] ?: return
        val code = remoteCodes[name] ?: return
        CoroutineScope(Dispatchers.IO).launch {
            // A SOAP X_SendIRCC envelope carries the code in IRCCCode.
            val body = """<?xml version="1.0"?><s:Envelope xmlns:s="http://schemas.xmlsoap.org/soap/envelope/" s:encodingStyle="http://schemas.xmlsoap.org/soap/encoding/"><s:Body><u:X_SendIRCC xmlns:u="urn:schemas-sony-com:service:IRCC:1"><IRCCCode>$code</IRCCCode></u:X_SendIRCC></s:Body></s:Envelope>"""
            // The response is only closed and its status is not read; exceptions are logged and
            // nothing else.
            runCatching {
                http.newCall(
                    Request.Builder().url(base() + "/sony/ircc").header("X-Auth-PSK", preSharedKey)
                        .header("SOAPACTION", "\"urn:schemas-sony-com:service:IRCC:1#X_SendIRCC\"")
                        .post(body.toRequestBody("text/xml; charset=UTF-8".toMediaType())).build()
                ).execute().close()
            }.onFailure { Timber.tag(TAG).e(it) }
        }
    }

    fun sendText(text: String?) {
        CoroutineScope(Dispatchers.IO).launch {
            // A null text is sent as ""; the result is ignored.
            rpc("appControl", "setTextForm", JSONArray().put(JSONObject().put("text", text.orEmpty())))
        }
    }

    /**
     * Runs when subscribed. It emits true when the TV returns a result array and false when rpc
     * yields null.
     */
    fun openChannel(channelID: String): Observable<Boolean> = Observable.fromCallable {
        rpc("appControl", "setActiveApp", JSONArray().put(JSONObject().put("uri", channelID))) != null
    }

    fun listChannel(): Observable<List<Any?>> = Observable.fromCallable {
        // The apps are the result's first element, and a missing one gives an empty list. icon is
        // optional (optString returns "" when absent), while uri and title are read with
        // getString.
        val apps = rpc("appControl", "getApplicationList", JSONArray())?.optJSONArray(0) ?: JSONArray()
        (0 until apps.length()).map { apps.getJSONObject(it) }.map { Channel(it.getString("uri"), it.getString("title"), it.optString("icon")) }
    }

    /**
     * One JSON-RPC call; its result array, or null when the TV refuses or fails it.
     */
    private fun rpc(service: String, method: String, params: JSONArray): JSONArray? = runCatching {
        // For example, loadRemoteCodes sends
        // {"method":"getRemoteControllerInfo","params":[],"id":1,"version":"1.0"}; the id and
        // version never change.
        val body = JSONObject().put("method", method).put("params", params).put("id", 1).put("version", "1.0").toString()
        http.newCall(
            Request.Builder().url(base() + "/sony/" + service).header("X-Auth-PSK", preSharedKey)
                .post(body.toRequestBody("application/json".toMediaType())).build()
        ).execute().use { response ->
            if (!response.isSuccessful) return@use null
            // A non-2xx status, or a body without "result", gives null. runCatching turns any
            // exception on the way, network or parsing, into null as well.
            JSONObject(response.body!!.string()).optJSONArray("result")
        }
    }.getOrNull()

    private fun base(): String = "http://" + device?.address + (device?.port?.takeIf { it.isNotBlank() }?.let { ":$it" } ?: "")

    companion object {
        // A single instance, so the key and codes loaded by connect serve every later call.
        private val instance = SonyManager()

        fun getInstance(): SonyManager = instance

        // Several commands share a name, such as OK and ENTER to "Confirm". Commands left out of
        // the map are ignored by postCommand.
        private val KEYS = mapOf(
            Command.UP to "Up", Command.DOWN to "Down", Command.LEFT to "Left", Command.RIGHT to "Right",
            Command.OK to "Confirm", Command.ENTER to "Confirm", Command.BACK to "Return", Command.HOME to "Home",
            Command.EXIT to "Exit", Command.POWER to "PowerOff", Command.MUTE to "Mute",
            Command.VOLUME_UP to "VolumeUp", Command.VOLUME_DOWN to "VolumeDown",
            Command.CH_UP to "ChannelUp", Command.CH_DOWN to "ChannelDown",
            Command.PLAY to "Play", Command.PAUSE to "Pause", Command.STOP to "Stop",
            Command.SEEK_FORWARD to "Forward", Command.SEEK_BACKWARD to "Rewind", Command.KEY_INPUT to "Input",
            Command.KEY_NUMBER_0 to "Num0", Command.KEY_NUMBER_1 to "Num1", Command.KEY_NUMBER_2 to "Num2",
            Command.KEY_NUMBER_3 to "Num3", Command.KEY_NUMBER_4 to "Num4", Command.KEY_NUMBER_5 to "Num5",
            Command.KEY_NUMBER_6 to "Num6", Command.KEY_NUMBER_7 to "Num7", Command.KEY_NUMBER_8 to "Num8",
            Command.KEY_NUMBER_9 to "Num9", Command.KEY_NETFLIX to "Netflix",
        )
    }
}

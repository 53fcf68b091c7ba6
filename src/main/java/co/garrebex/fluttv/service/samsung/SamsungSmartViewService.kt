/*
 * Keeps one remote-control link to a TV over a secure WebSocket and launches apps on it over plain
 * HTTP. connect reads a JSON list of saved devices from storage, reuses the token stored for the
 * matching address and name, and opens the socket. When the TV replies with the connect event, the
 * listener is notified, any returned token is saved in place of that address's earlier entry, and
 * the installed apps are requested. Later replies that hold a nested data array are passed to the
 * listener one app at a time. The other socket commands do nothing until connect has set
 * samsungChannel, and again after disconnect clears it.
 */
package co.garrebex.fluttv.service.samsung

import com.google.gson.reflect.TypeToken
import timber.log.Timber
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import android.util.Base64
import tech.gusavila92.websocketclient.WebSocketClient

import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.service.samsung.client.ClientSamSung
import co.garrebex.fluttv.service.samsung.data.SavedDevice
import co.garrebex.fluttv.service.samsung.data.TVSamsung
import co.garrebex.fluttv.service.samsung.data.toTVApp
import co.garrebex.fluttv.storage.MLConnectSDKStorage

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.lang.reflect.Type
import java.net.URI
import java.nio.charset.StandardCharsets
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.Random
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject

internal class SamsungSmartViewService private constructor() {
    /**
     * Only subscribeLaunchApp uses this client; callTimeout caps the whole request at 3 seconds,
     * even when each single phase stays under its own 2-second limit.
     */
    private val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(2000, TimeUnit.MILLISECONDS)
        .readTimeout(2000, TimeUnit.MILLISECONDS)
        .callTimeout(3000, TimeUnit.MILLISECONDS)
        .writeTimeout(2000, TimeUnit.MILLISECONDS)
        .build()

    companion object {
        private const val TAG = "SamsungSmartViewService"
        private const val EVENT_CONNECT = "ms.channel.connect"
        private const val PORT = 8002
        // With the private constructor, every caller shares this one instance, and so one socket
        // and one listener.
        val instance = SamsungSmartViewService()

        // Blocks on whatever thread subscribes and emits a single value, true when the response
        // status is 2xx; timeouts and I/O failures go to onError instead.
        private fun subscribeLaunchApp(
            service: SamsungSmartViewService,
            device: Device,
            appId: String,
            emitter: ObservableEmitter<Boolean>
        ) {
            val samsungChannel = service.samsungChannel
            // A POST with an empty body and no media type; the app id in the URL is the whole
            // request.
            val body: RequestBody = "".toRequestBody(null)
            val request: Request = Request.Builder()
                .url("http://${device.address}:8001/api/v2/applications/${appId}")
                .post(body)
                .build()

            try {
                // use closes the response, so its connection goes back to OkHttp's pool.
                service.client.newCall(request).execute().use { execute ->
                    emitter.onNext(execute.isSuccessful)
                }
            } catch (ex: Exception){
                emitter.onError(ex)
                return
            }
        }
    }

    private val gson: Gson = GsonBuilder().disableHtmlEscaping().create()
    private var managerListener: Community.ManagerListener? = null
    private var samsungChannel: WebSocketClient? = null

    /**
     * Suspends only to read the first stored token value; it returns once connect() has started,
     * and the outcome arrives later through the socket callbacks.
     */
    suspend fun connect(device: Device, appName: String): Unit {
        val address = device.address
        // NO_PADDING drops the '=' padding, so "ab" becomes "YWI", and trim removes the trailing
        // newline that is added when NO_WRAP is not set.
        val name = Base64.encodeToString(
            appName.toByteArray(StandardCharsets.UTF_8),
            Base64.NO_PADDING
        ).trim()
        //Get token
        val samsungTokenString =
            MLConnectSDKStorage.instance.samsungToken.first() as String
        // Stays empty when nothing is stored or no entry matches, and that selects the URL without
        // a token.
        var samsungToken = ""
        if (samsungTokenString != "") {
            val empType: Type = object : TypeToken<List<SavedDevice?>?>() {}.type
            // A stored "[]" parses to an empty list, so the loop below finds nothing.
            val samsungTokenList: List<SavedDevice> = gson.fromJson(samsungTokenString, empType)
            var savedDeviceFound: SavedDevice? = null
            for (item in samsungTokenList) {
                // An entry must match both address and name, and the first match wins.
                if (item.address == device.address && device.name == item.deviceName){
                    savedDeviceFound = item
                    break
                }
            }
            samsungToken = savedDeviceFound?.token ?: ""

        }
        val url = if (samsungToken.isEmpty()) {
            "wss://$address:$PORT/api/v2/channels/samsung.remote.control?name=$name"
        } else {
            "wss://$address:$PORT/api/v2/channels/samsung.remote.control?name=$name&token=$samsungToken"
        }

        Timber.tag(TAG)
        Timber.d("")
        // These callbacks run on the socket client's own thread, not on the caller's coroutine.
        samsungChannel = object : WebSocketClient(URI(url)) {
            override fun onOpen() {
                Timber.tag(TAG)
                Timber.d("")
            }

            override fun onTextReceived(message: String) {
                Timber.tag(TAG)
                Timber.d("%s", message)
                try {
                    val responseObject = JSONObject(message)
                    // A message without an "event" key throws here, so it is dropped before the
                    // data branch below is reached.
                    if (responseObject.get("event") == EVENT_CONNECT) {
                        managerListener?.notifyAllowConnect(device)
                        val clientDevice = Gson().fromJson(message, ClientSamSung::class.java)
                        //Save token
                        val tvToken = clientDevice.data.token.orEmpty()
                        // Only a non-blank token is saved, so a reply without one leaves the
                        // earlier saved entry as it was.
                        if (!tvToken.isBlank()) {
                            // The save is fire-and-forget on IO, so it may finish after
                            // getInstalledApp has already been sent.
                            CoroutineScope(Dispatchers.IO).launch {
                                // Save Samsung token
                                val samsungTokenString =
                                    MLConnectSDKStorage.instance.samsungToken.first() as String
                                // The mac and networkType values are stored next to the token.
                                val (mac, networkType) = DeviceUtils.getMACAddress(address)
                                // Both "" and "[]" count as empty, and then a new one-element list
                                // is written.
                                if (samsungTokenString != "" && samsungTokenString != "[]") {
                                    val empType: Type = object : TypeToken<List<SavedDevice?>?>() {}.type
                                    // Drop any earlier entry for this address before adding the new one
                                    val samsungTokenList: MutableList<SavedDevice> =
                                        gson.fromJson<List<SavedDevice>>(samsungTokenString, empType).toMutableList()
                                            .filter { it.address != device.address }.toMutableList()

                                    samsungTokenList.add(SavedDevice(device.address, tvToken, device.name, mac, networkType))

                                    val samsungTokenJsonArray = gson.toJson(samsungTokenList)
                                    MLConnectSDKStorage.instance
                                        .setSamsungToken(samsungTokenJsonArray)
                                } else {
                                    val samsungTokenJsonArray =
                                        gson.toJson(listOf(SavedDevice(device.address, tvToken, device.name, mac, networkType)))
                                    MLConnectSDKStorage.instance
                                        .setSamsungToken(samsungTokenJsonArray)
                                }
                            }
                        }

                        //If connect successful, load channel list
                        getInstalledApp()
                        // The connect reply is used only for the token and the app request; it is
                        // never parsed as an app list.
                        return
                    }

                    // Expects data.data to be an array of app objects. A missing field throws and
                    // ends the loop, but apps already reported stay reported.
                    if (!responseObject.isNull("data")) {
                        val dataObject = responseObject.getJSONObject("data")
                        if (!dataObject.isNull("data")) {
                            val appArray = dataObject.getJSONArray("data")
                            for (i in 0 until appArray.length()) {
                                val app = appArray.getJSONObject(i)
                                val appId = app.getString("appId")
                                val appType = app.getInt("app_type")
                                val icon = app.getString("icon")
                                val isLock = app.getInt("is_lock")
                                val name = app.getString("name")

                                val tvSamsung = TVSamsung(appId, appType, icon, isLock, name)
                                Timber.tag(TAG)
                                Timber.d("")
                                // The listener gets one call per app, not one call for the whole
                                // list.
                                managerListener?.notifyChannelFound(tvSamsung.toTVApp())
                            }
                        }
                    }

                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            override fun onBinaryReceived(data: ByteArray) {
                Timber.tag(TAG)
                Timber.d("%s", data.toString())
            }

            override fun onPingReceived(data: ByteArray) {
                Timber.tag(TAG)
                Timber.d("%s", data.toString())
            }

            override fun onPongReceived(data: ByteArray) {
                Timber.tag(TAG)
                Timber.d("%s", data.toString())
            }

            // Logs only when the exception has a message.
            override fun onException(e: Exception) {
                e.localizedMessage?.let {
                    Timber.tag(TAG)
                    Timber.e("")
                }
            }

            override fun onCloseReceived() {
                Timber.tag(TAG)
                Timber.d("")
            }
        }
        Random().nextBytes(ByteArray(32))
        // These settings must come before connect(). Reconnection uses the same URL, so it keeps
        // the token state from the time of the call.
        samsungChannel?.apply {
            setConnectTimeout(10_000)
            setReadTimeout(60_000)
            enableAutomaticReconnection(5_000)
            // Accepts any server certificate
            val trustAllManager = arrayOf<TrustManager>(object : X509TrustManager {
                override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {}

                override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {}

                override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
            })
            val sslContext = SSLContext.getInstance("SSL")
            sslContext.init(null, trustAllManager, SecureRandom())
            setSSLSocketFactory(sslContext.socketFactory)
            // Starts the handshake without waiting for it.
            connect()
        }
    }

    fun disconnect() {
        // After this, every command's safe call on samsungChannel does nothing until connect runs
        // again.
        samsungChannel?.close()
        samsungChannel = null
    }

    /**
     * The reply is handled by the data branch of onTextReceived, which notifies the listener once
     * for each app.
     */
    fun getInstalledApp() {
        samsungChannel?.send(
            "{" +
                    "\"method\": \"ms.channel.emit\"," +
                    "\"params\":" +
                    "{\"event\": \"ed.installedApp.get\", \"to\":\"host\"}" +
                    "}"
        )
    }

    /**
     * The Observable is cold, so each subscription sends a new POST on the scheduler it is
     * subscribed on.
     */
    fun launchApp(device: Device, appId: String): Observable<Boolean> {
        return Observable.create { emitter: ObservableEmitter<Boolean> ->
            subscribeLaunchApp(this, device, appId, emitter)
        }
    }

    fun launchBrowser() {
        // Sends a fixed launch request for the TV's browser, and no reply to it is handled.
        samsungChannel?.send("{\"method\":\"ms.channel.emit\",\"params\":{\"event\":\"ed.apps.launch\",\"to\":\"host\",\"data\":{\"appId\":\"org.tizen.browser\",\"action_type\":\"NATIVE_LAUNCH\",\"metaTag\":\"https://google.com\"}}}")
    }


    fun postCommand(command: String) {
        Timber.tag(TAG)
        Timber.d("")
        val json =
            """{"method": "ms.remote.control","params": {"Cmd": "Click","DataOfCmd": ${JSONObject.quote(command)},"Option": "false","TypeOfRemote" :"SendRemoteKey"}}"""
        samsungChannel?.send(json)
    }

    fun setManagerListener(managerListener: Community.ManagerListener) {
        // Replaces any earlier listener; until one is set, connect and app notifications are
        // dropped.
        this.managerListener = managerListener
    }

}

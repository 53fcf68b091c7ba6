/*
 * Controls a networked TV over HTTPS through one shared instance that holds the selected device,
 * base URL, auth token and pairing token. Every network call runs in a new IO coroutine through
 * VizioService's client. connect either checks a stored token with a probe key press or starts
 * pairing. Pairing stores a request token and asks the listener for a code, and sendPairCode
 * trades that code for an auth token that is saved and installed in the service. postCommand turns
 * Command values into key presses or app launches, and a 403 reply clears the token and connects
 * again. initContext must run before connect, because getAppTv reads the context.
 */
package co.garrebex.fluttv.service.vizio

import timber.log.Timber
import com.google.gson.reflect.TypeToken
import android.content.Context
import co.garrebex.fluttv.community.Channel
import co.garrebex.fluttv.community.Command
import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.service.vizio.data.AppAvailability
import co.garrebex.fluttv.service.vizio.data.AppValue
import co.garrebex.fluttv.service.vizio.data.AppVizioRequest
import co.garrebex.fluttv.service.vizio.data.CommandRqt
import co.garrebex.fluttv.service.vizio.data.KeyList
import co.garrebex.fluttv.service.vizio.data.StartRequest
import co.garrebex.fluttv.service.vizio.data.VizioApp
import co.garrebex.fluttv.service.vizio.data.toChannel
import co.garrebex.fluttv.service.vizio.network.VizioService
import co.garrebex.fluttv.storage.MLConnectSDKStorage
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import io.reactivex.rxjava3.core.Observable
import org.json.JSONObject

/**
 * The constructor is private, so all callers share the state held in the companion's instance.
 */
class VizioManager private constructor() {

    internal val gson = Gson()

    /**
     * Stays null until getAppTv's coroutine has parsed the assets; openChannel and openAppKeyboard
     * treat null as "no payload".
     */
    internal var listAvailabilityApp: List<AppAvailability>? = null
    internal var deviceSelected: Device? = null
    private var managerListener: Community.ManagerListener? = null

    /**
     * Read by getAppTv; if initContext was never called, that coroutine fails on the uninitialized
     * property.
     */
    private lateinit var context: Context

    private var listVizioApp: List<VizioApp>? = null
    private var listTVApp: List<Channel>? = null
    /**
     * Set only by connect, after the address check; sendPairCode reuses it when it reconfigures
     * the service.
     */
    private lateinit var url: String
    private lateinit var DEVICE_ID:  String
    private var DEVICE_NAME = "MAL_Device"
    private var authToken: String? = null

    /**
     * Written by startPairing; sendPairCode does nothing while this is null.
     */
    private var PAIRING_REQ_TOKEN: Int? = null

    /**
     * Makes initContext take effect once, so the first context passed in is kept.
     */
    private var wasInitialized: Boolean = false

    /**
     * Builds the cancel request from the persisted pairing token, not the PAIRING_REQ_TOKEN field.
     * A Success result restarts pairing, so a Blocked start leads to cancel and then a fresh
     * start.
     */
    private fun cancelPair(){
        CoroutineScope(Dispatchers.IO).launch {
            val request = StartRequest(deviceId = DEVICE_ID, challengeType = 1, response = "1111", pairingReqToken = MLConnectSDKStorage.instance.pairingReqToken.first())

            runCatching {
                VizioService.instance.vizioClient.pairingCancel(request)
            }.onSuccess { response ->
                response.body()?.let {
                    val jsonResult = JSONObject(it.string()).getJSONObject("STATUS")
                    if (jsonResult.getString("RESULT") ==  PairingStatus.Success.value){
                        startPairing()
                    }
                    Timber.tag(TAG)
                    Timber.d("")
                }
            }.onFailure { e ->
                Timber.tag(TAG)
                Timber.d("%s", e.message)
            }

        }
    }

    /**
     * Checks the stored token by sending one key press. A 403 means the TV rejected the token; any
     * other reply counts as accepted.
     */
    private fun checkTokenExist(){
        // The pair (5, 1) is the one postCommand maps to VOLUME_UP.
        val volumeUp = keyCommand(5, 1)
        val commandRqt = CommandRqt(mutableListOf(volumeUp))

        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                VizioService.instance.vizioClient.keyCommand(commandRqt)
            }.onSuccess { response ->
                if (response.code() == 403){
                    // The stored token was rejected: drop it and connect again to pair anew
                    MLConnectSDKStorage.instance.setVizioToken("")
                    // connect can be called here because this block runs inside a coroutine. With
                    // the token now blank, connect takes the pairing branch.
                    deviceSelected?.let { connect(it, PORT) }
                }else{
                    // Sends (5, 0), the VOLUME_DOWN pair, after the (5, 1) probe, then reports the
                    // device as connectable.
                    postCommand(Command.VOLUME_DOWN)
                    Timber.tag(TAG)
                    Timber.d("")
                    deviceSelected?.let {
                        managerListener?.notifyAllowConnect(it)
                    }
                }
            }.onFailure { e ->
                Timber.tag(TAG)
                Timber.d("%s", e.message)
            }
        }

    }

    /**
     * Parses both bundled JSON assets with Gson and derives listTVApp from listVizioApp through
     * toChannel. No caller waits for it, so listChannel and openChannel may run before the lists
     * exist.
     */
    private fun getAppTv(){
        CoroutineScope(Dispatchers.IO).launch {
            val listRawApp = loadJSONFromAsset("vizio_apps.json", this@VizioManager.context)
            val listAppAvail = loadJSONFromAsset("vizio_apps_availability.json", this@VizioManager.context)
            val typeApp = object : TypeToken<List<VizioApp>>() {}.type
            listVizioApp = gson.fromJson(listRawApp, typeApp)

            val typeAppAvail = object : TypeToken<List<AppAvailability>>() {}.type
            listAvailabilityApp = gson.fromJson(listAppAvail, typeAppAvail)

            listTVApp = listVizioApp?.map { it.toChannel() }?.toMutableList()

        }
    }

    /**
     * KeyList takes the code before the code set, so keyCommand(5, 1) yields KeyList("KEYPRESS",
     * 1, 5).
     */
    private fun keyCommand(codeSet: Int, code: Int) : KeyList{
        return KeyList("KEYPRESS", code, codeSet)
    }

    /**
     * Looks up the app by availability id, takes the first entry under chipsets.x and parses its
     * appTypePayload JSON string into an AppValue for the launch request. A missing or blank
     * payload ends the call without a request.
     */
    private fun openAppKeyboard(channelID: String){
        CoroutineScope(Dispatchers.IO).launch {
            val appAvail = listAvailabilityApp?.first { it.id == channelID }
            val appVizio = appAvail?.chipsets?.x?.firstOrNull()
            val appTypePayload = appVizio?.appTypePayload

            if (appTypePayload.isNullOrBlank()) return@launch
            val value = gson.fromJson(appTypePayload, AppValue::class.java)
            val request = AppVizioRequest(value = value)
            runCatching {
                VizioService.instance.vizioClient.appLaunch(request)
            }.onSuccess {
                Timber.tag(TAG)
                Timber.d("")
            }.onFailure { e ->
                Timber.tag(TAG)
                Timber.d("%s", e.message)
            }

        }
    }

    /**
     * A Blocked status hands off to cancelPair. Otherwise the pairing token is stored twice: in
     * storage, where cancelPair reads it, and in the field, where sendPairCode reads it. Then the
     * listener is asked for a pairing code.
     */
    private fun startPairing(){
        CoroutineScope(Dispatchers.IO).launch {
            val request = StartRequest(deviceName = DEVICE_NAME, deviceId = DEVICE_ID)
            runCatching {
                VizioService.instance.vizioClient.pairingStart(request)
            }.onSuccess { response ->
                val body = response.body()
                val isBlocked = body?.STATUS?.result == PairingStatus.Blocked.value
                if (isBlocked){
                    cancelPair()
                }else{
                    body?.ITEM?.let {
                        val pairingToken = it.PAIRINGREQTOKEN
                        MLConnectSDKStorage.instance.setPairingReqToken(pairingToken)
                        PAIRING_REQ_TOKEN = pairingToken
                        managerListener?.notifyPairRequire(4)
                    }
                    Timber.tag(TAG)
                    Timber.d("%s", body?.ITEM?.PAIRINGREQTOKEN)
                }
            }.onFailure { e ->
                Timber.tag(TAG)
                Timber.d("%s", e.message)
            }
        }

    }

    suspend fun connect(device: Device, port: Int) {
        DEVICE_ID = "Example_123456"
        deviceSelected = device
        if (device.address.isBlank()) return
        url = "https://${device.address}:$port"
        Timber.tag(TAG)
        Timber.d("")
        // Suspends until the storage flow emits its first value; a blank value means no token has
        // been saved.
        val token: String = MLConnectSDKStorage.instance.vizioToken.first()

        if (token.isNotBlank()) {
            this@VizioManager.authToken = token
            VizioService.instance.configService(url, this@VizioManager.authToken)
            checkTokenExist()
        } else {
            VizioService.instance.configService(url, null)
            startPairing()
        }
        // Starts loading the app lists while the token check or pairing coroutine may still be
        // running.
        getAppTv()
    }

    fun initContext(context: Context){
        if (!wasInitialized){
            this@VizioManager.context = context
            wasInitialized = true
        }
    }


    /**
     * Emits false when no launch payload is found. Otherwise it emits true once the launch request
     * has been attempted, whether that request succeeded or threw.
     */
    fun openChannel(channelID: String): Observable<Boolean> {
        return Observable.create { emitter ->
            CoroutineScope(Dispatchers.IO).launch {
                val appAvail = listAvailabilityApp?.firstOrNull { it.id == channelID }
                val appVizio = appAvail?.chipsets?.x?.firstOrNull()
                val appTypePayload = appVizio?.appTypePayload

                if (appTypePayload.isNullOrBlank()) {
                    emitter.onNext(false)
                    return@launch
                }
                val value = gson.fromJson(appTypePayload, AppValue::class.java)
                val request = AppVizioRequest(value = value)
                runCatching {
                    VizioService.instance.vizioClient.appLaunch(request)
                }.onSuccess {
                    Timber.tag(TAG)
                    Timber.d("")
                }.onFailure { e ->
                    Timber.tag(TAG)
                    Timber.d("%s", e.message)
                }
                emitter.onNext(true)
            }
        }
    }

    /**
     * Emits the cached channel list at subscribe time, if there is one, then completes. Before
     * getAppTv finishes, the subscriber sees only completion.
     */
    fun listChannel(): Observable<List<Any?>> {
        Timber.tag(TAG)
        Timber.d("")
        return Observable.create { emitter ->
            listTVApp?.let {
                emitter.onNext(it)
            }
            emitter.onComplete()
        }
    }

    /**
     * Sends the user's code along with the pairing token. A non-Success result passes DETAIL to
     * the listener for Blocked or Denied and is dropped quietly for any other result.
     */
    fun sendPairCode(code: String){
        if (PAIRING_REQ_TOKEN != null) {
            CoroutineScope(Dispatchers.IO).launch {
                val request = StartRequest(deviceId = DEVICE_ID, challengeType = 1, response = code, pairingReqToken = PAIRING_REQ_TOKEN)

                runCatching {
                    VizioService.instance.vizioClient.pairingPair(request)
                }.onSuccess { response ->
                    response.body()?.let { resBody ->
                        val jsonResponse = JSONObject(resBody.string())
                        val jsonResult = jsonResponse.getJSONObject("STATUS")
                        if (jsonResult.getString("RESULT") != PairingStatus.Success.value){
                            if (jsonResult.getString("RESULT") == PairingStatus.Blocked.value){
                                managerListener?.notifyError(jsonResult.getString("DETAIL"))
                            }else if (jsonResult.getString("RESULT") == PairingStatus.Denied.value){
                                managerListener?.notifyError(jsonResult.getString("DETAIL"))
                            }
                            return@launch
                        }

                        //Get Auth Token
                        authToken = jsonResponse.getJSONObject("ITEM").getString("AUTH_TOKEN")

                        // A Success reply without a usable AUTH_TOKEN leaves the token unsaved and
                        // the service unchanged.
                        if (authToken.isNullOrBlank()) return@launch
                        Timber.tag(TAG)
                        Timber.d("")
                        MLConnectSDKStorage.instance.setVizioToken(authToken!!)
                        // Reconfigures the service so later requests carry the new token, then
                        // tells the listener the device may connect.
                        VizioService.instance.configService(url, this@VizioManager.authToken)
                        deviceSelected?.let { deviceSelect ->
                            managerListener?.notifyAllowConnect(deviceSelect)
                        }

                    }
                }.onFailure { e ->
                    Timber.tag(TAG)
                    Timber.d("%s", e.message)
                }

            }
        }

    }

    /**
     * Until this is called, every listener notification is skipped.
     */
    fun setManagerListener(managerListener: Community.ManagerListener) {
        this.managerListener = managerListener
    }

    /**
     * Six app shortcuts launch apps by availability id through openAppKeyboard. Every other
     * command becomes one key press, and unmapped commands send (0, 0).
     */
    fun postCommand(command: Command) {
        if (command == Command.KEY_VUDU) {
            openAppKeyboard("6")
            return
        } else if (command == Command.KEY_NETFLIX) {
            openAppKeyboard("34")
            return
        } else if (command == Command.KEY_PRIME_VIDEO) {
            openAppKeyboard("33")
            return
        } else if (command == Command.KEY_XUMO) {
            openAppKeyboard("27")
            return
        } else if (command == Command.KEY_HULU) {
            openAppKeyboard("19")
            return
        } else if (command == Command.KEY_IHEART_RADIO) {
            openAppKeyboard("11")
            return
        }

        val cmd = when (command) {
            Command.BACK -> keyCommand(4, 0)
            Command.UP -> keyCommand(3, 8)
            Command.LEFT -> keyCommand(3, 1)
            Command.RIGHT -> keyCommand(3, 7)
            Command.OK -> keyCommand(3, 2)
            Command.DOWN -> keyCommand(3, 0)
            // HOME and EXIT share a key, and KEY_WIDE and KEY_INPUT both send (7, 1).
            Command.HOME, Command.EXIT -> keyCommand(4, 15)
            Command.MUTE -> keyCommand(5, 4)
            Command.VOLUME_DOWN -> keyCommand(5, 0)
            Command.VOLUME_UP -> keyCommand(5, 1)
            Command.POWER -> keyCommand(11, 2)
            Command.KEY_MINUS ->  keyCommand(0, 45)
            Command.KEY_WIDE -> keyCommand(7, 1)
            Command.KEY_MENU -> keyCommand(4, 8)
            Command.KEY_INPUT -> keyCommand(7, 1)
            Command.CH_DOWN -> keyCommand(8, 0)
            Command.CH_UP -> keyCommand(8, 1)
            Command.KEY_PIC -> keyCommand(6, 0)
            Command.KEY_NUMBER_0 -> keyCommand(0, 48)
            Command.KEY_NUMBER_1 -> keyCommand(0, 49)
            Command.KEY_NUMBER_2 -> keyCommand(0, 50)
            Command.KEY_NUMBER_3 -> keyCommand(0, 51)
            Command.KEY_NUMBER_4 -> keyCommand(0, 52)
            Command.KEY_NUMBER_5 -> keyCommand(0, 53)
            Command.KEY_NUMBER_6 -> keyCommand(0, 54)
            Command.KEY_NUMBER_7 -> keyCommand(0, 55)
            Command.KEY_NUMBER_8 -> keyCommand(0, 56)
            Command.KEY_NUMBER_9 -> keyCommand(0, 57)
            Command.KEY_RELOAD -> keyCommand(8, 2)
            Command.KEY_CC -> keyCommand(13, 1)
            else -> keyCommand(0, 0)
        }

        val commandRqtBody = CommandRqt(mutableListOf(cmd))


        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                VizioService.instance.vizioClient.keyCommand(commandRqtBody)
            }.onSuccess { response ->
                if (response.code() != 403){
                    Timber.tag(TAG)
                    Timber.d("")
                }else{
                    // A 403 on any key press clears the saved token. connect then takes the
                    // pairing branch, and the listener's reconnect runs once connect has returned.
                    MLConnectSDKStorage.instance.setVizioToken("")
                    deviceSelected?.let { connect(it, PORT) }
                    managerListener?.reconnect()
                }
            }.onFailure { e ->
                Timber.tag(TAG)
                Timber.d("%s", e.message)
            }

        }

    }

    /**
     * The instance is created when the companion is first loaded, and it is shared by every
     * caller.
     */
    companion object {
        const val TAG: String = "VizioManager"
        const val PORT: Int = 7345
        val instance: VizioManager = VizioManager()
    }
}

/*
 * Handles remote-control actions from a widget. It first sets up the connection repository,
 * preference service and storage, then reconnects to the last saved device if needed, and finally
 * sends a key command or opens an app on the TV. All state lives in this singleton. init starts a
 * main-thread job that records each connected-device update and may start fetchTVChannel, which
 * fills listChannels with apps reported by the repository. onConnected reads that list to pick an
 * app entry and falls back to a fixed id when no match has arrived yet. Each setup step checks its
 * field first, so repeated calls keep any instance that already exists.
 */
package co.garrebex.remote.vizio.remotewidget

import android.content.Context
import android.content.Intent
import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.community.ConnectSdkImp
import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.storage.MLConnectSDKStorage
import co.garrebex.remote.vizio.activity.MainActivity
import co.garrebex.remote.vizio.connectmanager.ConnectSDKService
import co.garrebex.remote.vizio.data.model.RemoteKey
import co.garrebex.remote.vizio.data.repository.ConnectSDKRepositoryImp
import co.garrebex.remote.vizio.di.service.SharePreferenceService
import co.garrebex.remote.vizio.domain.repository.ConnectSDKRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONException

object WidgetStateHelper {
    private var connectSDKRepository: ConnectSDKRepository? = null
    private var sharePreferenceService: SharePreferenceService? = null
    private var connectedDevice: Device? = null
    private var job: Job? = null
    /**
     * A copy-on-write list lets the IO collector add entries while onConnected searches the list
     * from another coroutine, without a ConcurrentModificationException.
     */
    private var listChannels: MutableList<Community.TVApp> = CopyOnWriteArrayList()
    private var initJob: Job? = null
    /**
     * Only initConnectSDKStorage sets this, so it records whether storage setup ran, not whether
     * the other two fields exist.
     */
    private var isInitialized = false

    private fun fetchTVChannel() {
        // job is never reset in this object, so the channel collector starts at most once.
        if (job != null) return
        job = CoroutineScope(Dispatchers.IO).launch {
            // collectLatest drops work on an emission when a newer one arrives. Null apps and ids
            // already listed are skipped, so two emissions that both contain id "a" leave a single
            // entry.
            connectSDKRepository?.getChannel()?.collectLatest { listTVApp ->
                listTVApp.forEach { tvApp ->
                    tvApp?.takeIf { item ->
                        listChannels.none { channel -> channel.id == item.id }
                    }?.let { tvApp ->
                        listChannels.add(tvApp)
                    }
                }
            }
        }
    }

    /**
     * onNoLatestDevice runs on the IO coroutine, not on the main thread.
     */
    fun handleAction(context: Context, action: RemoteKey, onNoLatestDevice: () -> Unit = {}) {
        CoroutineScope(Dispatchers.IO).launch {
            // Until init has finished, init is started and the setup steps are run on the main
            // thread before the action continues.
            if (connectSDKRepository == null || !isInitialized || sharePreferenceService == null) {
                // init is started only once so there is a single long-lived collector. The setup
                // calls below still run directly, so the repository exists before use even if
                // init's job has not run yet.
                if (initJob == null) init(context)
                withContext(Dispatchers.Main) {
                    initConnectSDK(context)
                    initSharePreference(context)
                    initConnectSDKStorage(context)
                }
            }
            try {
                // The saved device is read through a fresh SharePreferenceService rather than the
                // cached field.
                val latestDevice = SharePreferenceService(context).getLastDeviceConnected
                println("handle latestDevice: $latestDevice")
                if (latestDevice == null) {
                    onNoLatestDevice()
                    return@launch
                }
                // Non-premium users are sent to MainActivity, and no command is sent.
                if (!isPremium()) {
                    gotoApp(context)
                    return@launch
                }
                val deviceConnected = connectSDKRepository?.deviceConnected()
                // first() takes the flow's current value. A null device, or a device without an
                // address, counts as not connected.
                val isDeviceConnected = deviceConnected?.first()?.address != null
                if (!isDeviceConnected) {
                    connectSDKRepository?.connectDevice(latestDevice)
                    // The command is sent once a device with an address is reported as connected.
                    deviceConnected?.first { it?.address != null }
                }
                onConnected(action)
            } catch (e: Exception) {
                println("handle action exception: $e")
            }
        }
    }

    /**
     * Keys whose cmd is null send nothing, because the elvis return exits the method.
     */
    private fun onConnected(action: RemoteKey) {
        when (action) {
            RemoteKey.INFO -> {
                openApp("com.webos.app.tvuserguide")
            }

            RemoteKey.INPUT -> {
                openApp("com.webos.app.inputmgr")
            }

            RemoteKey.LIVE -> {
                openApp("com.webos.app.livetv")
            }

            RemoteKey.WEB -> {
                openApp("com.webos.app.browser")
            }

            RemoteKey.GUIDE -> {
                openApp("com.webos.app.livemenu")
            }

            RemoteKey.SETTING -> {
                openApp("com.palm.app.settings")
            }

            RemoteKey.KEYBOARD, RemoteKey.SEARCH -> {
                openApp("com.webos.app.voice")
            }

            RemoteKey.OK -> {
                // OK sends ENTER's command, not its own.
                connectSDKRepository?.postCommand(RemoteKey.ENTER.cmd ?: return)
            }

            // Streaming apps: use the channel found on the TV, else a fixed app id
            RemoteKey.NETFLIX -> {
                val id = listChannels.find { it.name == "Netflix" }
                    ?: Community.TVApp("11101200001", "", "")
                connectSDKRepository?.openApp(id)
            }

            RemoteKey.DISNEY -> {
                // Unlike the other apps, which match on exact names, this matches any name
                // containing "disney", ignoring case.
                val id = listChannels.find { "disney" in it.name.lowercase() }
                    ?: Community.TVApp("", "", "")
                connectSDKRepository?.openApp(id)
            }

            RemoteKey.APPLE -> {
                val id = listChannels.find { it.name == "Apple TV" }
                    ?: Community.TVApp("3201807016597", "", "")
                connectSDKRepository?.openApp(id)
            }

            RemoteKey.PRIME -> {
                val id = listChannels.find { it.name == "Prime Video" }
                    ?: Community.TVApp("3201512006785", "", "")
                connectSDKRepository?.openApp(id)
            }

            else -> {
                connectSDKRepository?.postCommand(action.cmd ?: return)
            }
        }
    }

    private fun openApp(id: String) {
        // The same id fills both the id and the name of the TVApp.
        connectSDKRepository?.openApp(
            Community.TVApp(
                id, id, ""
            )
        )
    }

    @Throws(JSONException::class)
    fun getDeviceName(): String {
        // Falls back to the fixed label when the service has not been created yet or no device is
        // saved.
        return sharePreferenceService?.getLastDeviceConnected?.name ?: "[TV] Vizio Remote"
    }

    fun gotoApp(context: Context) {
        val intent = Intent(context, MainActivity::class.java)
        // NEW_TASK is required because a widget may pass a context that is not an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    fun init(context: Context) {
        // collectLatest keeps this job active for as long as the device flow keeps emitting.
        initJob = CoroutineScope(Dispatchers.Main).launch {
            initConnectSDK(context)
            initSharePreference(context)
            initConnectSDKStorage(context)
            connectSDKRepository?.deviceConnected()?.collectLatest {
                connectedDevice = it
                // The channel fetch starts on the first device update that arrives while the list
                // is still empty.
                if (listChannels.isEmpty() && job == null) fetchTVChannel()
            }
        }
    }

    fun isPremium(): Boolean {
        // Comparing with true turns a missing service into false.
        return sharePreferenceService?.isPremium() == true
    }

    private fun initConnectSDK(context: Context) {
        if (connectSDKRepository == null) {
            connectSDKRepository = ConnectSDKRepositoryImp(
                ConnectSDKService(
                    context,
                    ConnectSdkImp(context, "YOUR_APP_ID")
                )
            )
        }
    }

    private fun initConnectSDKStorage(context: Context) {
        if (isInitialized) return
        MLConnectSDKStorage.instance.setup(context)
        isInitialized = true
    }

    private fun initSharePreference(context: Context) {
        if (sharePreferenceService == null) {
            sharePreferenceService = SharePreferenceService(context)
        }
    }
}

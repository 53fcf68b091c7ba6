/*
 * Discovers TVs and streaming devices on the local network through Connect SDK's shared
 * DiscoveryManager and turns each ConnectableDevice it finds into a stream of Device values.
 * initContext must run first: it initialises the manager and writes a crypto config if none can be
 * read. discover then clears the shared device list and returns a cold Observable. Each
 * subscription to it registers services, adds its own listener and starts the manager. The
 * listener keeps listDevice in step with additions and removals, sorts each valid device by type
 * and manufacturer, and emits a Device for the kinds it recognises.
 */
package co.garrebex.fluttv.service.all

import timber.log.Timber
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import android.content.Context
import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.community.getPort
import co.garrebex.fluttv.community.getServiceClass
import co.garrebex.fluttv.community.getDeviceType
import co.garrebex.fluttv.community.isValid
import co.garrebex.fluttv.community.toDTODevice
import co.garrebex.fluttv.service.DeviceType
import co.garrebex.fluttv.service.firetv.AdbUtils
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.DiscoveryManagerListener
import com.connectsdk.discovery.DiscoveryProvider
import com.connectsdk.discovery.provider.SSDPDiscoveryProvider
import com.connectsdk.service.DeviceService
import com.connectsdk.service.RokuService
import com.connectsdk.service.command.ServiceCommandError
import java.util.Locale

/**
 * The list is supplied by the caller and changed in place: discover clears it, each valid
 * discovered device is appended and removed devices are taken out, so the caller sees the live
 * set, including devices that emit nothing.
 */
class AllRepository(private val listDevice: MutableList<ConnectableDevice>) {
    /**
     * Receives only removal notices, carrying the removed device's IP address; while it is null,
     * removals are simply not reported.
     */
    private var managerListener: Community.ManagerListener? = null
    /**
     * Null until the first discovery registers services; once set, later discoveries skip
     * registration.
     */
    private var currentDeviceType: DeviceType? = null
    /**
     * Guards initContext so the manager init and the crypto config check run once per repository.
     */
    private var wasInitialized = false

    companion object {
        private const val TAG = "AllRepository"

        /**
         * Runs on a separate thread started by initContext and writes into the app's files
         * directory.
         */
        private fun writeCryptoConfig(context: Context) {
            AdbUtils.writeNewCryptoConfig(context.filesDir)
        }

        /**
         * The casts below check only that each value is a Class, not that it extends DeviceService
         * or DiscoveryProvider, hence the suppression.
         */
        @Suppress("UNCHECKED_CAST")
        private fun registerServicesFromMap(servicesMap: Map<String, String>) {
            // An empty map falls back to Roku over SSDP alone.
            if (servicesMap.isEmpty()) {
                // Register default services for Roku
                DiscoveryManager.getInstance() .registerDeviceService(RokuService::class.java, SSDPDiscoveryProvider::class.java)
            } else{
                // Register services from the provided map
                for ((key, value) in servicesMap) {
                    // Each key is a simple class name under com.connectsdk.service and each value
                    // a simple class name under com.connectsdk.discovery.provider; for example
                    // CastService mapped to CastDiscoveryProvider loads
                    // com.connectsdk.service.CastService with
                    // com.connectsdk.discovery.provider.CastDiscoveryProvider. A name that does
                    // not resolve throws ClassNotFoundException, which reaches the subscriber as
                    // onError because this runs inside Observable.create.
                    val classByName = Class.forName("com.connectsdk.service.$key") as Class<out DeviceService>
                    val discoveryProviderClassByName = Class.forName("com.connectsdk.discovery.provider.$value") as Class<out DiscoveryProvider>
                    DiscoveryManager.getInstance() .registerDeviceService(classByName, discoveryProviderClassByName)
                }
            }
        }

        /**
         * Called once per subscription from discover; services are registered before the listener
         * is added and discovery is started.
         */
        private fun startDiscovery(repository: AllRepository, type: DeviceType, servicesMap: Map<String, String>, emitter: ObservableEmitter<Device>) {
            repository.registerDeviceService(type, servicesMap)
            // Each call adds another listener, which is removed when the subscription is disposed.
            val listener = object : DiscoveryManagerListener {
                override fun onDeviceAdded(
                    manager: DiscoveryManager,
                    device: ConnectableDevice?
                ) {
                    // Timber.tag sets the tag for the next log call on this thread only, so it
                    // must come directly before the log.
                    Timber.tag(TAG)
                    Timber.d("%s", device?.toString())
                    device?.let {
                        // Invalid devices are neither stored nor emitted.
                        if (!it.isValid()) return
                        // Every valid device is stored, even one that falls through every branch
                        // below and emits nothing.
                        repository.listDevice.add(device)
                        // SONY device
                        if (repository.checkSpecialDevice(it)) {
                            // The Sony check is separate from the when below, so a device emitted
                            // here as SONY still goes through the type and manufacturer checks.
                            emitter.onNext(repository.deviceConverter(it))
                        }
                        // Chromecast and Roku use the shared toDTODevice mapping; Fire TV is built
                        // here with a fixed port of 8060 rather than the device's own port.
                        when (it.getDeviceType()) {
                            DeviceType.CHROMECAST -> {
                                emitter.onNext(it.toDTODevice())
                            }
                            DeviceType.FIRETV -> {
                                emitter.onNext(
                                    Device(
                                        id = it.id ?: "",
                                        name = it.friendlyName ?: "Unknown Device",
                                        deviceType = DeviceType.FIRETV,
                                        address = it.ipAddress ?: "",
                                        port = "8060",
                                        manufacturer = it.manufacturer ?: "",
                                        serviceClass = it.getServiceClass(),
                                        modelNumber = it.modelNumber ?: "",
                                        modelName = it.modelName ?: "",
                                        marshalled = it.toJSONObject()
                                    )
                                )
                            }
                            DeviceType.ROKU -> {
                                emitter.onNext(it.toDTODevice())
                            }
                            else -> {
                                // Manufacturer branches are tried in order and the first match
                                // wins; for example, manufacturer LG Electronics with type DIAL
                                // takes the LG branch, since only DLNA is excluded there. A device
                                // that matches none of the branches emits nothing.
                                val deviceModel = it.friendlyName ?: "Unknown Device"
                                // LG check

                                if (it.manufacturer?.uppercase()
                                        ?.contains("LG") == true && it.getDeviceType() != DeviceType.DLNA
                                ) {
                                    // LG uses the fixed port 8060 and leaves serviceClass to
                                    // Device's default.
                                    emitter.onNext(
                                        Device(
                                            id = it.id ?: "",
                                            name = deviceModel,
                                            deviceType = DeviceType.LG,
                                            address = it.ipAddress ?: "",
                                            port = "8060",
                                            manufacturer = it.manufacturer ?: "",
                                            modelNumber = it.modelNumber ?: "",
                                            modelName = it.modelName ?: "",
                                            marshalled = it.toJSONObject()
                                        )
                                    )
                                } else if (it.manufacturer?.uppercase()
                                        ?.contains("VIZIO") == true && it.getDeviceType() == DeviceType.DIAL
                                ) {
                                    // Vizio keeps the device's own port and service class.
                                    emitter.onNext(
                                        Device(
                                            id = it.id ?: "",
                                            name = deviceModel,
                                            deviceType = DeviceType.VIZIO,
                                            address = it.ipAddress ?: "",
                                            port = it.getPort(),
                                            manufacturer = it.manufacturer ?: "",
                                            serviceClass = it.getServiceClass(),
                                            modelNumber = it.modelNumber ?: "",
                                            modelName = it.modelName ?: "",
                                            marshalled = it.toJSONObject()
                                        )
                                    )
                                } else if (it.getDeviceType() != DeviceType.DIAL
                                    && it.manufacturer?.lowercase()?.contains("samsung") == true
                                ) {
                                    // Samsung is emitted with the fixed port 8002, with the
                                    // manufacturer, service class and model fields blanked, and
                                    // with marshalled left to Device's default.
                                    emitter.onNext(
                                        Device(
                                            id = it.id ?: "",
                                            name = deviceModel,
                                            deviceType = DeviceType.SAMSUNG,
                                            address = it.ipAddress ?: "",
                                            port = "8002",
                                            manufacturer = "",
                                            serviceClass = "",
                                            modelNumber = "",
                                            modelName = "",
                                        )
                                    )
                                } else if (it.manufacturer?.uppercase(Locale.ROOT).toString()
                                        .contains("AMAZON") && it.getDeviceType() == DeviceType.DIAL
                                ) {
                                    // A null manufacturer becomes the text null here, which
                                    // contains neither AMAZON nor GOOGLE, so both of the last two
                                    // branches are skipped for it. Amazon DIAL devices are
                                    // reported as FIRETV with their own port.
                                    emitter.onNext(
                                        Device(
                                            id = it.id ?: "",
                                            name = deviceModel,
                                            deviceType = DeviceType.FIRETV,
                                            address = it.ipAddress ?: "",
                                            port = it.getPort(),
                                            manufacturer = it.manufacturer ?: "",
                                            serviceClass = it.getServiceClass(),
                                            modelNumber = it.modelNumber ?: "",
                                            modelName = it.modelName ?: "",
                                            marshalled = it.toJSONObject()
                                        )
                                    )
                                } else if (it.manufacturer?.uppercase(Locale.ROOT).toString()
                                        .contains("GOOGLE") && it.getDeviceType() == DeviceType.DIAL
                                ) {
                                    // Google DIAL devices are reported as CHROMECAST with their
                                    // own port.
                                    emitter.onNext(
                                        Device(
                                            id = it.id ?: "",
                                            name = deviceModel,
                                            deviceType = DeviceType.CHROMECAST,
                                            address = it.ipAddress ?: "",
                                            port = it.getPort(),
                                            manufacturer = it.manufacturer ?: "",
                                            serviceClass = it.getServiceClass(),
                                            modelNumber = it.modelNumber ?: "",
                                            modelName = it.modelName ?: "",
                                            marshalled = it.toJSONObject()
                                        )
                                    )
                                }
                            }
                        }
                    }
                }

                // Updates are only logged; nothing is emitted and listDevice is not changed.
                override fun onDeviceUpdated(
                    manager: DiscoveryManager,
                    device: ConnectableDevice?
                ) {
                    Timber.tag(TAG)
                    Timber.d("%s", device?.toString())
                }

                override fun onDeviceRemoved(
                    manager: DiscoveryManager,
                    device: ConnectableDevice?
                ) {
                    Timber.tag(TAG)
                    Timber.d("%s", device?.toString())
                    // Removals go to managerListener rather than the emitter, identified by IP
                    // address.
                    device?.let {
                        repository.listDevice.remove(it)
                        repository.managerListener?.notifyRemoteTV(it.ipAddress)
                    }
                }

                // Failures are only logged; the Observable neither errors nor completes, so
                // subscribers keep waiting for further devices.
                override fun onDiscoveryFailed(
                    manager: DiscoveryManager,
                    error: ServiceCommandError?
                ) {
                    Timber.tag(TAG)
                    Timber.e("%s", error?.message)
                }
            }
            // The listener is added before start so it is in place for the first callbacks.
            DiscoveryManager.getInstance().addListener(listener)
            // Disposal removes only this subscription's listener; it does not stop the manager,
            // which is left to stopDiscover.
            emitter.setCancellable { DiscoveryManager.getInstance().removeListener(listener) }
            // Start discovery
            DiscoveryManager.getInstance().start()
        }
    }

    /**
     * Returns true only for a DIALService device whose manufacturer contains vizio or google. In
     * every other case it returns false, and it also appends the device to listDevice unless the
     * device is a DIALService one with no manufacturer or a samsung manufacturer.
     */
    private fun checkExistDevice(device: ConnectableDevice): Boolean {
        if (device.getServiceClass() == "DIALService" && device.manufacturer != null) {
            if (device.manufacturer?.lowercase(Locale.ROOT)?.contains("vizio") == true ||
                device.manufacturer?.lowercase(Locale.ROOT)?.contains("google") == true) {
                return true
            }
        }

        if (device.getServiceClass() == "DIALService") {
            if (device.manufacturer == null) {
                return false
            }
            if (device.manufacturer?.lowercase(Locale.ROOT)?.contains("samsung") == true) {
                return false
            }
        }
        listDevice.add(device)
        return false
    }

    /**
     * True for a DIALService device whose lowercased manufacturer contains the text of
     * DeviceType.SONY.type; a null manufacturer gives false.
     */
    internal fun checkSpecialDevice(device: ConnectableDevice): Boolean {
        return (device.getServiceClass() == "DIALService" && device.manufacturer != null && device.manufacturer?.lowercase( Locale.ROOT)?.contains(
            DeviceType.SONY.type) == true)
    }

    /**
     * Builds a SONY Device with the device's own port and service class; id, name and address pass
     * through without the empty-string fallbacks used in startDiscovery.
     */
    internal fun deviceConverter(device: ConnectableDevice): Device {
        return Device(id = device.id,
            name = device.friendlyName,
            deviceType = DeviceType.SONY,
            address = device.ipAddress,
            port = device.getPort(),
            serviceClass = device.getServiceClass(),
            manufacturer = device.manufacturer ?: "",
            modelNumber = device.modelNumber ?: "",
            modelName = device.modelName ?: "",
            marshalled = device.toJSONObject())
    }

    /**
     * The list is cleared when discover is called, not when the Observable is subscribed. Each
     * subscription runs startDiscovery again with its own listener, so two live subscriptions both
     * append every found device to listDevice.
     */
    fun discover(deviceType: DeviceType, servicesMap: Map<String, String>): Observable<Device> {
        listDevice.clear()
        return Observable.create {
            startDiscovery(this, deviceType, servicesMap, it)
        }
    }

    /**
     * Must run before discover, because the discovery code only uses the DiscoveryManager instance
     * set up here. The application context is passed so the manager does not hold an Activity.
     */
    fun initContext(context: Context) {
        if (wasInitialized) return
        // The config is written on a new thread only when none can be read, and initContext
        // returns without waiting for it.
        if (AdbUtils.readCryptoConfig(context.filesDir) == null) {
            Thread { writeCryptoConfig(context) }.start()
        }
        DiscoveryManager.init(context.applicationContext)
        // Set only after init succeeds, so an exception from init leaves later calls free to
        // retry.
        wasInitialized = true
    }

    fun setManagerListener(managerListener: Community.ManagerListener) {
        this.managerListener = managerListener
    }

    /**
     * Stops the shared manager only; listeners stay registered and the Observable stays open until
     * its subscription is disposed.
     */
    fun stopDiscover() {
        DiscoveryManager.getInstance().stop()
    }

    private fun registerDeviceService(type: DeviceType, servicesMap: Map<String, String>) {
        if (currentDeviceType == null) {
            // Services are registered only on the first call for this repository; later calls just
            // record the type, so a different servicesMap passed to a later discover is never
            // registered here. Registration runs inline, before discovery is started.
            AllRepository.registerServicesFromMap(servicesMap)
        }
        // Because the type is recorded on every call, only the first call, made while
        // currentDeviceType is still null, registers services.
        currentDeviceType = type
    }
}

/*
 * Wraps Connect SDK discovery in a cold Observable. Service classes are registered as soon as the
 * function is called, but the listener is added and the shared DiscoveryManager is started only
 * when something subscribes. Every accepted device goes into the caller's list before it is
 * emitted, so a later connect can find it by address. Disposing the subscription only detaches
 * this listener; stopping discovery is left to the caller.
 */
package co.garrebex.fluttv.service

import co.garrebex.fluttv.community.Device
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.DiscoveryManagerListener
import com.connectsdk.discovery.DiscoveryProvider
import com.connectsdk.service.DeviceService
import com.connectsdk.service.command.ServiceCommandError
import io.reactivex.rxjava3.core.Observable

/**
 * Registers the caller's services (simple class names under com.connectsdk.service, each with its
 * provider under com.connectsdk.discovery.provider), then reports each found device that [accept]
 * takes, kept in [listDevice] for connecting, as [convert] makes it.
 */
internal fun discoverDevices(
    services: Map<String, String>,
    listDevice: MutableList<ConnectableDevice>,
    accept: (ConnectableDevice) -> Boolean,
    convert: (ConnectableDevice) -> Device,
): Observable<Device> {
    // Each name is resolved by reflection at call time, so a misspelt class throws here, before
    // any Observable exists. For example, "RokuService" paired with "SSDPDiscoveryProvider"
    // becomes com.connectsdk.service.RokuService paired with
    // com.connectsdk.discovery.provider.SSDPDiscoveryProvider.
    services.forEach { (k, v) ->
        @Suppress("UNCHECKED_CAST")
        DiscoveryManager.getInstance().registerDeviceService(
            Class.forName("com.connectsdk.service.$k") as Class<out DeviceService>,
            Class.forName("com.connectsdk.discovery.provider.$v") as Class<out DiscoveryProvider>
        )
    }
    // Each discovery starts from an empty list, which drops devices kept from an earlier run.
    listDevice.clear()
    return Observable.create { emitter ->
        val listener = object : DiscoveryManagerListener {
            override fun onDeviceAdded(manager: DiscoveryManager?, device: ConnectableDevice?) {
                if (device == null || !accept(device)) return
                listDevice.add(device)
                if (!emitter.isDisposed) emitter.onNext(convert(device))
            }

            // Updates are ignored, so a device keeps the form it had when it was first emitted.
            override fun onDeviceUpdated(manager: DiscoveryManager?, device: ConnectableDevice?) {}

            // A removed device leaves the list but nothing is emitted, so subscribers are not told
            // it went away.
            override fun onDeviceRemoved(manager: DiscoveryManager?, device: ConnectableDevice?) {
                device?.let { listDevice.remove(it) }
            }

            // A null error is ignored, and the stream stays open.
            override fun onDiscoveryFailed(manager: DiscoveryManager?, error: ServiceCommandError?) {
                if (error != null && !emitter.isDisposed) emitter.onError(error)
            }
        }
        DiscoveryManager.getInstance().addListener(listener)
        // Unsubscribing removes only this listener; the manager keeps running until stopDiscover.
        emitter.setCancellable { DiscoveryManager.getInstance().removeListener(listener) }
        DiscoveryManager.getInstance().start()
    }
}

/*
 * Turns device discovery callbacks into a stream of Device records and keeps repository.listDevice
 * in step with added and removed devices. Each added device is mapped by one of three branches. A
 * discovery error ends the stream unless the emitter is disposed.
 */
package co.garrebex.fluttv.service.samsung

import io.reactivex.rxjava3.core.ObservableEmitter
import android.util.Log
import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.community.getDeviceType
import co.garrebex.fluttv.community.getServiceClass
import co.garrebex.fluttv.service.DeviceType
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.DiscoveryManagerListener
import com.connectsdk.service.command.ServiceCommandError
import com.google.android.gms.common.util.Strings
import org.json.JSONObject
import java.util.Locale

class DiscoveryListener(
    private val repository: SamsungRepository,
    private val emitter: ObservableEmitter<Pair<Device, Throwable?>>,
) : DiscoveryManagerListener {
    override fun onDeviceAdded(manager: DiscoveryManager?, device: ConnectableDevice?) {
        Log.i("SamsungRepository", "onDeviceAdded: $device")
        device?.let {
            // The first branch takes every device that is not a plainly named Samsung one. That
            // means a DIAL device, a device whose manufacturer is blank or lacks "samsung" in any
            // letter case, or a device whose friendly name is blank. For example, a named device
            // from "SAMSUNG Electronics" goes to the else branch, because the check lowercases the
            // manufacturer first.
            if (it.getDeviceType() == DeviceType.DIAL ||
                Strings.isEmptyOrWhitespace(it.manufacturer) ||
                !it.manufacturer.lowercase(Locale.ROOT).contains("samsung") ||
                Strings.isEmptyOrWhitespace(it.friendlyName)
            ) {
                // When checkExistDevice returns true, the device is added to listDevice and
                // emitted. Otherwise it is emitted without being recorded, and only when its
                // service class is neither DLNAService nor DIALService.
                if (repository.checkExistDevice(it)) {
                    repository.listDevice.add(it)
                    // These devices are emitted as DeviceType.NONE with the port string 8060 and
                    // the library's full metadata.
                    val device = Device(
                        it.id,
                        it.friendlyName ?: "",
                        DeviceType.NONE,
                        it.ipAddress,
                        "8060",
                        it.manufacturer ?: "",
                        it.getServiceClass(),
                        it.modelNumber ?: "",
                        it.modelName ?: "",
                        it.toJSONObject()
                    )
                    emitter.onNext(Pair(device, null));
                } else {
                    if (it.getServiceClass() != "DLNAService" && it.getServiceClass() != "DIALService") {
                        val device = Device(
                            it.id,
                            it.friendlyName ?: "",
                            DeviceType.NONE,
                            it.ipAddress,
                            "8060",
                            it.manufacturer ?: "",
                            it.getServiceClass(),
                            it.modelNumber ?: "",
                            it.modelName ?: "",
                            it.toJSONObject()
                        )
                        emitter.onNext(Pair(device, null));
                    }
                }
            } else {
                repository.listDevice.add(it)
                // Samsung devices get DeviceType.SAMSUNG and the port string 8002. The remaining
                // fields are empty strings and an empty JSON object.
                val device = Device(
                    it.id,
                    it.friendlyName ?: "",
                    DeviceType.SAMSUNG,
                    it.ipAddress,
                    "8002",
                    "",
                    "",
                    JSONObject()
                )
                emitter.onNext(Pair(device, null));
            }
        }
    }

    override fun onDeviceUpdated(
        manager: DiscoveryManager?,
        device: ConnectableDevice?,
    ) {
        Log.i("SamsungRepository", "onDeviceUpdated: $device")
    }

    override fun onDeviceRemoved(
        manager: DiscoveryManager?,
        device: ConnectableDevice?,
    ) {
        Log.i("SamsungRepository", "onDeviceRemoved: $device")
        device?.let {
            // Only the list is updated; no removal event goes downstream.
            repository.listDevice.remove(it)
        }
    }

    override fun onDiscoveryFailed(
        manager: DiscoveryManager?,
        error: ServiceCommandError?,
    ) {
        Log.e("SamsungRepository", "onDiscoveryFailed: ${error?.message}")
        // A null error is ignored, and a disposed emitter is not signalled.
        error?.let {
            if (!emitter.isDisposed) {
                emitter.onError(it)
            }
        }
    }


}

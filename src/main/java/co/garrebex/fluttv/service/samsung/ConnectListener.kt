/*
 * Bridges a device's connection callbacks to a single Boolean result. When the device is ready, it
 * is stored on the repository, its services are set up and the single succeeds. A failure reports
 * a ConnectionError to the Flutter side and then fails the single. Capability, disconnect and
 * pairing callbacks only log.
 */
package co.garrebex.fluttv.service.samsung

import io.reactivex.rxjava3.core.SingleEmitter
import android.util.Log
import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.community.getServiceClass
import co.garrebex.fluttv.community.toDTODevice
import co.garrebex.fluttv.error.ConnectFailedException
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.device.ConnectableDeviceListener
import com.connectsdk.service.DeviceService
import com.connectsdk.service.command.ServiceCommandError

class ConnectListener(
    private val repository: SamsungRepository,
    private val emitter: SingleEmitter<Boolean>,
) : ConnectableDeviceListener {
    override fun onCapabilityUpdated(
        device: ConnectableDevice?,
        added: List<String?>?,
        removed: List<String?>?,
    ) {

        Log.i("SamsungRepository", "onCapabilityUpdated")
    }

    override fun onConnectionFailed(
        device: ConnectableDevice?,
        error: ServiceCommandError?,
    ) {
        Log.e("SamsungRepository", "onConnectionFailed: ${error?.message}")
        // The error carries the category connect_device_fail. It adds the library message as the
        // cause when there is one, and the device data and service class when a device is given.
        val connectError = Community.ConnectionError()
        connectError.category = "connect_device_fail"
        error?.message?.let {
            connectError.cause = it
        }
        device?.let {
            connectError.device = it.toDTODevice()
            connectError.serviceType = it.getServiceClass()
        }
        repository.flutterApi?.notifyConnectionError(connectError)
        emitter.onError(ConnectFailedException())
    }


    override fun onDeviceDisconnected(device: ConnectableDevice?) {
        Log.i("SamsungRepository", "onDeviceDisconnected: $device")
    }

    override fun onDeviceReady(device: ConnectableDevice?) {
        Log.d("SamsungRepository", "connect onDeviceReady: $device")
        // This is assigned before the null check, so a null ready device also sets the
        // repository's connected device to null before the single fails.
        repository.connectedDevice = device
        if (device == null) {
            emitter.onError(ConnectFailedException())
            return;
        }
        // Services are set up before the success signal, so subscribers see a repository that is
        // already configured for this device.
        repository.setUpServices(device)
        emitter.onSuccess(true)
    }


    override fun onPairingRequired(
        device: ConnectableDevice?,
        service: DeviceService?,
        pairingType: DeviceService.PairingType?,
    ) {
        Log.i("SamsungRepository", "onPairingRequired: $device")
    }
}

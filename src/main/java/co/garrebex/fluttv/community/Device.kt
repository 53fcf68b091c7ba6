package co.garrebex.fluttv.community

import co.garrebex.fluttv.service.DeviceType
import com.connectsdk.device.ConnectableDevice
import org.json.JSONObject

/**
 * A TV as the library reports it. marshalled is the Connect SDK device's JSON, from which a
 * repository rebuilds the device without discovering it again.
 */
data class Device(
    val id: String,
    val name: String,
    var deviceType: DeviceType,
    val address: String,
    val port: String,
    val manufacturer: String,
    val serviceClass: String = "",
    val modelNumber: String = "",
    val modelName: String = "",
    val marshalled: JSONObject = JSONObject(),
) {
    constructor(
        id: String, name: String, deviceType: DeviceType, address: String, port: String,
        manufacturer: String, serviceClass: String, marshalled: JSONObject,
    ) : this(id, name, deviceType, address, port, manufacturer, serviceClass, "", "", marshalled)
}

/**
 * The simple class name of the device's first service, such as "DIALService"; empty without one.
 */
fun ConnectableDevice.getServiceClass(): String = services.firstOrNull()?.serviceName ?: ""

fun ConnectableDevice.getPort(): String = services.firstOrNull()?.port?.toString() ?: ""

/**
 * The kind of device its service names: DIAL, DLNA, Cast, Roku, webOS (LG) or Fire TV; NONE
 * otherwise.
 */
fun ConnectableDevice.getDeviceType(): DeviceType = when (getServiceClass()) {
    "DIALService" -> DeviceType.DIAL
    "DLNAService" -> DeviceType.DLNA
    "CastService" -> DeviceType.CHROMECAST
    "RokuService" -> DeviceType.ROKU
    "WebOSTVService" -> DeviceType.LG
    "FireTVService" -> DeviceType.FIRETV
    else -> DeviceType.NONE
}

fun ConnectableDevice.toDTODevice(): Device = Device(
    id ?: ipAddress,
    friendlyName ?: "",
    getDeviceType(),
    ipAddress ?: "",
    getPort(),
    manufacturer ?: "",
    getServiceClass(),
    modelNumber ?: "",
    modelName ?: "",
    toJSONObject(),
)

/**
 * A device that can be reached: it has an address and at least one service.
 */
fun ConnectableDevice.isValid(): Boolean = !ipAddress.isNullOrBlank() && services.isNotEmpty()

fun ConnectableDevice.equalWith(device: Device): Boolean = ipAddress == device.address

/**
 * A device found through a generic service (DIAL or DLNA) rather than a brand's own, which a brand
 * reports only beside its own device at the same address.
 */
fun ConnectableDevice.shouldPublicDevice(): Boolean =
    getDeviceType() == DeviceType.DIAL || getDeviceType() == DeviceType.DLNA

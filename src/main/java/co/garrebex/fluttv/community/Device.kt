package co.garrebex.fluttv.community

import co.garrebex.fluttv.service.DeviceType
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
    val serviceClass: String,
    val modelNumber: String = "",
    val modelName: String = "",
    val marshalled: JSONObject,
) {
    constructor(
        id: String, name: String, deviceType: DeviceType, address: String, port: String,
        manufacturer: String, serviceClass: String, marshalled: JSONObject,
    ) : this(id, name, deviceType, address, port, manufacturer, serviceClass, "", "", marshalled)
}

package co.garrebex.remote.vizio.ui.screen.discover

import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.service.DeviceType

/**
 * A null device yields false, since null never equals a non-null DeviceType.
 */
fun Device?.checkDeviceType(type: DeviceType): Boolean {
    return this?.deviceType == type
}

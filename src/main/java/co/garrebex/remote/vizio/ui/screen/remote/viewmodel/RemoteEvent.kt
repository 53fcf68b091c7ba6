/*
 * Remote model updates: the connected device or null, and the support dialog flag.
 */
package co.garrebex.remote.vizio.ui.screen.remote.viewmodel

import co.garrebex.fluttv.community.Device

sealed class RemoteEvent {
    data class UpdateDeviceConnected(val device: Device?) : RemoteEvent()
    data class UpdateShowDialogSupport(val isShow: Boolean) : RemoteEvent()
}

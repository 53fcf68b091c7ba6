/*
 * State updates the discover model applies: the found device list, the current connection or null,
 * per-brand pairing and permission prompts, the pair code length, success and failure flags, lost
 * Wi-Fi, clearing the found list, an error message with whether it shows as a dialog, and the
 * support dialog.
 */
package co.garrebex.remote.vizio.ui.screen.discover

import co.garrebex.fluttv.community.Device

sealed class DiscoverEvent {
    data class UpdateDeviceDiscover(val devices: List<Device>) : DiscoverEvent()
    data class UpdateDeviceConnectedCurrent(val device: Device?) : DiscoverEvent()
    data class UpdatePairRequireLG(val isPairRequireLG: Boolean) : DiscoverEvent()
    data class UpdateConnectSuccess(val isConnectSuccess: Boolean) : DiscoverEvent()
    data class UpdateIsAllow(val isAllow: Boolean) : DiscoverEvent()
    data class UpdateAllowRequireSamSung(val isAllowRequireSamSung: Boolean) : DiscoverEvent()
    data class UpdatePairCodeLength(val pairCodeLength: Int) : DiscoverEvent()
    data class UpdateConnectFail(val connectFail: Boolean) : DiscoverEvent()
    data class UpdateAllowRequireFireTV(val isAllowRequireFireTV: Boolean) : DiscoverEvent()
    data class UpdateWifiDisconnect(val isWifiDisconnect: Boolean) : DiscoverEvent()
    object ClearListDiscover : DiscoverEvent()
    data class UpdateConnectError(val errorMess: String, val isErrorDialog: Boolean) : DiscoverEvent()
    data class UpdateShowDialogSupport(val isShow: Boolean) : DiscoverEvent()
}

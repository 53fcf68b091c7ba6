/*
 * Immutable snapshot of the discovery screen: found devices, the connected device, and flags for
 * pairing, permission, Wi-Fi and error dialogs. It starts loading and empty, with no connected
 * device and a pair code length of 6.
 */
package co.garrebex.remote.vizio.ui.screen.discover

import co.garrebex.fluttv.community.Device

data class DiscoverState(
    val isLoading: Boolean = true,
    val listDevices: List<Device> = arrayListOf(),
    val deviceCurrent: Device? = null,
    val isPairRequireLG: Boolean = false,
    val isConnectSuccess: Boolean = false,
    val verifyCodeLength: Int = 6,
    val connectFail: Boolean = false,
    val isAllowRequireSamSung: Boolean = false,
    val isAllowRequireFireTV: Boolean = false,
    val isWifiDisconnect: Boolean = false,
    val isErrorDialog: Boolean = false,
    val errorMess: String = "",
    val isShowDialogSupport: Boolean = false,
    val isAllow: Boolean = false
)

/*
 * Discover screen requests: start or stop discovery, connect, disconnect or switch to a device,
 * send a possibly null pair code, and payload-free dialog and code resets.
 */
package co.garrebex.remote.vizio.ui.screen.discover

import co.garrebex.fluttv.community.Device

sealed class DiscoverAction {
    object Init : DiscoverAction()
    data class ActionConnectDevice(val device: Device) : DiscoverAction()
    object ActionDisconnectDevice : DiscoverAction()
    data class ActionSendPairCode(val pairCode: String?) : DiscoverAction()
    object StopDiscover : DiscoverAction()
    object ActionDismissDialog : DiscoverAction()
    object ClearVerifyCode : DiscoverAction()
    object PaidCodeErrorAction : DiscoverAction()
    object CloseDialog : DiscoverAction()
    data class DisconnectAndConnectDevice(val deviceConnect: Device) : DiscoverAction()
}

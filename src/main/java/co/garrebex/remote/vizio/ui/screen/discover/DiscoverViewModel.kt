/*
 * Runs the discovery screen's logic on top of ConnectSDKUseCase: UI actions become use-case calls
 * or events, and in this class state changes only in onEventTriggered, by copying the current
 * value with one or two fields changed. After Init starts discovery, connect() collects flows on
 * the IO dispatcher for Wi-Fi status, found devices, pairing needs, allowed connections and
 * connected devices, and turns every emission into events. Connection success is split by device
 * type: Samsung and VIZIO are marked connected from the allow flow, and all other types from the
 * connected-device flow.
 */
package co.garrebex.remote.vizio.ui.screen.discover

import timber.log.Timber
import androidx.lifecycle.viewModelScope
import co.garrebex.fluttv.service.DeviceType
import co.garrebex.remote.vizio.base.BaseViewModel
import co.garrebex.remote.vizio.di.service.SharePreferenceInterface
import co.garrebex.remote.vizio.domain.usecase.ConnectSDKUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import co.garrebex.fluttv.community.Device

/**
 * A null Device never matches, since the left side becomes null and type cannot be null.
 */
fun Device?.checkDeviceType(type: DeviceType): Boolean {
    return this?.deviceType == type
}

class DiscoverViewModel(
    private val connectSDKUseCase: ConnectSDKUseCase,
    private val localStorage: SharePreferenceInterface,
) : BaseViewModel<DiscoverState, DiscoverEvent, DiscoverAction>() {
    /**
     * Discovery is started before the flow collectors are launched; both are reached through
     * DiscoverAction.Init.
     */
    fun init() {
        connectSDKUseCase.discover()
        connect()
    }

    override fun initState() = DiscoverState()

    /**
     * Every branch rebuilds state from viewState.value with copy, so fields the event does not
     * name keep their last values.
     */
    override fun onEventTriggered(event: DiscoverEvent) {
        when (event) {
            is DiscoverEvent.UpdateDeviceDiscover -> {
                setState(viewState.value.copy(listDevices = event.devices))
            }

            is DiscoverEvent.UpdateDeviceConnectedCurrent -> {
                // Only a non-null device is saved; a null event clears deviceCurrent in state but
                // leaves the last saved device in storage.
                event.device?.let {
                    localStorage.setLastDeviceConnected(it)
                }
                setState(
                    viewState.value.copy(
                        deviceCurrent = event.device,
                    )
                )
            }

            is DiscoverEvent.UpdatePairRequireLG -> {
                setState(viewState.value.copy(isPairRequireLG = event.isPairRequireLG))
            }

            is DiscoverEvent.UpdateConnectSuccess -> {
                setState(viewState.value.copy(isConnectSuccess = event.isConnectSuccess))
            }

            is DiscoverEvent.UpdateIsAllow -> {
                setState(viewState.value.copy(isAllow = event.isAllow))
            }

            is DiscoverEvent.UpdateAllowRequireSamSung -> {
                setState(viewState.value.copy(isAllowRequireSamSung = event.isAllowRequireSamSung))
            }

            is DiscoverEvent.UpdatePairCodeLength -> {
                setState(viewState.value.copy(verifyCodeLength = event.pairCodeLength))
            }

            is DiscoverEvent.UpdateConnectFail -> {
                setState(viewState.value.copy(connectFail = event.connectFail))
            }

            is DiscoverEvent.UpdateAllowRequireFireTV -> {
                setState(viewState.value.copy(isAllowRequireFireTV = event.isAllowRequireFireTV))

            }

            is DiscoverEvent.UpdateWifiDisconnect -> {
                setState(viewState.value.copy(isWifiDisconnect = event.isWifiDisconnect))

            }

            is DiscoverEvent.ClearListDiscover -> {
                setState(viewState.value.copy(listDevices = mutableListOf()))

            }

            is DiscoverEvent.UpdateConnectError -> {
                // The message and the dialog flag change together; PaidCodeErrorAction resets them
                // to an empty message and a closed dialog.
                setState(viewState.value.copy(isErrorDialog = event.isErrorDialog, errorMess = event.errorMess))

            }

            is DiscoverEvent.UpdateShowDialogSupport -> {
                setState(viewState.value.copy(isShowDialogSupport = event.isShow))
            }
        }
    }

    override fun processAction(action: DiscoverAction) {
        when (action) {
            is DiscoverAction.Init -> {
                init()
            }

            is DiscoverAction.ActionConnectDevice -> {
                println("QQQQQ DiscoverViewModel verifyCodeLength ${viewState.value.verifyCodeLength}")
                // verifyCodeLength starts at 6, so until pairRequire reports 0 or less, connecting
                // only shows the pair-code prompt; connectDevice runs only when the last reported
                // length is not positive.
                if (viewState.value.verifyCodeLength > 0) {
                    postEvent(DiscoverEvent.UpdatePairRequireLG(true))
                } else {
                    postEvent(DiscoverEvent.UpdatePairRequireLG(false))
                    connectSDKUseCase.connectDevice(action.device)
                }
            }

            is DiscoverAction.ActionDisconnectDevice -> {
                connectSDKUseCase.disconnectDevice()
            }

            is DiscoverAction.ActionSendPairCode -> {
                // A null or blank code is not sent, but the prompt is closed either way.
                if (!action.pairCode.isNullOrBlank()) {
                    connectSDKUseCase.sendPaidCode(action.pairCode)
                }
                println("QQQQQ DiscoverViewModel ActionSendPairCode ${viewState.value.isPairRequireLG}")

                postEvent(DiscoverEvent.UpdatePairRequireLG(false))
            }

            DiscoverAction.StopDiscover -> {
                connectSDKUseCase.stopDiscover()

            }

            is DiscoverAction.ActionDismissDialog -> {
                // Clears both permission prompts; the deviceConnected collector triggers this on
                // every emission, whether a device is connected or not.
                postEvent(DiscoverEvent.UpdateAllowRequireSamSung(false))
                postEvent(DiscoverEvent.UpdateAllowRequireFireTV(false))
            }

            DiscoverAction.ClearVerifyCode -> connectSDKUseCase.clearVerifyCode()
            is DiscoverAction.PaidCodeErrorAction -> {
                postEvent(DiscoverEvent.UpdatePairRequireLG(false))
                postEvent(DiscoverEvent.UpdateConnectError("", false))
            }

            is DiscoverAction.CloseDialog -> {
                postEvent(DiscoverEvent.UpdateShowDialogSupport(false))
            }

            is DiscoverAction.DisconnectAndConnectDevice -> {
                // The current device and success flag are cleared first, so the screen reads as
                // disconnected while the switch runs.
                postEvent(DiscoverEvent.UpdateDeviceConnectedCurrent(null))
                postEvent(DiscoverEvent.UpdateConnectSuccess(false))
                // Disconnect runs before connect, here in turn, so the old session is dropped before
                // the new device is tried; reversing these two would disconnect the new device.
                processAction(DiscoverAction.ActionDisconnectDevice)
                processAction(DiscoverAction.ActionConnectDevice(action.deviceConnect))
            }
        }
    }


    /**
     * Five collectors plus an error callback, each posting events rather than setting state
     * directly. collectLatest abandons handling of a value if a newer one arrives before it
     * finishes.
     */
    private fun connect() {
        viewModelScope.launch(Dispatchers.IO) {
            // A false reading raises the disconnect flag and empties the device list; a true
            // reading only lowers the flag, and the list is refilled by deviceFound.
            connectSDKUseCase.wifiConnecting().collectLatest {
                if (!it) {
                    postEvent(DiscoverEvent.UpdateWifiDisconnect(true))
                    postEvent(DiscoverEvent.ClearListDiscover)

                } else {
                    postEvent(DiscoverEvent.UpdateWifiDisconnect(false))

                }
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            connectSDKUseCase.deviceFound.collectLatest {
                // Any discovery result lowers the Wi-Fi disconnect flag before the list is
                // replaced with the emitted devices.
                if (viewState.value.isWifiDisconnect) postEvent(
                    DiscoverEvent.UpdateWifiDisconnect(
                        false
                    )
                )
                postEvent(DiscoverEvent.UpdateDeviceDiscover(it))

            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            // The emitted value is a pair code length. For example, 4 shows the prompt and stores
            // 4, while 0 hides it and stores 0, which lets ActionConnectDevice call connectDevice
            // directly.
            connectSDKUseCase.pairRequire().collectLatest {
                 println("QQQQQ DiscoverViewModel pairRequire $it")
                if (it>0) {
                    postEvent(DiscoverEvent.UpdatePairRequireLG(true))
                }else{
                    postEvent(DiscoverEvent.UpdatePairRequireLG(false))
                }
                postEvent(DiscoverEvent.UpdatePairCodeLength(pairCodeLength = it))
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            connectSDKUseCase.isAllowConnect().collectLatest {
                // isAllow records whether any device was emitted. Samsung and VIZIO devices are
                // also marked current and connected here; other types only update isAllow.
                postEvent(DiscoverEvent.UpdateIsAllow(it != null))
                if (it?.deviceType == DeviceType.SAMSUNG) {
                    postEvent(DiscoverEvent.UpdateIsAllow(true))
                    postEvent(DiscoverEvent.UpdateDeviceConnectedCurrent(it))
                    postEvent(DiscoverEvent.UpdateConnectSuccess(true))
                }  else if(it?.deviceType  == DeviceType.VIZIO){
                    println("QQQQQ DiscoverViewModel VIZIO $it")

                    postEvent(DiscoverEvent.UpdatePairRequireLG(false))
                    postEvent(DiscoverEvent.UpdateDeviceConnectedCurrent(it))
                    postEvent(DiscoverEvent.UpdateConnectSuccess(true))
                }
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            connectSDKUseCase.deviceConnected().collectLatest{
                postAction(DiscoverAction.ActionDismissDialog)
                if (it != null) {
                    Timber.tag(TAG)
                    Timber.d("%s", viewState.value.isAllow)
                    // Samsung and VIZIO are skipped because the isAllowConnect collector already
                    // marks them connected; this branch handles every other type.
                    if (it.deviceType != DeviceType.SAMSUNG && it.deviceType != DeviceType.VIZIO) {
                        postEvent(DiscoverEvent.UpdateConnectSuccess(true))
                        postEvent(DiscoverEvent.UpdateDeviceConnectedCurrent(it))
                    }
                    if (it.deviceType == DeviceType.LG) {
                        postEvent(DiscoverEvent.UpdatePairRequireLG(false))
                    }
                } else {
                    postEvent(DiscoverEvent.UpdateDeviceConnectedCurrent(null))
                    postEvent(DiscoverEvent.UpdateConnectSuccess(false))
                }
            }
        }
        // Errors arrive through a callback rather than a flow; handleConnectError drops blank
        // messages, so only non-blank text opens the error dialog.
        connectSDKUseCase.connectionError {
            handleConnectError(it)
        }
    }
    private fun handleConnectError(error: String) {
        if (error.isNotBlank()) {
            postEvent(DiscoverEvent.UpdateConnectError(error, isErrorDialog = true))
        }
    }
    companion object {
        private const val TAG = "DiscoverViewModel"
    }
}

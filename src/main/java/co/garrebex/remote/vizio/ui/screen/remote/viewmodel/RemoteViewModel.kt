/*
 * Bridges the connection use case and the remote screen: a collector started at construction turns
 * each connected-device value into an event, the event handler copies it into state, and actions
 * read that state to decide whether typed text is sent or the support dialog is raised instead.
 */
package co.garrebex.remote.vizio.ui.screen.remote.viewmodel

import androidx.lifecycle.viewModelScope
import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.service.DeviceType
import co.garrebex.remote.vizio.base.BaseViewModel
import co.garrebex.remote.vizio.data.adjust.analytics.AnalyticHelper
import co.garrebex.remote.vizio.data.adjust.analytics.RemoteEventType
import co.garrebex.remote.vizio.domain.usecase.ConnectSDKUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The remote tab's toolbar and keyboard sheet: the connected TV, power off, and typed text, which
 * the TV types where the library can send text to its kind and is otherwise not supported.
 */
class RemoteViewModel(
    private val connectSDKUseCase: ConnectSDKUseCase
) : BaseViewModel<RemoteState, RemoteEvent, RemoteAction>() {

    /**
     * Device kinds whose text is sent; any other kind, or no connected device at all, gets the
     * support dialog instead.
     */
    private val textTypes = setOf(
        DeviceType.VIZIO, DeviceType.ROKU, DeviceType.LG, DeviceType.FIRETV, DeviceType.SONY, DeviceType.CHROMECAST
    )

    init {
        // Runs on the IO dispatcher for the model's lifetime; collectLatest drops handling of an
        // older device value when a newer one arrives.
        viewModelScope.launch(Dispatchers.IO) {
            connectSDKUseCase.deviceConnected().collectLatest {
                postEvent(RemoteEvent.UpdateDeviceConnected(it))
            }
        }
    }

    override fun initState() = RemoteState()

    override fun onEventTriggered(event: RemoteEvent) {
        // isConnected is derived from the device in the same copy, so the two never disagree.
        when (event) {
            is RemoteEvent.UpdateDeviceConnected -> setState(
                viewState.value.copy(deviceConnected = event.device, isConnected = event.device != null)
            )

            is RemoteEvent.UpdateShowDialogSupport -> setState(viewState.value.copy(isShowDialogSupport = event.isShow))
        }
    }

    override fun processAction(action: RemoteAction) {
        when (action) {
            is RemoteAction.SendTextAction -> {
                if (viewState.value.deviceConnected?.deviceType in textTypes) {
                    AnalyticHelper.eventRemote(RemoteEventType.SendText)
                    connectSDKUseCase.sendText(Community.SendTextRequest(action.text))
                } else {
                    postEvent(RemoteEvent.UpdateShowDialogSupport(true))
                }
            }

            RemoteAction.PowerOff -> connectSDKUseCase.powerOff()
            RemoteAction.CloseDialog -> postEvent(RemoteEvent.UpdateShowDialogSupport(false))
        }
    }
}

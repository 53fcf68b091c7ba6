package co.garrebex.remote.vizio.ui.screen.remote.view.vizio

import androidx.lifecycle.viewModelScope
import co.garrebex.remote.vizio.base.BaseViewModel
import co.garrebex.remote.vizio.domain.usecase.ConnectSDKUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The VizioViewModel class is a ViewModel implementation that manages the state and actions for
 * the Vizio remote control screen. It extends the BaseViewModel class with VizioState,
 * VizioEvent and VizioAction as its state, event and action types. It observes the connection
 * state of the device and updates the state accordingly. It also processes user actions and sends
 * corresponding commands to the connected device.
 *
 * @property connectSDKUseCase The use case for connecting to a device and sending commands.
 */
class VizioViewModel(private val connectSDKUseCase: ConnectSDKUseCase) :
    BaseViewModel<VizioState, VizioEvent, VizioAction>() {
    init {
        // Runs for the ViewModel's lifetime on the IO dispatcher and routes updates through
        // postEvent instead of setting state directly.
        viewModelScope.launch(Dispatchers.IO) {
            // A null device means disconnected; collectLatest drops an older emission's handling
            // once a newer one arrives.
            connectSDKUseCase.deviceConnected().collectLatest { discoverableDevice ->
                if (discoverableDevice != null) {
                    postEvent(VizioEvent.UpdateConnected(true))
                } else {
                    postEvent(VizioEvent.UpdateConnected(false))
                }
            }
        }
    }

    override fun initState(): VizioState {
        return VizioState()
    }

    override fun onEventTriggered(event: VizioEvent) {
        when (event) {
            is VizioEvent.UpdateConnected -> {
                // Copies the current state so isLoading keeps its value and only isConnected
                // changes.
                val state = viewState.value
                setState(
                    state.copy(isConnected = event.isConnected)
                )
            }
        }
    }

    override fun processAction(action: VizioAction) {
        when (action) {
            is VizioAction.ActionCommand -> {

                // Returns early on a null command, so nothing reaches the use case.
                val command = action.command ?: return
                connectSDKUseCase.postCommand (command)
            }
        }
    }
}

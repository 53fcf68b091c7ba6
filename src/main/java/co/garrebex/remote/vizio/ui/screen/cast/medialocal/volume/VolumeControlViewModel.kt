/*
 * Links ConnectSDKUseCase to the volume dialog. It collects the device volume flow on the IO
 * dispatcher and turns each non-null reading into an UpdateVolumeInfo event. That reading is
 * stored in state multiplied by 100 to fit the 0–100 slider. Slider actions go the other way: they
 * are divided by 100 and sent as a VolumeRequest.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.volume

import timber.log.Timber
import androidx.lifecycle.viewModelScope
import co.garrebex.fluttv.community.Community
import co.garrebex.remote.vizio.base.BaseViewModel
import co.garrebex.remote.vizio.domain.usecase.ConnectSDKUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class VolumeControlViewModel(
    private val connectSDKUseCase: ConnectSDKUseCase,
) : BaseViewModel<VolumeControlState, VolumeControlEvent, VolumeControlAction>() {

    private val TAG = "VolumeControlViewModel"
    init {
        viewModelScope.launch(Dispatchers.IO) {
            connectSDKUseCase.volumeInfo().collectLatest { volumeInfo ->
                Timber.tag(TAG)
                volumeInfo?.volume
                Timber.d("")
                // Null readings are skipped, so the slider keeps its last value.
                volumeInfo?.let {
                    postEvent(VolumeControlEvent.UpdateVolumeInfo(it))
                }
            }
        }
    }
    override fun initState(): VolumeControlState {
        return VolumeControlState(false)
    }

    override fun onEventTriggered(event: VolumeControlEvent) {
        when (event) {
            is VolumeControlEvent.UpdateVolumeInfo -> {
                setState(
                    viewState.value.copy(
                        volumeInfo = Community.VolumeInfo(event.volumeInfo?.volume?.times(100f))
                    )
                )
            }
        }
    }

    override fun processAction(action: VolumeControlAction) {
        when (action) {
            is VolumeControlAction.VolumeAction -> {
                // A slider value of 50 is sent as 0.5, and a null volume is sent as a null request
                // value.
                connectSDKUseCase.setVolume(Community.VolumeRequest(action.volume?.toDouble()?.div(100)))
            }
        }
    }
}

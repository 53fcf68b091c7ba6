/*
 * Mirrors playback state, seek position and volume from the connect SDK use case into the screen
 * state. Three IO-dispatcher coroutines each collect one flow and post every value as an event,
 * and onEventTriggered copies that event's payload into the matching state field.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.mediaaction

import androidx.lifecycle.viewModelScope
import co.garrebex.remote.vizio.base.BaseViewModel
import co.garrebex.remote.vizio.domain.usecase.ConnectSDKUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

class ActionMediaViewModel(val connectSDKUseCase: ConnectSDKUseCase) :
    BaseViewModel<ActionMediaState, ActionMediaEvent, ActionMediaAction>() {
    val TAG = "ActionMediaViewModel"

    init {
        // These collectors are tied to viewModelScope, so they run until the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            // With collectLatest, a new value cancels any unfinished handling of the previous one.
            connectSDKUseCase.mediaPlayState().collectLatest {
                postEvent(ActionMediaEvent.UpdateMediaStateInfo(it))
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            connectSDKUseCase.mediaSeeking().collectLatest {
                postEvent(ActionMediaEvent.UpdateSeekingInfo(it))
                // The safe calls let a null seeking value be logged as null instead of throwing.
                Timber.tag(TAG).d("mediaSeeking $it, (${it?.position} : ${it?.totalMilliSeconds}")
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            connectSDKUseCase.volumeInfo().collectLatest {
                postEvent(ActionMediaEvent.UpdateVolumeInfo(it))
            }
        }
    }

    override fun initState(): ActionMediaState {
        return ActionMediaState()
    }

    override fun onEventTriggered(event: ActionMediaEvent) {
        when (event) {
            is ActionMediaEvent.UpdateMediaStateInfo -> {
                // copy replaces only this field and keeps the seeking and volume values already
                // stored.
                setState(viewState.value.copy(mediaStateInfo = event.mediaStateInfo))
            }
            is ActionMediaEvent.UpdateSeekingInfo -> {
                setState(viewState.value.copy(mediaSeekingInfo = event.mediaSeekingInfo))
            }

            is ActionMediaEvent.UpdateVolumeInfo -> {
                setState(viewState.value.copy(volumeInfo = event.volumeInfo))
            }
        }
    }

    override fun processAction(action: ActionMediaAction) {
    }
}

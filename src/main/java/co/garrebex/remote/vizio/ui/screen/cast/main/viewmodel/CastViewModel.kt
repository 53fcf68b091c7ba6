/*
 * Builds the state for the cast screen: a fixed menu of eight cast features, the connected device
 * and whether one exists, the current media play state, and the media now being cast with its next
 * and previous flags. Every change goes through a CastEvent, which onEventTriggered folds into a
 * copy of the current CastState. UI requests come in as CastAction values, and processAction turns
 * them into the same events. The two connect-SDK flows are collected on the IO dispatcher for as
 * long as viewModelScope lives.
 */
package co.garrebex.remote.vizio.ui.screen.cast.main.viewmodel

import androidx.lifecycle.viewModelScope
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.base.BaseViewModel
import co.garrebex.remote.vizio.data.adjust.analytics.AnalyticHelper
import co.garrebex.remote.vizio.data.adjust.analytics.CastEventType
import co.garrebex.remote.vizio.data.cast.CastType
import co.garrebex.remote.vizio.data.cast.FunctionData
import co.garrebex.remote.vizio.data.model.media.MediaType
import co.garrebex.remote.vizio.domain.usecase.ConnectSDKUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CastViewModel(
    val connectSDKUseCase: ConnectSDKUseCase
): BaseViewModel<CastState, CastEvent, CastAction>() {

    /**
     * Starts both flow collectors and seeds the menu as soon as the view model is built, so the
     * screen needs no separate start call.
     */
    init {
        getConnected()
        createListCast()
        fetchStateInfo()
    }

    /**
     * Builds the menu in a fixed order of image, video, online image, music, IPTV, browser, screen
     * mirroring and signature.
     */
    private fun createListCast() {
        val listCast = mutableListOf<FunctionData>()
        listCast.add(
            FunctionData(
                type = CastType.IMAGE, title = R.string.image_item,
                icon = R.drawable.ic_image
            )
        )
        listCast.add(
            FunctionData(
                type = CastType.VIDEO, title = R.string.video_item,
                icon = R.drawable.ic_video
            )
        )
        listCast.add(
            FunctionData(
                type = CastType.ONLINE_IMAGE, title = R.string.online_image,
                icon = R.drawable.ic_online_image
            )
        )
        listCast.add(
            FunctionData(
                type = CastType.MUSIC, title = R.string.music_item,
                icon = R.drawable.ic_music
            )
        )
        listCast.add(
            FunctionData(
                type = CastType.IPTV, title = R.string.iptv,
                icon = R.drawable.ic_iptv
            )
        )
        listCast.add(
            FunctionData(
                type = CastType.BROWSER, title = R.string.browser_item,
                icon = R.drawable.ic_browser
            )
        )
        listCast.add(
            FunctionData(
                type = CastType.SCREEN_MIRRORING, title = R.string.screen_mirroring_item,
                icon = R.drawable.ic_screen_mirroring
            )
        )
        // Signature is the only entry that carries a description and is marked isVip = true.
        listCast.add(
            FunctionData(
                type = CastType.SIGNATURE, title = R.string.signature_item,
                icon = R.drawable.ic_signature,
                description = R.string.signature_description,
                isVip = true
            )
        )

        postEvent(CastEvent.UpdateListCast(listCast))
    }
    private fun fetchStateInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            // collectLatest keeps only the newest play state, so the state always holds the most
            // recent value the use case emitted.
            connectSDKUseCase.mediaPlayState().collectLatest {
                postEvent(CastEvent.UpdateMediaStateInfo(it))
            }
        }
    }

    private fun getConnected() {
        viewModelScope.launch(Dispatchers.IO) {
            connectSDKUseCase.deviceConnected().collectLatest {
                // The device object and the isConnected flag go out as two events from one
                // emission, so a null device always ends with isConnected false and any non-null
                // device with true.
                postEvent(CastEvent.UpdateDeviceConnected(it))
                if(it != null){
                    postEvent(CastEvent.UpdateConnected(true))
                }else{
                    postEvent(CastEvent.UpdateConnected(false))
                }
            }
        }

    }

    override fun initState(): CastState {
        return CastState()
    }


    public override fun onEventTriggered(event: CastEvent) {
        // Each branch replaces only its own fields on a copy of viewState.value, and all other
        // fields keep their earlier values.
        when (event) {
            is CastEvent.UpdateLoading -> {
                setState(viewState.value.copy(isLoading = event.isLoading))
            }

            is CastEvent.UpdateListCast -> {
                setState(viewState.value.copy(listCast = event.list))
            }

            is CastEvent.UpdateShowCast -> {
                // isShowCast and mediaCurrent are set together, so a hidden cast also clears the
                // current media.
                setState(
                    viewState.value.copy(
                        isShowCast = event.isCast,
                        mediaCurrent = event.media
                    )
                )
            }

            is CastEvent.UpdateButtonActionCast -> {
                setState(viewState.value.copy(isNext = event.isNext, isPrevious = event.isPrevious))
            }

            is CastEvent.UpdateMediaStateInfo -> {
                setState(viewState.value.copy(mediaStateInfo = event.mediaStateInfo))
            }
            is CastEvent.UpdateDeviceConnected -> {
                setState(viewState.value.copy(deviceConnected = event.deviceConnected))
            }
            is CastEvent.UpdateConnected -> {
                setState(viewState.value.copy(isConnected = event.isConnected))
            }
        }
    }

    override fun processAction(action: CastAction) {
        when (action) {
            is CastAction.ShowCastAction -> {
                // When localMedia is present, one analytics event is logged for its media type
                // before the cast is shown. Both VIDEO_ONLINE and IMAGE_ONLINE are logged as
                // OnlineImage.
                action.localMedia?.let {
                    when (action.localMedia.mediaType){
                        MediaType.IMAGE -> AnalyticHelper.eventCast(type = CastEventType.Photo)
                        MediaType.VIDEO -> AnalyticHelper.eventCast(type = CastEventType.Video)
                        MediaType.AUDIO -> AnalyticHelper.eventCast(type = CastEventType.Music)
                        MediaType.VIDEO_ONLINE -> AnalyticHelper.eventCast(type = CastEventType.OnlineImage)
                        MediaType.IPTV -> AnalyticHelper.eventCast(type = CastEventType.IpTV)
                        MediaType.IMAGE_ONLINE -> AnalyticHelper.eventCast(type = CastEventType.OnlineImage)
                    }
                    postEvent(CastEvent.UpdateShowCast(isCast = true, media = action.localMedia))
                    postEvent(CastEvent.UpdateButtonActionCast(isNext = action.isNext, isPrevious = action.isPrevious))
                } ?: run {
                    postEvent(CastEvent.UpdateShowCast(isCast = false, media = null))
                    postEvent(CastEvent.UpdateButtonActionCast(isNext = action.isNext, isPrevious = action.isPrevious))
                }

            }

            is CastAction.FetchMediaStateInfo -> {
                // Writes the same mediaStateInfo field as the flow in fetchStateInfo, so whichever
                // source posts last sets the value.
                postEvent(CastEvent.UpdateMediaStateInfo(action.mediaStateInfo))
            }
        }
    }

}

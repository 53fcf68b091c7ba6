/*
 * Holds the screen state for casting online videos to a TV: a playlist of found video links, the
 * current item and its index, play and seek info, and flags for premium, auto-play and a support
 * dialog. UI actions arrive in processAction, which calls the connection use case or posts events
 * and further actions. Events arrive in onEventTriggered, the only place in this class that calls
 * setState, always with a copy of the current state. Two coroutines started in init turn
 * play-state and seeking updates into events for as long as viewModelScope lives. Playlist
 * navigation depends on indexMedia staying a valid position in listVideo.
 */
package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castvideo

import timber.log.Timber
import android.net.Uri
import co.garrebex.remote.vizio.data.cast.VideoInfo
import co.garrebex.remote.vizio.data.model.media.LocalMedia
import co.garrebex.remote.vizio.data.model.media.MediaType
import co.garrebex.remote.vizio.util.mlsearch.MLGoogleSearch
import co.garrebex.remote.vizio.util.mlsearch.models.MLYoutubeVideoType
import androidx.lifecycle.viewModelScope
import co.garrebex.fluttv.community.Community
import co.garrebex.remote.vizio.base.BaseViewModel
import co.garrebex.remote.vizio.di.service.SharePreferenceService
import co.garrebex.remote.vizio.domain.usecase.ConnectSDKUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

class CastVideoViewModel(
    val connectSDKUseCase: ConnectSDKUseCase,
    private val sharePreferenceService: SharePreferenceService
): BaseViewModel<CastVideoState, CastVideoEvent, CastVideoAction>() {

    companion object {
        private const val TAG = "CastVideoViewModel"
    }

    init {
        // The premium flag is read once, at creation; a later change to the preference shows only
        // if another UpdatePremium event is posted.
        postEvent(CastVideoEvent.UpdatePremium(sharePreferenceService.isPremium()))
        // Each emission is posted as an event rather than written directly, so state changes still
        // go through onEventTriggered; collectLatest drops handling of an older value when a newer
        // one arrives.
        viewModelScope.launch(Dispatchers.IO) {
            connectSDKUseCase.mediaPlayState().collectLatest { info ->
                Timber.tag(TAG)
                Timber.d("%s", info?.toString())
                postEvent(CastVideoEvent.UpdateMediaStateInfo(info))
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            connectSDKUseCase.mediaSeeking().collectLatest { info ->
                Timber.tag(TAG)
                Timber.d("%s", info?.toString())
                postEvent(CastVideoEvent.UpdateSeekingInfo(info))
            }
        }
    }

    override fun initState(): CastVideoState {
        return CastVideoState()
    }

    override fun onEventTriggered(event: CastVideoEvent) {
        when(event) {
            is CastVideoEvent.UpdateMediaStateInfo -> {
                setState(viewState.value.copy(
                    mediaStateInfo = event.mediaStateInfo
                ))
            }
            is CastVideoEvent.UpdateSeekingInfo -> {
                // A new SeekingInfo is always built, so a null event gives a SeekingInfo whose two
                // fields are null rather than a null mediaSeekingInfo.
                setState(
                    viewState.value.copy(
                        mediaSeekingInfo = Community.SeekingInfo(
                            totalMilliSeconds = event.mediaSeekingInfo?.totalMilliSeconds,
                            position = event.mediaSeekingInfo?.position,
                        )
                    )
                )
            }
            is CastVideoEvent.UpdateListMediaCast -> {
                // Links are appended to a copy of the list without checking for duplicates, so
                // resolving the same URL twice adds its links twice.
                setState(viewState.value.copy(
                    listVideo =
                    viewState.value.listVideo.toMutableList().apply {
                        add(event.localMedia)
                    }
                ))
            }

            is CastVideoEvent.UpdateUrlCurrent -> {
                setState(viewState.value.copy(urlCurrent = event.urlCurrent))
            }
            is CastVideoEvent.UpdateMediaCurrent -> {
                // The flags come from the index and the list size; with three videos, index 2
                // gives enableNext false (2 > 2 fails) and enablePrevious true, while index 0
                // gives the reverse.
                if (event.media != null && event.indexMedia != null) {
                    setState(viewState.value.copy(
                        enableNext = viewState.value.listVideo.size - 1 > event.indexMedia!!,
                        enablePrevious = event.indexMedia!! > 0,
                    ))
                } else {
                    setState(viewState.value.copy(
                        enableNext = false,
                        enablePrevious = false,
                    ))
                }
                // The media and index are stored after the flags; a null media or index clears
                // both and disables navigation.
                setState(viewState.value.copy(
                    mediaCurrent = event.media,
                    indexMedia = event.indexMedia
                ))
            }

            is CastVideoEvent.UpdateShowCastAudio -> {
                setState(viewState.value.copy(
                    isCast = event.isCast
                ))
            }

            is CastVideoEvent.UpdateAutoPlay -> {
                setState(viewState.value.copy(
                    isAutoPlay = event.isAutoPlay
                ))
            }
            is CastVideoEvent.UpdatePremium -> {
                setState(viewState.value.copy(
                    isPremium = event.isPremium
                ))
            }
            is CastVideoEvent.UpdateShowDialogSupport -> {
                setState(viewState.value.copy(
                    isShowDialogSupport = event.isShow
                ))
            }
        }
    }

    override fun processAction(action: CastVideoAction) {
        when(action) {
            is CastVideoAction.ActionCastVideoInfo -> {
                connectSDKUseCase.castVideoUrl(action.videoInfo)
            }

            is CastVideoAction.CloseCast -> {
                connectSDKUseCase.closeMedia()
            }
            is CastVideoAction.GetUrlVideo -> {
                // A YouTube watch page offers its video: its links with picture and sound are
                // listed to cast, with the video's thumbnail as the YouTube results have it (the
                // TV is sent a title, description and icon, none of which may be null).
                val videoId = Uri.parse(action.url).getQueryParameter("v")
                // Only a URL that contains youtube.com/watch and has a v query parameter is
                // handled; any other URL adds nothing to the list.
                if (videoId != null && "youtube.com/watch" in action.url) {
                    // The callback's second argument is ignored, and each VIDEO-type link becomes
                    // its own playlist entry, so one video can add several entries of different
                    // resolutions, each with size 0 and type VIDEO_ONLINE.
                    MLGoogleSearch.searchYoutubeLinks(videoId) { links, _ ->
                        links.filter { it.type == MLYoutubeVideoType.VIDEO }.forEach {
                            val info = VideoInfo(videoId, it.url, "", "", "https://i.ytimg.com/vi/$videoId/hqdefault.jpg", resolution = it.resolution)
                            postEvent(CastVideoEvent.UpdateListMediaCast(
                                LocalMedia(Uri.parse(it.url), it.mimeType, 0, null, mediaType = MediaType.VIDEO_ONLINE, videoInfo = info)))
                        }
                    }
                }
            }

            is CastVideoAction.PauseVideo -> {
                // Once playback has finished, the pause control replays the item at the current
                // index instead of toggling; with no index, that action hides the cast view and
                // clears the current media.
                if (viewState.value.mediaStateInfo?.isFinish == true) {
                    postAction(
                        CastVideoAction.ShowCastMediaPosition(
                            viewState.value.indexMedia)
                    )
                } else {
                    // The current playing flag is handed to the use case, which chooses between
                    // pausing and resuming.
                    connectSDKUseCase.playPauseMedia(viewState.value.mediaStateInfo?.isPlaying == true)
                }
            }

            is CastVideoAction.ShowCastMedia -> {
                // The cast view is shown and the current item and its navigation flags are set
                // before the URL is sent to the TV.
                if (action.isCast) {
                    postEvent(CastVideoEvent.UpdateShowCastAudio(true))
                    postEvent(CastVideoEvent.UpdateMediaCurrent(action.localMedia, action.indexMedia))
                    connectSDKUseCase.castVideoUrl(action.localMedia?.videoInfo)
                } else {
                    postEvent(CastVideoEvent.UpdateShowCastAudio(false))
                }
            }

            is CastVideoAction.ShowCastMediaPosition -> {
                if (action.indexMedia != null) {
                    // listVideo is indexed directly, so the index must lie between 0 and
                    // listVideo.size - 1.
                    val videoInfo = viewState.value.listVideo[action.indexMedia!!]
                    postEvent(CastVideoEvent.UpdateMediaCurrent(videoInfo, action.indexMedia))
                    connectSDKUseCase.castVideoUrl(videoInfo.videoInfo)
                } else {
                    // A null index hides the cast view and clears the current media and index.
                    postEvent(CastVideoEvent.UpdateShowCastAudio(false))
                    postEvent(CastVideoEvent.UpdateMediaCurrent(null, null))
                }
            }

            // Clearing posts a null position, which hides the view and clears the current item,
            // then turns auto-play off.
            CastVideoAction.ClearCast -> {
                postAction(
                    CastVideoAction.ShowCastMediaPosition(
                        null))
                postAction(CastVideoAction.AutoPlayAction(false))
            }
            // Clears the screen state through ClearCast and also closes the media on the device.
            CastVideoAction.CloseMedia -> {
                postAction(CastVideoAction.ClearCast)
                connectSDKUseCase.closeMedia()
            }
            // Moves to index + 1 without an upper bound check here; the enableNext flag reflects
            // whether that position exists.
            CastVideoAction.NextMedia -> {
                if (viewState.value.indexMedia != null) {
                    postAction(
                        CastVideoAction.ShowCastMediaPosition(
                            viewState.value.indexMedia!! + 1
                        )
                    )
                }
            }

            CastVideoAction.PlayPauseMedia -> {
                connectSDKUseCase.playPauseMedia(viewState.value.mediaStateInfo?.isPlaying == true)
            }
            // Only moves back from index 1 or higher; at index 0 or with no index nothing is
            // posted.
            CastVideoAction.PreviousMedia -> {
                if (viewState.value.indexMedia != null &&
                    viewState.value.indexMedia!! - 1 >= 0) {
                    postAction(
                        CastVideoAction.ShowCastMediaPosition(
                            viewState.value.indexMedia!! - 1)
                    )
                }
            }

            is CastVideoAction.AutoPlayAction -> {
                postEvent(CastVideoEvent.UpdateAutoPlay(action.isAutoPlay))
            }

            // Shows the cast view again and leaves the current media and index as they are.
            CastVideoAction.ReOpenCastVideoOnline -> {
                postEvent(CastVideoEvent.UpdateShowCastAudio(true))
            }

            is CastVideoAction.ChangeSeek -> {
                // The callback given to setSeek shows the support dialog, and CloseDialog hides
                // it.
                connectSDKUseCase.setSeek(action.rqt) {
                    postEvent(CastVideoEvent.UpdateShowDialogSupport(true))
                }
            }

            CastVideoAction.CloseDialog -> {
                postEvent(CastVideoEvent.UpdateShowDialogSupport(false))
            }
        }
    }
}

/*
 * Drives the screen that lists on-device videos by album and casts a chosen one to a TV through
 * ConnectSDKUseCase. UI actions enter processAction, which posts further actions, calls the use
 * case or posts events, and onEventTriggered turns each event kind into a copy of VideoLocalState
 * through setState. Two coroutines started at construction relay the player's play state and seek
 * position from the use case into events, so the state follows the TV. Loading runs through
 * getAlbum, which pairs the album list with all videos, builds an album-id-to-videos map and
 * selects a leading all-videos album. Casting resolves a server URL for the item's content Uri and
 * hands it to the use case with a title, extension and thumbnail.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.video

import timber.log.Timber
import android.content.Context
import androidx.lifecycle.viewModelScope
import co.garrebex.fluttv.community.Community
import co.garrebex.remote.vizio.base.BaseViewModel
import co.garrebex.remote.vizio.data.model.media.LocalMedia
import co.garrebex.remote.vizio.data.model.media.createAlbumAllVideo
import co.garrebex.remote.vizio.domain.usecase.ConnectSDKUseCase
import co.garrebex.remote.vizio.util.MediaLocal
import co.garrebex.remote.vizio.util.file.FileUtil
import co.garrebex.remote.vizio.util.server.KtorSever
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch

/**
 * Holds the whole screen state in one VideoLocalState, so every update copies the current value
 * and changes only the fields its event names.
 */
class VideoLocalViewModel(
    val connectSDKUseCase: ConnectSDKUseCase
) : BaseViewModel<VideoLocalState, VideoLocalEvent, VideoLocalAction>() {

    init {
        // Runs on the IO dispatcher for the life of viewModelScope, so play-state updates keep
        // arriving until the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            // collectLatest cancels handling of an older value when a newer one arrives, so only
            // the latest play state needs to reach the event.
            connectSDKUseCase.mediaPlayState().collectLatest {
                postEvent(VideoLocalEvent.UpdateMediaStateInfo(it))
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            // Seek updates may be null; the UpdateSeekingInfo branch turns a null into a zero
            // position.
            connectSDKUseCase.mediaSeeking().collectLatest {
                postEvent(VideoLocalEvent.UpdateSeekingInfo(it))
                Timber.tag(TAG)
                it?.position
                it?.totalMilliSeconds
                Timber.d("")
            }
        }
    }

    /**
     * Starting state before any videos are loaded or any media is cast.
     */
    override fun initState() = VideoLocalState()

    override fun onEventTriggered(event: VideoLocalEvent) {
        when (event) {
            is VideoLocalEvent.UpdateLoading -> {
            }

            is VideoLocalEvent.UpdateAlbumsVideo -> {
                // Stores a mutable copy of the albums instead of the list that came with the
                // event.
                setState(
                    viewState.value.copy(
                        albums = event.albums.toMutableList()
                    )
                )
            }

            is VideoLocalEvent.UpdateVideos -> {
                setState(
                    viewState.value.copy(
                        videos = event.videos
                    )
                )
            }

            is VideoLocalEvent.UpdateMapAlbumVideos -> {
                setState(
                    viewState.value.copy(
                        mapAlbums = event.mapAlbums
                    )
                )
            }

            is VideoLocalEvent.UpdateShowAlbum -> {
                setState(
                    viewState.value.copy(
                        isShowAlbum = event.isShowAlbum
                    )
                )
            }

            is VideoLocalEvent.UpdateAlbumCurrent -> {
                setState(
                    viewState.value.copy(
                        albumCurrent = event.albumCurrent
                    )
                )
            }

            is VideoLocalEvent.UpdateShowCastVideo -> {
                setState(
                    viewState.value.copy(
                        isCast = event.isCast
                    )
                )
            }

            is VideoLocalEvent.UpdateVideoCurrent -> {
                // Next and previous are enabled only when both a video and an index are given. For
                // example, with 5 videos, index 4 gives enableNext false because 4 > 4 fails, and
                // index 0 gives enablePrevious false.
                event.video?.let { video ->
                    event.indexVideo?.let { index ->
                        setState(
                            viewState.value.copy(
                                enableNext = viewState.value.videos.let {
                                    it?.let {
                                        // With no video list in state, next stays disabled
                                        // whatever the index is.
                                        it.size - 1 > index.toInt()
                                    } ?: false
                                },
                                enablePrevious = index.toInt() > 0
                            )
                        )
                    } ?: run {
                        // An index of null with a video present, as used when the finished video
                        // is no longer in the current list, disables both buttons.
                        setState(
                            viewState.value.copy(
                                enableNext = false,
                                enablePrevious = false
                            )
                        )
                    }
                } ?: run {
                    setState(
                        viewState.value.copy(
                            enableNext = false,
                            enablePrevious = false
                        )
                    )
                }
                // Video and index are written even when null, which is how a reset clears the
                // current item after the buttons were turned off.
                setState(
                    viewState.value.copy(
                        videoCurrent = event.video,
                        indexVideo = event.indexVideo
                    )
                )
            }

            is VideoLocalEvent.UpdateMediaStateInfo -> {
                setState(
                    viewState.value.copy(
                        mediaStateInfo = event.mediaStateInfo
                    )
                )
            }

            is VideoLocalEvent.UpdateSeekingInfo -> {
                // The total duration is passed through as given, possibly null, while the position
                // is clamped at zero: a position of -300 becomes 0 and a missing one becomes 0.
                setState(
                    viewState.value.copy(
                        mediaSeekingInfo = Community.SeekingInfo(
                            event.mediaSeekingInfo?.totalMilliSeconds,
                            event.mediaSeekingInfo?.position?.let {
                                if (it < 0) 0L else it
                            } ?: 0L,
                        ),
                    )
                )
            }

            is VideoLocalEvent.UpdateAutoPlay -> {
                setState(
                    viewState.value.copy(
                        isAutoPlay = event.isAutoPlay
                    )
                )
            }

            is VideoLocalEvent.UpdateShowDialogSupport -> {
                setState(
                    viewState.value.copy(
                        isShowDialogSupport = event.isShow
                    )
                )
            }
        }
    }

    /**
     * Turns each UI action into use-case calls, further actions or state events; several actions
     * only repost other actions.
     */
    override fun processAction(action: VideoLocalAction) {
        when (action) {
            is VideoLocalAction.FetchGetVideos -> {
                getAlbum(action.context)
            }

            is VideoLocalAction.ShowListAlbum -> {
                postEvent(VideoLocalEvent.UpdateShowAlbum(action.isShow))
            }

            is VideoLocalAction.SelectAlbum -> {
                // An album id missing from the map leaves the shown video list unchanged, yet the
                // album still becomes current and the album list closes.
                viewState.value.mapAlbums[action.album.id]?.let { videos ->
                    postEvent(VideoLocalEvent.UpdateVideos(videos))
                }
                postEvent(VideoLocalEvent.UpdateAlbumCurrent(action.album))
                postEvent(VideoLocalEvent.UpdateShowAlbum(false))
            }

            is VideoLocalAction.ShowCastVideo -> {
                // Old play and seek info is cleared first so values from the previous media are
                // not shown. The video is cast only when both video and context are present, but
                // the cast view opens and the current video is set either way.
                if (action.isCast) {
                    setDefaultStateInfo()
                    action.video?.let { video ->
                        action.context?.let { context ->
                            createServerPathVideo(video, context)
                        }
                    }
                    postEvent(VideoLocalEvent.UpdateShowCastVideo(true))
                    postEvent(
                        VideoLocalEvent.UpdateVideoCurrent(
                            action.video, action.videoIndex
                        )
                    )
                } else {
                    postEvent(VideoLocalEvent.UpdateShowCastVideo(false))
                }
            }

            is VideoLocalAction.ShowCastVideoPosition -> {
                // A null index or context turns this action into a reset that hides the cast view
                // and clears the current video; ClearCast relies on this with (null, null).
                if (action.indexVideo != null && action.context != null) {
                    setDefaultStateInfo()
                    // An index outside the video list, such as one kept from a longer album, is
                    // ignored.
                    viewState.value.videos?.getOrNull(action.indexVideo!!)?.let { videoItem ->
                        createServerPathVideo(videoItem, action.context!!)
                        postEvent(
                            VideoLocalEvent.UpdateVideoCurrent(
                                videoItem, action.indexVideo
                            )
                        )
                    }
                } else {
                    postEvent(VideoLocalEvent.UpdateShowCastVideo(false))
                    postEvent(VideoLocalEvent.UpdateVideoCurrent(null, null))
                }
            }

            is VideoLocalAction.PlayPauseMedia -> {
                // Once the media has finished, play/pause replays the current video instead of
                // toggling. If the video is still in the shown list, the replay goes through its
                // position so next/previous are recomputed; otherwise it is cast directly with a
                // null index, which disables both.
                if (viewState.value.mediaStateInfo?.isFinish == true) {
                    val current = viewState.value.videoCurrent
                    val index = current?.let { viewState.value.videos?.indexOf(it) }?.takeIf { it >= 0 }
                    if (index != null) {
                        postAction(
                            VideoLocalAction.ShowCastVideoPosition(
                                action.context, index
                            )
                        )
                    } else if (current != null && action.context != null) {
                        setDefaultStateInfo()
                        createServerPathVideo(current, action.context!!)
                        postEvent(VideoLocalEvent.UpdateVideoCurrent(current, null))
                    }
                } else {
                    // Passes true only when the state says the media is playing; missing play
                    // state counts as not playing.
                    connectSDKUseCase.playPauseMedia(viewState.value.mediaStateInfo?.isPlaying == true)
                }
            }

            is VideoLocalAction.CloseMedia -> {
                // The screen state is reset before the use case is asked to close the media.
                postAction(VideoLocalAction.ClearCast)
                connectSDKUseCase.closeMedia()
            }

            is VideoLocalAction.ClearCast -> {
                // Resets the cast view and current video, and turns autoplay off.
                postAction(VideoLocalAction.ShowCastVideoPosition(null, null))
                postAction(VideoLocalAction.AutoPlayAction(false))
            }

            is VideoLocalAction.ReOpenCastVideo -> {
                postEvent(VideoLocalEvent.UpdateShowCastVideo(true))
            }

            is VideoLocalAction.NextMedia -> {
                viewState.value.indexVideo?.let {
                    // With 3 videos and current index 2, the next index is 3, which is not below
                    // the size, so nothing is posted. With no video list it is posted anyway, and
                    // ShowCastVideoPosition then finds no item.
                    val indexNextVideo = it.toInt() + 1
                    val videos = viewState.value.videos
                    // Stay on the last video instead of reading past the end of the list
                    if (videos == null || indexNextVideo < videos.size) {
                        postAction(VideoLocalAction.ShowCastVideoPosition(action.context, indexNextVideo))
                    }
                }
            }

            is VideoLocalAction.PreviousMedia -> {
                viewState.value.indexVideo?.let {
                    // From index 0 the previous index is -1, so nothing is posted.
                    val indexPreviousVideo = it.toInt() - 1
                    if (indexPreviousVideo >= 0) postAction(
                        VideoLocalAction.ShowCastVideoPosition(
                            action.context, indexPreviousVideo
                        )
                    )
                }
            }

            is VideoLocalAction.AutoPlayAction -> {
                postEvent(VideoLocalEvent.UpdateAutoPlay(action.isAutoPlay))
            }

            is VideoLocalAction.ChangeSeek -> {
                // The lambda posts the support dialog when the use case calls back for this seek
                // request.
                connectSDKUseCase.setSeek(
                    action.rqt
                ) {
                    postEvent(VideoLocalEvent.UpdateShowDialogSupport(true))
                }
            }

            is VideoLocalAction.CloseDialog -> {
                postEvent(VideoLocalEvent.UpdateShowDialogSupport(false))
            }
        }
    }

    /**
     * Loads albums and videos on the IO dispatcher; when the device has no videos nothing is
     * posted, so albums and lists keep their earlier values.
     */
    private fun getAlbum(context: Context) = with(context) {
        Timber.tag(TAG)
        Timber.d("")
        viewModelScope.launch(Dispatchers.IO) {
            // zip pairs the two flows' emissions one to one and ends when either flow completes;
            // collect() only runs the pairing for its side effects.
            MediaLocal.getVideoAlbums(this@with).zip(MediaLocal.getAllVideos(this@with)) { listAlbum, listAllVideo ->
                if (listAllVideo.isNotEmpty()) {
                    postEvent(VideoLocalEvent.UpdateVideos(listAllVideo))
                    // Groups all videos by their album id, giving the videos shown for each album.
                    val mapAlbum = listAllVideo.groupBy { mediaItem ->
                        mediaItem.idOfAlbum
                    }
                    mapAlbum.mapValues { entry ->
                        entry.value.toMutableList()
                    }.toMutableMap().let {
                        // Each album gets its video count, which stays null when no video carries
                        // its id, and uses its first video as its cover.
                        for (item in listAlbum) {
                            val subListVideo = it[item.id]
                            item.countMedia = subListVideo?.size
                            if (subListVideo != null && subListVideo.isNotEmpty()) item.uriCover =
                                subListVideo[0].contentUri
                        }
                        // The all-videos album uses the first video as cover and the total number
                        // of videos as its count.
                        val albumAll = createAlbumAllVideo(
                            this@with,
                            listAllVideo[0].contentUri, listAllVideo.size
                        )
                        // Inserted at the front so the all-videos album is listed first; listAlbum
                        // must be mutable for this.
                        listAlbum.add(0, albumAll)
                        // Album id 0 holds all videos
                        if (!it.containsKey(0L)) it[0L] = listAllVideo.toMutableList()
                        // Albums and the map are posted before SelectAlbum, which looks up the
                        // album's videos in mapAlbums from state.
                        postEvent(VideoLocalEvent.UpdateAlbumsVideo(listAlbum))
                        postEvent(VideoLocalEvent.UpdateMapAlbumVideos(it))
                        postAction(
                            VideoLocalAction.SelectAlbum(
                                album = albumAll
                            )
                        )
                    }
                }
            }.collect()
        }
    }

    /**
     * Clearing both gives no play state and seeking info with a null total and zero position.
     */
    private fun setDefaultStateInfo() {
        postEvent(VideoLocalEvent.UpdateMediaStateInfo(null))
        postEvent(VideoLocalEvent.UpdateSeekingInfo(null))
    }

    /**
     * Turns the content Uri into a URL from KtorSever and casts it with a title and extension
     * taken from the same Uri; the Uri itself serves as thumbnail.
     */
    private fun createServerPathVideo(video: LocalMedia, context: Context) {
        val pathVideo = KtorSever.getUrlVideoFromUri(context, video.contentUri)
        val title = FileUtil.nameFromUri(context, video.contentUri)
        val thumb = video.contentUri
        val ext = FileUtil.getExt(video.contentUri, context)
        connectSDKUseCase.castVideoLocal(
            title,
            ext,
            thumb,
            pathVideo
        )
        Timber.tag(TAG)
        Timber.d("")
    }

    companion object {
        private const val TAG = "VideoLocalViewModel"
    }
}

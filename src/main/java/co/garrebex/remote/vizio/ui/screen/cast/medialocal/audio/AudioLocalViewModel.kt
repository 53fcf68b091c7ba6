/*
 * Drives a screen that lists the device's local audio files, casts a chosen track to the TV and
 * controls playback from the phone. UI actions arrive in processAction, which turns them into
 * events, follow-up actions or ConnectSDKUseCase calls. Events land in onEventTriggered, which
 * writes each change into the shared viewState through copy-and-set. The init block feeds receiver
 * play state, seek position and volume into that same state. FetchGetAudio has to run before album
 * selection or track navigation, because SelectAlbum, NextMedia and ShowCastAudioPosition read the
 * lists it fills.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.audio

import android.content.Context

import androidx.lifecycle.viewModelScope

import co.garrebex.fluttv.community.Community
import co.garrebex.remote.vizio.base.BaseViewModel
import co.garrebex.remote.vizio.data.model.media.Album
import co.garrebex.remote.vizio.data.model.media.LocalMedia
import co.garrebex.remote.vizio.domain.usecase.ConnectSDKUseCase
import co.garrebex.remote.vizio.util.MediaLocal
import co.garrebex.remote.vizio.util.file.FileUtil
import co.garrebex.remote.vizio.util.server.KtorSever

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.zip

import timber.log.Timber

/**
 * Holds one ConnectSDKUseCase, which is used both for the status flows read in init and for the
 * cast, seek, play/pause and close commands.
 */
class AudioLocalViewModel(val connectSDKUseCase: ConnectSDKUseCase) :
    BaseViewModel<AudioLocalState, AudioLocalEvent, AudioLocalAction>() {

    private val TAG = "AudioLocalViewModel"

    /**
     * Starts three collectors on the IO dispatcher that live as long as viewModelScope. Each one
     * forwards every emission as an event, so receiver status reaches the state only through
     * onEventTriggered.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            connectSDKUseCase.mediaPlayState().collectLatest { state ->
                postEvent(AudioLocalEvent.UpdateMediaStateInfo(state))
                Timber.tag(TAG).d("Audio media play state: $state")
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            connectSDKUseCase.mediaSeeking().collectLatest { state ->
                postEvent(AudioLocalEvent.UpdateSeekingInfo(state))
                // The seek info can be null (setDefaultStateInfo posts null itself), hence the
                // safe calls in the log.
                Timber.tag(TAG).d("Audio media seeking position: ${state?.position}, total time second ${state?.totalMilliSeconds}")
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            connectSDKUseCase.volumeInfo().collectLatest { volume ->
                postEvent(AudioLocalEvent.UpdateVolumeInfo(volume))
            }
        }
    }

    /**
     * Builds two URLs for the same content URI through KtorSever and hands the first to
     * castAudioLocal as the server path and the second as the thumbnail. The file name and
     * extension are read from the URI and the artist comes from the LocalMedia.
     */
    private fun createServerPathAudio(audio: LocalMedia, context: Context) {
        val serverPath = KtorSever.getUrlVideoFromUri(context, audio.contentUri)
        val thumb = KtorSever.getUrlThumbAudioFormUri(context, audio.contentUri)
        connectSDKUseCase.castAudioLocal(
            FileUtil.nameFromUri(context, audio.contentUri),
            FileUtil.getExt(audio.contentUri, context), thumb,
            audio.artist, audio.contentUri, serverPath
        )
        Timber.tag(TAG).d("Audio Cast: $serverPath")
    }

    /**
     * zip pairs the albums list with the audio list, and collect() drives the pairing. When no
     * audio is found nothing is posted, so any earlier lists in the state stay as they were. The
     * same list goes into both audios and allAudios: audios is the list on screen, which
     * SelectAlbum may narrow to one album, while allAudios keeps the full set so it can be
     * restored later.
     */
    private fun getAlbum(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            MediaLocal.getAudioAlbums(context).zip(MediaLocal.getAllAudio(context)) { albums, audios ->
                if (audios.isNotEmpty()) {
                    postEvent(AudioLocalEvent.UpdateAudios(audios))
                    postEvent(AudioLocalEvent.UpdateAllAudios(audios))
                    Timber.tag(TAG).d("Audios total: $audios")

                    // Buckets tracks by album id. For example, a1 and a2 in album 5 and a3 in
                    // album 7 give {5=[a1, a2], 7=[a3]}. SelectAlbum later reads this map by
                    // album.id.
                    val mapAudio = audios
                        .groupBy { it.idOfAlbum }
                        .mapValues { it.value.toList() }

                    // Mutates the album objects in place. An album with no matching tracks gets
                    // countMedia null rather than 0 and keeps its cover, while any other album
                    // takes its first track's thumbnail as the cover.
                    albums.forEach { album ->
                        val medias = mapAudio[album.id]
                        album.countMedia = medias?.size
                        if (medias?.isNotEmpty() == true)
                            album.stringCover = medias[0].thumbnail
                    }
                    postEvent(AudioLocalEvent.UpdateAlbumsAudio(albums))
                    postEvent(AudioLocalEvent.UpdateMapAlbumAudios(mapAudio))
                }
            }.collect()
        }
    }

    /**
     * Returns a value from 0 up to length minus 1. Random.nextInt throws when length is not
     * positive, so the callers' fallback of size 0 when the list is null is not a usable input.
     */
    private fun randomIndex(length: Int): Int = kotlin.random.Random.nextInt(length)

    /**
     * Clears the previous track's play state and seek progress before a new cast. Without this, a
     * stale isFinish could send PlayPauseMedia down the restart path.
     */
    private fun setDefaultStateInfo() {
        postEvent(AudioLocalEvent.UpdateMediaStateInfo(null))
        postEvent(AudioLocalEvent.UpdateSeekingInfo(null))
    }

    override fun initState() = AudioLocalState()

    /**
     * Each event replaces only its own fields through copy. Some branches call setState twice, and
     * each call reads the state left by the one before.
     */
    override fun onEventTriggered(event: AudioLocalEvent) {
        when (event) {
            is AudioLocalEvent.UpdateShowDialogSupport -> {
                setState(viewState.value.copy(isShowDialogSupport = event.isShow))
            }

            is AudioLocalEvent.UpdateCloseListMusic -> {
                setState(viewState.value.copy(isCloseListMusic = event.closeListMusic))
            }

            is AudioLocalEvent.UpdateVolumeInfo -> {
                setState(viewState.value.copy(volumeInfo = event.volumeInfo))
            }

            is AudioLocalEvent.UpdateSeekingInfo -> {
                // The position goes through plain let rather than ?.let, so a null reaches the
                // lambda. Null or negative positions become 0, e.g. -1 becomes 0 and 4200 stays
                // 4200, while the total is passed on even when it is null.
                setState(
                    viewState.value.copy(
                        seekingInfo = Community.SeekingInfo(
                            event.mediaSeekingInfo?.totalMilliSeconds,
                            event.mediaSeekingInfo?.position.let {
                                if (it == null || it < 0) 0 else it
                            }
                        )
                    )
                )
            }

            is AudioLocalEvent.UpdateAlbumsAudio -> {
                // Copies the albums into a fresh ArrayList, so the state holds its own list
                // object.
                setState(viewState.value.copy(albums = arrayListOf<Album>().apply {
                    addAll(event.albums)
                }))
            }

            is AudioLocalEvent.UpdateAlbumCurrent -> {
                setState(viewState.value.copy(albumCurrent = event.albumCurrent))
            }

            is AudioLocalEvent.UpdateAudios -> {
                setState(viewState.value.copy(audios = event.audios))
            }

            is AudioLocalEvent.UpdateAudioCurrent -> {
                // Works out the navigation flags first and then stores the track and index in a
                // second setState. A null audio or index turns both buttons off. isNext is always
                // true under shuffle or either replay mode; otherwise it depends on the list
                // position, e.g. with 5 tracks index 3 gives 4 > 3, true, and index 4 gives false.
                // isPrevious is true for any index above 0.
                if (event.audio == null || event.indexAudio == null) {
                    setState(
                        viewState.value.copy(
                            isPrevious = false, isNext = false
                        )
                    )
                } else {
                    setState(
                        viewState.value.copy(
                            isPrevious = event.indexAudio > 0,
                            isNext = viewState.value.run {
                                return@run if (isShuffle || replayAudio == ReplayAudio.ONE_SHOT || replayAudio == ReplayAudio.TWO_SHOT) {
                                    true
                                } else {
                                    audios?.let { it.size - 1 > event.indexAudio } ?: false
                                }
                            }
                        )
                    )
                }
                setState(
                    viewState.value.copy(
                        audioCurrent = event.audio,
                        indexAudio = event.indexAudio
                    )
                )
            }

            is AudioLocalEvent.UpdateAllAudios -> {
                setState(viewState.value.copy(allAudios = event.allAudios))
            }

            is AudioLocalEvent.UpdateMapAlbumAudios -> {
                setState(viewState.value.copy(mapAlbums = event.mapAlbums))
            }

            is AudioLocalEvent.UpdateMediaStateInfo -> {
                setState(viewState.value.copy(mediaStateInfo = event.mediaStateInfo))
            }

            is AudioLocalEvent.UpdateShowAlbum -> {
                setState(viewState.value.copy(isShowAlbum = event.isShowAlbum))
            }

            is AudioLocalEvent.UpdateShuffle -> {
                // Turning shuffle on forces isNext to true. Turning it off leaves isNext as it
                // was; ShuffleAction then reposts UpdateAudioCurrent so the flag is recomputed
                // from the list position.
                setState(
                    viewState.value.copy(
                        isShuffle = event.isShuffle
                    )
                )
                if (event.isShuffle) {
                    setState(viewState.value.copy(isNext = true))
                }
            }

            is AudioLocalEvent.UpdateShowCastAudio -> {
                setState(viewState.value.copy(isCast = event.isCast))
            }

            is AudioLocalEvent.UpdateReplayAudio -> {
                setState(viewState.value.copy(replayAudio = event.replayAudio))
            }
        }
    }

    /**
     * Changes state mostly by posting events rather than calling setState directly, and chains
     * further work by posting other actions.
     */
    override fun processAction(action: AudioLocalAction) {
        when (action) {
            AudioLocalAction.CloseDialog -> {
                postEvent(AudioLocalEvent.UpdateShowDialogSupport(false))
            }

            is AudioLocalAction.CloseListMusic -> {
                postEvent(AudioLocalEvent.UpdateCloseListMusic(action.closeListMusic))
            }

            is AudioLocalAction.FetchGetAudio -> {
                getAlbum(action.context)
            }

            is AudioLocalAction.ShowListAlbum -> {
                postEvent(AudioLocalEvent.UpdateShowAlbum(action.isShow))
            }

            is AudioLocalAction.SelectAlbum -> {
                // A non-null album narrows the visible list to that album's tracks, but only if
                // the map holds it, then hides the album list and records the album. A null album
                // restores the full list and leaves albumCurrent and album-list visibility
                // unchanged.
                if (action.album != null) {
                    viewState.value.mapAlbums[action.album.id]?.let {
                        postEvent(AudioLocalEvent.UpdateAudios(it))
                    }
                    postEvent(AudioLocalEvent.UpdateShowAlbum(false))
                    postEvent(AudioLocalEvent.UpdateAlbumCurrent(action.album))
                } else {
                    viewState.value.allAudios?.let {
                        postEvent(AudioLocalEvent.UpdateAudios(it))
                    }
                }
            }

            is AudioLocalAction.ShowCastAudio -> {
                // Casting needs both audio and context. The cast screen is shown and the current
                // track updated even when one of them is null, in which case that update turns
                // both navigation flags off.
                if (action.isCast) {
                    setDefaultStateInfo()
                    if (action.audio != null && action.context != null)
                        createServerPathAudio(action.audio, action.context)
                    postEvent(AudioLocalEvent.UpdateShowCastAudio(true))
                    postEvent(
                        AudioLocalEvent.UpdateAudioCurrent(
                            action.audio,
                            action.audioIndex
                        )
                    )
                } else {
                    postEvent(AudioLocalEvent.UpdateShowCastAudio(false))
                }
            }

            is AudioLocalAction.ShowCastAudioPosition -> {
                // The index refers to the list on screen, which may be one album's tracks. An
                // out-of-range index makes getOrNull return null, so nothing is cast and the
                // current track stays. A null index or context hides the cast screen and clears
                // the current track; ClearCast relies on this by sending (null, null).
                setDefaultStateInfo()
                if (action.indexAudio != null && action.context != null) {
                    val media = viewState.value.audios?.getOrNull(action.indexAudio)
                    if (media != null) {
                        createServerPathAudio(media, action.context)
                        postEvent(
                            AudioLocalEvent.UpdateAudioCurrent(
                                media,
                                action.indexAudio
                            )
                        )
                    }
                } else {
                    postEvent(AudioLocalEvent.UpdateShowCastAudio(false))
                    postEvent(AudioLocalEvent.UpdateAudioCurrent(null, null))
                }
            }

            is AudioLocalAction.CloseMedia -> {
                // Resets local cast state and shuffle through ClearCast before telling the
                // receiver to close the media.
                postAction(AudioLocalAction.ClearCast)
                connectSDKUseCase.closeMedia()
            }

            AudioLocalAction.ClearCast -> {
                // Reuses the null-position path of ShowCastAudioPosition to hide the cast screen,
                // then turns shuffle off.
                postAction(AudioLocalAction.ShowCastAudioPosition(null, null))
                postEvent(AudioLocalEvent.UpdateShuffle(false))
            }

            is AudioLocalAction.NextMedia -> {
                // The replay mode picks how the next index is chosen. In ONE_SHOT the list wraps
                // around: on the last track it goes to 0, or to a random index under shuffle, e.g.
                // with 4 tracks and index 3, unshuffled, the next is 0. Nothing happens in
                // ONE_SHOT while no track index is set.
                viewState.value.run {
                    when (this.replayAudio) {
                        ReplayAudio.ONE_SHOT -> {
                            if (this.indexAudio != null) {
                                if (this.indexAudio == (audios?.size?.minus(1) ?: 0)) {
                                    if (isShuffle) {
                                        val index = randomIndex(this.audios?.size ?: 0)
                                        postAction(
                                            AudioLocalAction.ShowCastAudioPosition(
                                                action.context,
                                                index
                                            )
                                        )
                                    } else
                                        postAction(
                                            AudioLocalAction.ShowCastAudioPosition(
                                                action.context,
                                                0
                                            )
                                        )
                                } else {
                                    // Same rule as in the other branches: shuffle picks any index,
                                    // otherwise it steps by one. A result at or past the list size
                                    // falls back to the current index, e.g. size 4 and index 3
                                    // give 4, which becomes 3 again.
                                    val newIndex = if (isShuffle) {
                                        randomIndex(this.audios?.size ?: 0)
                                    } else {
                                        (this.indexAudio ?: 0) + 1
                                    }.let {
                                        if (it >= (this.audios?.size ?: 0)) {
                                            this.indexAudio
                                        } else {
                                            it
                                        }
                                    }
                                    postAction(
                                        AudioLocalAction.ShowCastAudioPosition(
                                            action.context,
                                            newIndex
                                        )
                                    )
                                }
                            }
                        }

                        // In TWO_SHOT an advance that did not come from the Next button re-casts
                        // the current index, so the same track repeats. A press of Next moves on
                        // as in the default branch.
                        ReplayAudio.TWO_SHOT -> {
                            if (action.isNextButton.not()) {
                                postAction(
                                    AudioLocalAction.ShowCastAudioPosition(
                                        action.context,
                                        viewState.value.indexAudio
                                    )
                                )
                            } else {
                                val newIndex = if (isShuffle) {
                                    randomIndex(this.audios?.size ?: 0)
                                } else {
                                    (this.indexAudio ?: 0) + 1
                                }.let {
                                    if (it >= (this.audios?.size ?: 0)) {
                                        this.indexAudio
                                    } else {
                                        it
                                    }
                                }
                                postAction(
                                    AudioLocalAction.ShowCastAudioPosition(
                                        action.context,
                                        newIndex
                                    )
                                )
                            }
                        }

                        else -> {
                            // With no replay mode there is no wrap-around: past the last track the
                            // index falls back to the current one, so that track is cast again.
                            val newIndex = if (isShuffle) {
                                randomIndex(this.audios?.size ?: 0)
                            } else {
                                (this.indexAudio ?: 0) + 1
                            }.let {
                                if (it >= (this.audios?.size ?: 0)) {
                                    this.indexAudio
                                } else {
                                    it
                                }
                            }
                            postAction(
                                AudioLocalAction.ShowCastAudioPosition(
                                    action.context,
                                    newIndex
                                )
                            )
                        }
                    }
                }
            }

            is AudioLocalAction.PlayPauseMedia -> {
                // A finished track is restarted by re-casting the current index. Otherwise the use
                // case is told whether the media is playing now, so it can toggle.
                if (viewState.value.mediaStateInfo?.isFinish == true) {
                    postAction(
                        AudioLocalAction.ShowCastAudioPosition(
                            action.context,
                            viewState.value.indexAudio
                        )
                    )
                } else {
                    connectSDKUseCase.playPauseMedia(
                        viewState.value.mediaStateInfo?.isPlaying == true
                    )
                }
            }

            is AudioLocalAction.PreviousMedia -> {
                // Steps back only when the index is at least 1. There is no wrap-around, and
                // shuffle and replay mode are ignored.
                viewState.value.run {
                    if (this.indexAudio != null) {
                        if (this.indexAudio - 1 >= 0) {
                            val newIndex = this.indexAudio - 1
                            postAction(
                                AudioLocalAction.ShowCastAudioPosition(
                                    action.context,
                                    newIndex
                                )
                            )
                        }
                    }
                }
            }

            AudioLocalAction.UpdateAllAudio -> {
                // Restores the full track list, or an empty list if FetchGetAudio never loaded
                // one.
                postEvent(AudioLocalEvent.UpdateAudios(viewState.value.allAudios ?: arrayListOf()))
            }

            is AudioLocalAction.ShuffleAction -> {
                // When shuffle is switched off, reposting the current track recomputes isNext from
                // its position in the list.
                postEvent(AudioLocalEvent.UpdateShuffle(action.isShuffle))
                if (!action.isShuffle) {
                    postEvent(
                        AudioLocalEvent.UpdateAudioCurrent(
                            viewState.value.audioCurrent,
                            viewState.value.indexAudio
                        )
                    )
                }
            }

            is AudioLocalAction.ReplayAudioAction -> {
                // Each press moves through the cycle NONE, ONE_SHOT, TWO_SHOT, then back to NONE.
                when (viewState.value.replayAudio) {
                    ReplayAudio.NONE -> {
                        postEvent(AudioLocalEvent.UpdateReplayAudio(ReplayAudio.ONE_SHOT))
                    }

                    ReplayAudio.ONE_SHOT -> {
                        postEvent(AudioLocalEvent.UpdateReplayAudio(ReplayAudio.TWO_SHOT))
                    }

                    ReplayAudio.TWO_SHOT -> {
                        postEvent(AudioLocalEvent.UpdateReplayAudio(ReplayAudio.NONE))
                    }
                }
            }

            is AudioLocalAction.ChangeSeek -> {
                // The lambda given to setSeek shows the support dialog whenever the use case
                // invokes it.
                connectSDKUseCase.setSeek(action.rqt) {
                    postEvent(AudioLocalEvent.UpdateShowDialogSupport(true))
                }
            }

            is AudioLocalAction.ReOpenCastAudio -> {
                // Shows the cast screen again and sets closeListMusic, without re-casting or
                // changing the current track.
                postEvent(AudioLocalEvent.UpdateCloseListMusic(true))
                postEvent(AudioLocalEvent.UpdateShowCastAudio(true))
            }
        }
    }
}

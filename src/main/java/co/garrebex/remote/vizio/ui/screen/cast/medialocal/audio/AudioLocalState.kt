/*
 * Everything the music sheet shows: the albums and songs, the current song and its index, the
 * playback mode (next, previous, shuffle, repeat), the TV's play, seek and volume info, and the
 * dialog flags.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.audio

import co.garrebex.fluttv.community.Community
import co.garrebex.remote.vizio.data.model.media.Album
import co.garrebex.remote.vizio.data.model.media.LocalMedia

/**
 * audios and allAudios start as null rather than empty; repeat starts at ReplayAudio.NONE.
 */
data class AudioLocalState(
    val isShowAlbum: Boolean = false,
    val albums: List<Album> = ArrayList(),
    val albumCurrent: Album? = null,
    val audios: List<LocalMedia>? = null,
    val allAudios: List<LocalMedia>? = null,
    val mapAlbums: Map<Long, List<LocalMedia>> = HashMap(),
    val isCast: Boolean = false,
    val audioCurrent: LocalMedia? = null,
    val indexAudio: Int? = null,
    val isNext: Boolean = false,
    val isPrevious: Boolean = false,
    val isShuffle: Boolean = false,
    val replayAudio: ReplayAudio = ReplayAudio.NONE,
    val mediaStateInfo: Community.StateInfo? = null,
    val seekingInfo: Community.SeekingInfo? = null,
    val volumeInfo: Community.VolumeInfo? = null,
    val isCloseListMusic: Boolean = false,
    val isShowDialogSupport: Boolean = false,
)

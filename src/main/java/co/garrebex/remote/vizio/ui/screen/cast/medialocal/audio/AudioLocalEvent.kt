/*
 * Defines a closed set of immutable update messages, each carrying one value: media lists, albums,
 * the current track and its index, playback, volume and seek info from Community, or a Boolean
 * flag. Because the class is sealed, a `when` over these events can be exhaustive without an else
 * branch.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.audio

import co.garrebex.fluttv.community.Community
import co.garrebex.remote.vizio.data.model.media.Album
import co.garrebex.remote.vizio.data.model.media.LocalMedia

sealed class AudioLocalEvent {
    data class UpdateAllAudios(val allAudios: List<LocalMedia>) : AudioLocalEvent()
    data class UpdateAlbumsAudio(val albums: List<Album>) : AudioLocalEvent()
    data class UpdateAudios(val audios: List<LocalMedia>) : AudioLocalEvent()
    /**
     * The track and its index are separate nullables, so an event can carry one as null and the
     * other not.
     */
    data class UpdateAudioCurrent(val audio: LocalMedia?, val indexAudio: Int?) : AudioLocalEvent()
    data class UpdateAlbumCurrent(val albumCurrent: Album?) : AudioLocalEvent()
    /**
     * The three Community info payloads below all accept null.
     */
    data class UpdateMediaStateInfo(val mediaStateInfo: Community.StateInfo?) : AudioLocalEvent()
    data class UpdateVolumeInfo(val volumeInfo: Community.VolumeInfo?) : AudioLocalEvent()
    data class UpdateSeekingInfo(val mediaSeekingInfo: Community.SeekingInfo?) : AudioLocalEvent()
    /**
     * Each Long key maps to its own list of LocalMedia.
     */
    data class UpdateMapAlbumAudios(val mapAlbums: Map<Long, List<LocalMedia>>) : AudioLocalEvent()
    data class UpdateShowAlbum(val isShowAlbum: Boolean) : AudioLocalEvent()
    data class UpdateCloseListMusic(val closeListMusic: Boolean) : AudioLocalEvent()
    data class UpdateShowCastAudio(val isCast: Boolean) : AudioLocalEvent()
    data class UpdateShowDialogSupport(val isShow: Boolean) : AudioLocalEvent()
    data class UpdateReplayAudio(val replayAudio: ReplayAudio) : AudioLocalEvent()
    data class UpdateShuffle(val isShuffle: Boolean) : AudioLocalEvent()
}

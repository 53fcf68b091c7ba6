/*
 * Defines a closed set of commands, each a subtype of one sealed class, that carry the inputs for
 * local audio work: a Context, a LocalMedia with its index, an Album, seek info or a flag. Because
 * the class is sealed, a when over it can cover every case without an else branch.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.audio

import android.content.Context
import co.garrebex.fluttv.community.Community
import co.garrebex.remote.vizio.data.model.media.Album
import co.garrebex.remote.vizio.data.model.media.LocalMedia

sealed class AudioLocalAction {
    data class FetchGetAudio(val context: Context) : AudioLocalAction()
    /**
     * Every field except isCast is nullable, so whoever handles it must cope with a missing audio,
     * context or index.
     */
    data class ShowCastAudio(
        val isCast: Boolean,
        val audio: LocalMedia?,
        val context: Context?,
        val audioIndex: Int?,
    ) : AudioLocalAction()

    /**
     * Actions with no payload are singleton objects.
     */
    object CloseDialog : AudioLocalAction()
    data class ChangeSeek(val rqt: Community.SeekingInfo) : AudioLocalAction()
    object UpdateAllAudio : AudioLocalAction()
    data class NextMedia(val context: Context?, val isNextButton: Boolean) : AudioLocalAction()
    data class PreviousMedia(val context: Context?) : AudioLocalAction()
    data class PlayPauseMedia(val context: Context?) : AudioLocalAction()
    object CloseMedia : AudioLocalAction()
    object ReOpenCastAudio : AudioLocalAction()
    data class CloseListMusic(val closeListMusic: Boolean) : AudioLocalAction()
    data class ShowCastAudioPosition(val context: Context?, val indexAudio: Int?) : AudioLocalAction()
    data class SelectAlbum(val album: Album?) : AudioLocalAction()
    data class ShuffleAction(val isShuffle: Boolean) : AudioLocalAction()
    object ReplayAudioAction: AudioLocalAction()
    object ClearCast : AudioLocalAction()
    data class ShowListAlbum(val isShow: Boolean) : AudioLocalAction()
}

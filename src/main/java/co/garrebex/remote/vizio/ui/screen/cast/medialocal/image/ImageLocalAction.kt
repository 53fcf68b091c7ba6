/*
 * Lists the actions the local image screen can send, each a subtype of one sealed class so that a
 * when over them can be exhaustive. Actions that carry data hold it as fields; actions that carry
 * none are single objects.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.image

import android.content.Context
import co.garrebex.remote.vizio.data.model.media.Album
import co.garrebex.remote.vizio.data.model.media.LocalMedia

sealed class ImageLocalAction {

    /**
     * Needs a non-null Context, unlike the cast and navigation actions below, whose Context may be
     * null.
     */
    data class FetchGetImages(
        val context: Context,
    ) : ImageLocalAction()

    data class SelectAlbum(
        val album: Album,
    ) : ImageLocalAction()

    object CloseMedia : ImageLocalAction()

    /**
     * The image, Context and index are all nullable, so a handler must cope with any of them being
     * absent.
     */
    data class ShowCastImage(
        val isCast: Boolean,
        val image: LocalMedia?,
        val context: Context?,
        val imageIndex: Int?,
    ) : ImageLocalAction()

    data class ShowCastImagePosition(
        val context: Context?,
        val indexImage: Int?,
    ) : ImageLocalAction()

    data class ShowListAlbum(
        val isShow: Boolean,
    ) : ImageLocalAction()

    /**
     * Carries only a nullable Context; it holds no index, and the same holds for PreviousMedia.
     */
    data class NextMedia(
        val context: Context?,
    ) : ImageLocalAction()

    data class PreviousMedia(
        val context: Context?,
    ) : ImageLocalAction()

    object ReOpenCastImage : ImageLocalAction()

    object ClearCast : ImageLocalAction()
}

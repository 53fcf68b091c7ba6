/*
 * Declares the closed set of requests for casting online images: search, show or step through
 * results, and close or clear the cast. Each variant is either a singleton object with no data or
 * a data class carrying what the request needs. Because the class is sealed, a `when` over these
 * actions can be exhaustive without an else branch.
 */
package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castimage

import co.garrebex.remote.vizio.data.model.media.LocalMedia

sealed class CastImageOnlineAction {
    data class ActionCastImageOnline(
        val localMedia: LocalMedia?,
    ) : CastImageOnlineAction()

    object ReOpenCastImageOnline : CastImageOnlineAction()

    object ClearCast : CastImageOnlineAction()

    object CloseMedia : CastImageOnlineAction()

    object CloseCast : CastImageOnlineAction()

    object NextMedia : CastImageOnlineAction()

    object PreviousMedia : CastImageOnlineAction()

    /**
     * Carries the cast flag, the image and its position together; both the image and the index are
     * nullable, so a handler must allow for nothing being selected.
     */
    data class ShowCastMedia(
        val isCast: Boolean,
        val localMedia: LocalMedia?,
        val indexMedia: Int?
    ) : CastImageOnlineAction()

    data class ShowCastMediaPosition(
        val indexMedia: Int?
    ) : CastImageOnlineAction()

    /**
     * The keyword is passed on as given, with no trimming or empty check at this level.
     */
    data class SearchImage(val keyword: String) : CastImageOnlineAction()
}

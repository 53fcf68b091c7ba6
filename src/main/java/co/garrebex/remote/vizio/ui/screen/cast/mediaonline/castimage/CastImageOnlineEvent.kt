/*
 * Declares the closed set of updates that flow back for the online image cast, each carrying only
 * the values for one kind of change.
 */
package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castimage

import co.garrebex.remote.vizio.data.model.media.LocalMedia

sealed class CastImageOnlineEvent {
    data class UpdateImagesResult(
        val imagesResult: List<LocalMedia>,
    ) : CastImageOnlineEvent()

    data class UpdateLoading(
        val isLoading: Boolean,
    ) : CastImageOnlineEvent()

    data class UpdateShowCastImage(
        val isCast: Boolean,
    ) : CastImageOnlineEvent()

    /**
     * The media and its index travel in one event so the shown image and its position change
     * together; either may be null.
     */
    data class UpdateMediaCurrent(
        val media: LocalMedia?,
        val indexMedia: Int?
    ) : CastImageOnlineEvent()

    data class UpdatePremium(
        val isPremium: Boolean,
    ) : CastImageOnlineEvent()
}

/*
 * Holds an immutable snapshot of the online image cast; its defaults give the starting view: not
 * loading, not casting, no image, both navigation flags off and no results.
 */
package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castimage

import co.garrebex.remote.vizio.data.model.media.LocalMedia

import java.util.ArrayList

data class CastImageOnlineState(
    val isLoading: Boolean = false,
    val isCast: Boolean = false,
    val imageCurrent: LocalMedia? = null,
    val indexImage: Int? = 0,
    val enableNext: Boolean = false,
    val enablePrevious: Boolean = false,

    val imagesResult: List<LocalMedia> = ArrayList(),

    val isPremium: Boolean = false
)

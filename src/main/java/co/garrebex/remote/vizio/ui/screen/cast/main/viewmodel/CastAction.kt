/*
 * Defines the cast screen's two actions: showing a local media item with its next/previous
 * availability, and passing a playback state that may be null.
 */
package co.garrebex.remote.vizio.ui.screen.cast.main.viewmodel

import co.garrebex.fluttv.community.Community
import co.garrebex.remote.vizio.data.model.media.LocalMedia

sealed class CastAction {
    data class ShowCastAction(val localMedia: LocalMedia?, val isNext: Boolean, val isPrevious: Boolean) : CastAction()

    data class FetchMediaStateInfo(val mediaStateInfo: Community.StateInfo?) : CastAction()
}

/*
 * Lists the cast screen's state updates as a sealed set of events, each carrying the new value for
 * one part of the state: the function list, the next/previous buttons, shown media, playback info,
 * connection, loading and the connected device.
 */
package co.garrebex.remote.vizio.ui.screen.cast.main.viewmodel

import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.community.Device
import co.garrebex.remote.vizio.data.cast.FunctionData
import co.garrebex.remote.vizio.data.model.media.LocalMedia

sealed class CastEvent {
    data class UpdateListCast(
        val list: List<FunctionData>
    ) : CastEvent()
    data class UpdateButtonActionCast(val isNext: Boolean, val isPrevious: Boolean) : CastEvent()
    /**
     * The casting flag and its media travel together, so a single event updates both, and media
     * may be null.
     */
    data class UpdateShowCast(val isCast: Boolean, val media: LocalMedia?) : CastEvent()

    data class UpdateMediaStateInfo(val mediaStateInfo: Community.StateInfo?) : CastEvent()

    data class UpdateConnected(val isConnected: Boolean) : CastEvent()

    data class UpdateLoading(val isLoading: Boolean) : CastEvent()

    data class UpdateDeviceConnected(val deviceConnected: Device?) : CastEvent()
}

/*
 * Each event carries one of ActionMediaState's three TV readings, play state, seek position or
 * volume, nullable as the field is.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.mediaaction

import co.garrebex.fluttv.community.Community

sealed class ActionMediaEvent {
    data class UpdateMediaStateInfo(val mediaStateInfo: Community.StateInfo?) : ActionMediaEvent()
    data class UpdateSeekingInfo(val mediaSeekingInfo: Community.SeekingInfo?) : ActionMediaEvent()
    data class UpdateVolumeInfo(val volumeInfo: Community.VolumeInfo?) : ActionMediaEvent()
}

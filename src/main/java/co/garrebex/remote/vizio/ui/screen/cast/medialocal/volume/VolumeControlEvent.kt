/*
 * Wraps a device volume reading for the view model's state update.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.volume

import co.garrebex.fluttv.community.Community

sealed class VolumeControlEvent {
    class UpdateVolumeInfo(val volumeInfo: Community.VolumeInfo?) : VolumeControlEvent()
}

/*
 * Holds the dialog's UI state; volumeInfo stays null until a reading arrives.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.volume

import co.garrebex.fluttv.community.Community

data class VolumeControlState(
    val isLoading: Boolean = false,
    val volumeInfo: Community.VolumeInfo? = null,
)

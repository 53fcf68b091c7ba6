/*
 * The TV's latest play, seek and volume readings for the mini-player; all are null at the start.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.mediaaction

import co.garrebex.fluttv.community.Community

data class ActionMediaState(
    val mediaStateInfo: Community.StateInfo? = null,
    val mediaSeekingInfo: Community.SeekingInfo? = null,
    val volumeInfo: Community.VolumeInfo? = null,
)

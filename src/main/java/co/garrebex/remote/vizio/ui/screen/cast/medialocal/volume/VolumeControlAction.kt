package co.garrebex.remote.vizio.ui.screen.cast.medialocal.volume

sealed class VolumeControlAction {
    /** The slider's value, 0 to 100. */
    data class VolumeAction(val volume: Float?) : VolumeControlAction()
}

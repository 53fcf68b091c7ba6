package co.garrebex.remote.vizio.ui.screen.remote.view.samsung.compose

/**
 * An enumeration representing the state of the volume button in the Samsung remote control.
 */
enum class VolState {
    /**
     * NONE means neither volume direction is currently active.
     */
    NONE,
    VOL_UP,
    VOL_DOWN
}

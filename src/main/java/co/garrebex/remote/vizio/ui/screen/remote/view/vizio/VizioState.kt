package co.garrebex.remote.vizio.ui.screen.remote.view.vizio

/**
 * Represents the state of the Vizio remote control screen, including whether it is loading
 * and whether it is connected to a device.
 * @property isLoading Whether or not the remote control screen is loading.
 * @property isConnected Whether or not the remote control screen is connected to a device.
 */
data class VizioState(val isLoading: Boolean = true, val isConnected: Boolean = false)

package co.garrebex.remote.vizio.ui.screen.remote.view.vizio

/**
 * Represents an event that can occur in the Vizio remote control app.
 */
sealed class VizioEvent {
    /**
     * Posted as true while a connected device is present and false when it is null.
     */
    data class UpdateConnected(val isConnected: Boolean) : VizioEvent()
}

package co.garrebex.remote.vizio.ui.screen.remote.view.vizio

import co.garrebex.fluttv.community.Command

/**
 * Represents an action that can be performed in the Vizio remote control app.
 */
sealed class VizioAction {
    /**
     * A null command is dropped by VizioViewModel.processAction, so nothing is posted.
     */
    data class ActionCommand(val command: Command?) : VizioAction()
}

/*
 * Remote requests: send text to the TV, power off, close dialog.
 */
package co.garrebex.remote.vizio.ui.screen.remote.viewmodel

sealed class RemoteAction {
    data class SendTextAction(val text: String) : RemoteAction()
    object PowerOff : RemoteAction()
    object CloseDialog : RemoteAction()
}

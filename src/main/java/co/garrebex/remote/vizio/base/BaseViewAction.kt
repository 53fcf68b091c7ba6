/*
 * Dialog commands for BaseView; only ShowDialog makes a dialog appear.
 */
package co.garrebex.remote.vizio.base

sealed class BaseViewAction {
    data class ShowDialog(val msg: String) : BaseViewAction()

    object HideDialog : BaseViewAction()
}

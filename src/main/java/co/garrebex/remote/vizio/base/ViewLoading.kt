/*
 * Holds a view's status, which starts as ViewStatus.Initialized.
 */
package co.garrebex.remote.vizio.base

data class ViewLoading(val viewStatus: ViewStatus = ViewStatus.Initialized)

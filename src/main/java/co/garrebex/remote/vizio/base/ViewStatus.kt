/*
 * The stages of a screen's load: not started, loading, done, or failed with a message.
 */
package co.garrebex.remote.vizio.base

sealed class ViewStatus {
    object Initialized : ViewStatus()
    object Loading : ViewStatus()
    object Success : ViewStatus()
    data class Error(val message: String) : ViewStatus()
}

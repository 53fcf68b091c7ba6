/*
 * Broadcasts dialog show and hide commands as a hot stream that UI collectors observe, exposing
 * only the read-only SharedFlow.
 */
package co.garrebex.remote.vizio.base

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class BaseViewManager {

    /**
     * With no replay or buffer, an emit with no collector is dropped, and emit waits on active
     * collectors.
     */
    private val _baseViewAction = MutableSharedFlow<BaseViewAction>()
    val baseViewAction: SharedFlow<BaseViewAction> = _baseViewAction.asSharedFlow()

    suspend fun hideDialog() {
        _baseViewAction.emit(
            BaseViewAction.HideDialog
        )
    }

    suspend fun showDialog(msg: String) {
        _baseViewAction.emit(
            BaseViewAction.ShowDialog(msg)
        )
    }
}

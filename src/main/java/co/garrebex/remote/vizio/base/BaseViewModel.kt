/*
 * Base for screen view models, holding a state flow seeded by initState and a separate loading and
 * error flow. Actions posted with postAction run on the IO pool and may overlap, while events
 * posted with postEvent run one at a time. An exception thrown by either subclass handler is
 * caught and published as an error status on viewLoading. Subclasses implement processAction and
 * onEventTriggered and publish new state with setState.
 */
package co.garrebex.remote.vizio.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

abstract class BaseViewModel<STATE : Any, EVENT, ACTION> : ViewModel() {

    /**
     * Base-class fields are set before subclass fields, so an initState override must not read
     * subclass properties.
     */
    private val _viewState: MutableStateFlow<STATE> = MutableStateFlow(initState())

    // Subclasses supply the initial state; called while the base class is constructed.
    open fun initState(): STATE = throw NotImplementedError("initState() must be implemented")

    val viewState: StateFlow<STATE> = _viewState.asStateFlow()

    private val _viewLoading: MutableStateFlow<ViewLoading> = MutableStateFlow(
        ViewLoading()
    )

    val viewLoading: StateFlow<ViewLoading> = _viewLoading.asStateFlow()

    private fun handleException(throwable: Throwable) {
        _viewLoading.update {
            // A throwable with no message still yields an error status, using the fixed fallback
            // text.
            ViewLoading(ViewStatus.Error(throwable.message ?: "Unknown Error"))
        }
    }

    fun postAction(action: ACTION) {
        // Each action gets its own coroutine on IO, so two actions can run at the same time.
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                processAction(action)
            }.onFailure {
                handleException(it)
            }
        }
    }

    // One event at a time: each handler copies the state it reads, so two at once lose an update.
    private val eventDispatcher = Dispatchers.IO.limitedParallelism(1)

    fun postEvent(event: EVENT) {
        viewModelScope.launch(eventDispatcher) {
            runCatching {
                onEventTriggered(event)
            }.onFailure {
                handleException(it)
            }
        }
    }

    fun resetState() {
        // Calls initState again instead of reusing the first state value.
        _viewState.value = initState()
    }

    fun setState(state: STATE) {
        _viewState.value = state
    }

    fun showErrorMessage(message: String) {
        _viewLoading.update {
            ViewLoading(ViewStatus.Error(message))
        }
    }

    fun showLoading() {
        _viewLoading.update {
            it.copy(viewStatus = ViewStatus.Loading)
        }
    }

    fun hideLoading() {
        _viewLoading.update {
            it.copy(viewStatus = ViewStatus.Success)
        }
    }

    abstract fun processAction(action: ACTION)

    abstract fun onEventTriggered(event: EVENT)

    val baseViewManager = BaseViewManager()
}

/*
 * Holds the browser screen state and replaces urlCurrent whenever an UpdateUrlCurrent event
 * arrives. It also filters GetUrlVideo actions so that only a URL that differs from the previous
 * one is handled: A, A, B, A handles A, B, A. State changes go through setState with a copy of the
 * current value.
 */
package co.garrebex.remote.vizio.ui.screen.browser.viewmodel

import timber.log.Timber
import co.garrebex.remote.vizio.base.BaseViewModel

class WebBrowserViewModel : BaseViewModel<WebBrowserState, WebBrowserEvent, WebBrowserAction>() {
    private val TAG = "WebBrowserViewModel"
    /**
     * Most recent URL accepted by GetUrlVideo; it lives outside WebBrowserState and is only
     * compared and written in processAction.
     */
    private var lastUrl = ""

    override fun initState(): WebBrowserState {
        return WebBrowserState()
    }

    override fun onEventTriggered(event: WebBrowserEvent) {
        when (event) {
            is WebBrowserEvent.UpdateUrlCurrent -> {
                // copy keeps isLoading and listVideoCast as they are and changes only urlCurrent.
                setState(
                    viewState.value.copy(
                        urlCurrent = event.urlCurrent
                    )
                )
            }

            is WebBrowserEvent.UpdateListVideoCast -> {
                // The video list is not changed by this event.
            }
        }
    }

    override fun processAction(action: WebBrowserAction) {
        when (action) {
            is WebBrowserAction.GetUrlVideo -> {
                // Only react when the URL differs from the last one seen
                if (action.url != lastUrl) {
                    Timber.tag(TAG)
                    action.url
                    Timber.d("")
                    lastUrl = action.url
                }
            }
        }
    }
}

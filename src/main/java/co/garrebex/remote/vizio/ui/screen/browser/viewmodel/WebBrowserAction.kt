/*
 * Requests the browser view model handles; GetUrlVideo carries a page URL.
 */
package co.garrebex.remote.vizio.ui.screen.browser.viewmodel

sealed class WebBrowserAction {
    data class GetUrlVideo(val url: String) : WebBrowserAction()
}

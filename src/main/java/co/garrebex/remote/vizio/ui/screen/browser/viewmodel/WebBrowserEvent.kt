/*
 * Events sent to the browser view model: a new current URL, or a video to cast.
 */
package co.garrebex.remote.vizio.ui.screen.browser.viewmodel

import co.garrebex.remote.vizio.data.cast.VideoInfo

sealed class WebBrowserEvent {
    data class UpdateUrlCurrent(val urlCurrent: String) : WebBrowserEvent()

    data class UpdateListVideoCast(val videoInfo: VideoInfo) : WebBrowserEvent()
}

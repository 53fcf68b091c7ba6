/*
 * Immutable browser screen state; copy() replaces fields but keeps the same listVideoCast list
 * object.
 */
package co.garrebex.remote.vizio.ui.screen.browser.viewmodel

import co.garrebex.remote.vizio.data.cast.VideoInfo

data class WebBrowserState(
    val isLoading: Boolean = false,
    val urlCurrent: String = "https://www.youtube.com/",
    val listVideoCast: MutableList<VideoInfo> = mutableListOf()
)

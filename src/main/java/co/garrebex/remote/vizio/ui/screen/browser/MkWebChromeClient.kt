/*
 * Passes WebView page events to three callbacks. Each progress change goes to onLoading, and
 * progress of exactly 100 also sends the current URL to onFinish. When a title arrives, the URL
 * goes to onUrl and then to onFinish.
 */
package co.garrebex.remote.vizio.ui.screen.browser

import android.graphics.Bitmap
import android.webkit.WebChromeClient
import android.webkit.WebView

class MkWebChromeClient(
    private val onLoading: (Int) -> Unit,
    private val onFinish: (url: String?) -> Unit,
    private val onUrl: (url: String?) -> Unit
) : WebChromeClient() {
    companion object {
        private const val WEB_PROGRESS_MAX = 100
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        onLoading(newProgress)
        // Only the value 100 counts as finished; 99 reaches onLoading alone.
        if (newProgress > 0 && newProgress == WEB_PROGRESS_MAX) {
            onFinish(view.url)
        }
    }

    override fun onReceivedIcon(view: WebView, icon: Bitmap) {
        super.onReceivedIcon(view, icon)
    }

    override fun onReceivedTitle(view: WebView, title: String) {
        super.onReceivedTitle(view, title)
        // onUrl is skipped when the URL is null, but onFinish still receives null.
        view.url?.let(onUrl)
        onFinish(view.url)
    }
}

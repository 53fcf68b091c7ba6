/*
 * Reports page start as progress 0 to onLoading. On page finish it reports the current URL to
 * onUrl and then to onFinish.
 */
package co.garrebex.remote.vizio.ui.screen.browser

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The parameter order differs from MkWebChromeClient (onUrl comes before onFinish), so positional
 * callers must follow this order.
 */
class MkWebViewClient(
    private val onLoading: (Int) -> Unit,
    private val onUrl: (url: String?) -> Unit,
    private val onFinish: (url: String?) -> Unit
) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        // Reads view.url rather than the url argument.
        view.url?.let(onUrl)
        onFinish(view.url)
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        onLoading(0)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        // Defers to the base decision, so navigation is handled by this WebView's default
        // behaviour.
        return super.shouldOverrideUrlLoading(view, request)
    }
}

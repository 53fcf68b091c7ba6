/*
 * Hosts a WebView inside Compose and turns typed text into an address to load. WebPage builds the
 * view once with createWebView. On each update, updateWebViewUrl loads the current url state and
 * publishes the view through webView so callers can drive it. getHttp uses isHttpUrl to decide
 * whether input is passed through as an address or wrapped as a Google search.
 */
@file:JvmName("WebPageKt")

package co.garrebex.remote.vizio.ui.screen.browser

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.webkit.WebView
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

const val LINK_YOUTUBE = "https://www.youtube.com/"

@Composable
fun WebPage(
    modifier: Modifier = Modifier,
    url: MutableState<String?>,
    onLoading: (Int) -> Unit,
    onUrl: (url: String?) -> Unit,
    onFinish: (url: String?) -> Unit,
    webView: MutableState<WebView?>
) {
    AndroidView(
        modifier = modifier,
        factory = { context ->
            createWebView(onLoading, onUrl, onFinish, context)
        },
        update = { localWebView ->
            updateWebViewUrl(url, webView, localWebView)
        }
    )
}

private fun createWebView(
    onLoading: (Int) -> Unit,
    onUrl: (String?) -> Unit,
    onFinish: (String?) -> Unit,
    context: Context
): WebView {
    val webView = WebView(context)
        .apply {
            webViewClient = MkWebViewClient(onLoading, onUrl, onFinish)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The autofill exclusion property exists only from API 26, hence the version
                // guard.
                importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
            }
            settings.apply {
                javaScriptEnabled = true
            }
        }
    return webView
}

private fun updateWebViewUrl(
    url: MutableState<String?>,
    webView: MutableState<WebView?>,
    local: WebView
) {
    // A null or blank url loads nothing, but the view is still published below.
    url.value?.let {
        if (it.isNotBlank()) {
            local.loadUrl(getHttp(it))
        }
    }
    webView.value = local
}

fun getHttp(input: String): String {
    return if (isHttpUrl(input)) {
        input
    } else {
        try {
            "https://www.google.com/search?q=" + URLEncoder.encode(input, "utf-8")
        } catch (e: UnsupportedEncodingException) {
            // If encoding fails, the raw input is appended unencoded.
            e.printStackTrace()
            "https://www.google.com/search?q=$input"
        }
    }
}

fun getVerName(context: Context): String? {
    var verName: String? = ""
    try {
        // versionName itself may be null, so the result is nullable.
        verName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        // A missing package yields the literal "unKnow" instead of throwing.
        verName = "unKnow"
    }
    return verName
}

fun isHttpUrl(urls: String): Boolean {
    val pattern = ("(((https|http)?://)?([a-z0-9]+[.])|(www.))" + "\\w+[.|\\/]([a-z0-9]{0,})?[[.]([a-z0-9]{0,})]+((/[\\S&&[^,;\u4E00-\u9FA5]]+)+)?([.][a-z0-9]{0,}+|/?)")
        .trim { it <= ' ' }
        .toPattern()
    // matches() requires the whole trimmed input to fit the pattern, not just a substring.
    return pattern.matcher(urls.trim { it <= ' ' }).matches()
}

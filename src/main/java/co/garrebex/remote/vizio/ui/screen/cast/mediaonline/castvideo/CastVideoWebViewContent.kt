/*
 * Hosts the WebView page as a lazy list item and turns its callbacks into state changes. Progress
 * reports set the visible flag and the progress value that the toolbar reads. A finished load
 * clears that flag, sends any loaded URL to the view model as GetUrlVideo, and scrolls the list to
 * the top. The same webView holder is shared with the browser's back and forward buttons.
 */
package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castvideo

import android.webkit.WebView
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import co.garrebex.remote.vizio.ui.screen.browser.WebViewPage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun LazyItemScope.CastVideoWebViewContent(
    url: MutableState<String>,
    viewModel: CastVideoViewModel,
    scope: CoroutineScope,
    scrollState: LazyListState,
    webView: MutableState<WebView?>,
    visible: MutableState<Boolean>,
    progress: MutableState<Float>,
    onTextUrl: MutableState<String>,
) {
    val onShowVideo = remember {
        { value: Int ->
            visible.value = true
            // The Int from the page is stored as a Float, for example 40 becomes 40.0f, to match
            // the toolbar's progress type.
            progress.value = value.toFloat()
        }
    }
    val onUrlChange = remember {
        { urlChanged: String ->
            onTextUrl.value = urlChanged
        }
    }
    val onLoad: (String?) -> Unit = remember(viewModel, scope, scrollState) {
        { value: String? ->
            visible.value = false
            // A null URL skips the view model action, but the flag is still cleared and the list
            // still scrolls up.
            if (value != null) {
                viewModel.postAction(CastVideoAction.GetUrlVideo(url = value))
            }
            // scrollToTop suspends, so it is launched in the caller's scope instead of running in
            // the callback.
            scope.launch {
                scrollToTop(scrollState)
            }
        }
    }
    WebViewPage(
        url = url,
        showVideo = onShowVideo,
        urlChange = onUrlChange,
        onLoad = onLoad,
        mWebView = webView,
    )
}

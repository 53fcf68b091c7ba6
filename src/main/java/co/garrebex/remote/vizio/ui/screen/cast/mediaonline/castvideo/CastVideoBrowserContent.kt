/*
 * Builds the bottom area of the video-casting browser screen: a BottomBrowser bar wired to the
 * shared WebView and sheet flag, plus a spacer while casting. Clicks act on the MutableState
 * holders passed in, so the WebView and sheet owned by the caller react. The bar's count comes
 * from the size of the list in the view state.
 */
package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castvideo

import android.webkit.WebView
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import co.garrebex.remote.vizio.ui.screen.browser.BottomBrowser
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.video.ViewSpace

@Composable
internal fun CastVideoBrowserContent(
    viewState: State<CastVideoState>,
    isCasting: Boolean,
    webView: MutableState<WebView?>,
    isShowCastBottomSheet: MutableState<Boolean>,
) {
    Column {
        val totalVideo = viewState.value.listVideo.size
        // The handler is remembered without keys, but it reads webView.value only when clicked, so
        // it still acts on whichever WebView the holder has by then. It does nothing while that is
        // null.
        val onGoBack = remember {
            {
                if (webView.value?.canGoBack() == true) {
                    webView.value?.goBack()
                }
            }
        }
        val onGoForward = remember {
            {
                if (webView.value?.canGoForward() == true) {
                    webView.value?.goForward()
                }
            }
        }
        // This only sets the shared flag to true; the caller decides when to show or hide the
        // sheet.
        val onShowCastSheet = remember {
            {
                isShowCastBottomSheet.value = true
            }
        }
        BottomBrowser(
            onGoBack = onGoBack,
            onGoForward = onGoForward,
            totalVideo = totalVideo,
            onShowCastSheet = onShowCastSheet,
        )
        // Leave room for the casting controls
        if (isCasting) {
            ViewSpace(76.dp)
        }
    }
}

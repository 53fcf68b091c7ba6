/*
 * Renders the body of the online cast-video screen. It shows a lazy column with the browsing
 * content and, when a shared flag is set, a bottom sheet that lists the detected videos. The class
 * is built once with the state holders and view models from its caller, then called as a
 * composable with the scaffold's padding. Picking a video in the sheet leads to one of two
 * outcomes. If the cast limit flag is on, it opens a subscription screen. Otherwise it records a
 * cast click, shows the sheet and asks the view model to cast that media.
 */
package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castvideo

import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import co.garrebex.remote.universal.data.limit.tab.LimitTabAction
import co.garrebex.remote.vizio.data.limit.tab.LimitTabViewModel
import co.garrebex.remote.vizio.data.model.media.LocalMedia
import co.garrebex.remote.vizio.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.vizio.navigation.ScreenName
import co.garrebex.remote.vizio.ui.screen.browser.CastVideoBottomSheet
import co.garrebex.remote.vizio.ui.theme.Color6FF
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
class CastVideoScreenPaddingContent(
    private val modalBottomSheetScope: ColumnScope,
    private val scrollState: LazyListState,
    private val videoOnlineViewModel: CastVideoViewModel,
    private val scope: CoroutineScope,
    private val url: MutableState<String>,
    private val webView: MutableState<WebView?>,
    private val visibleDelegate: MutableState<Boolean>,
    private val progressDelegate: MutableIntState,
    private val onTextUrl: MutableState<String?>,
    private val isShowCastBottomSheetDelegate: MutableState<Boolean>,
    private val castModalSheet: ModalBottomSheetState,
    private val viewState: State<CastVideoState>,
    private val limitCast: State<Boolean>,
    private val navController: NavHostController,
    private val limitTabViewModel: LimitTabViewModel,
) {

    /**
     * This is passed as the item-click callback to CastVideoBottomSheet, and the index it receives
     * is forwarded unchanged into ShowCastMedia.
     */
    private fun onItemVideoClick(localMedia: LocalMedia, index: Int) {
        val needShowDialogLimit =
            limitCast.value
        // When limitCast is true, nothing is cast. The remote config flag picks which subscription
        // route to navigate to.
        if (needShowDialogLimit) {
            navController.navigate(
                (if (RemoteConfigService.enableNewSubs()) ScreenName.SubscriptionScreenNew
                else ScreenName.SubscriptionScreen).route
            )
        } else {
            // The limit view model gets the cast click before casting starts. show() is a suspend
            // call on the sheet state, so it runs in a launched coroutine and does not wait before
            // the action below is posted.
            limitTabViewModel.postAction(LimitTabAction.CastClickLimitAction)
            scope.launch {
                castModalSheet.show()
            }
            // The literal true is passed together with the clicked media and its position in the
            // sheet list.
            videoOnlineViewModel.postAction(
                CastVideoAction.ShowCastMedia(
                    true,
                    localMedia,
                    index
                )
            )
        }
    }

    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // weight(1f) only exists inside ColumnScope, so the modifier chain is built inside
        // with(modalBottomSheetScope). Only the top inset of paddingValues is applied to the list.
        LazyColumn(
            modifier = with(modalBottomSheetScope) {
                Modifier
                    .fillMaxSize()
                    .padding(top = paddingValues.calculateTopPadding())
                    .weight(1f)
            }.background(Color6FF),
            state = scrollState,
            content = {
                item {
                    // All of the browser content sits in one list item and receives the same state
                    // holders and scroll state that this class was built with.
                    ItemVideoCastContent(
                        url = url,
                        videoOnlineViewModel = videoOnlineViewModel,
                        scope = scope,
                        scrollState = scrollState,
                        webView = webView,
                        visibleDelegate = visibleDelegate,
                        progressDelegate = progressDelegate,
                        onTextUrl = onTextUrl
                    )
                }
            })
        // Reading the flag through the delegate makes a change to it recompose this function,
        // which adds or removes the sheet.
        val isShowCastBottomSheet by isShowCastBottomSheetDelegate
        if (isShowCastBottomSheet) {
            Box(modifier = Modifier.padding(paddingValues)) {
                // The video list is read from viewState at each recomposition, and the surrounding
                // Box applies the full paddingValues to the sheet.
                CastVideoBottomSheet(
                    castModalSheet,
                    viewState.value.listVideo,
                    this@CastVideoScreenPaddingContent::onItemVideoClick
                )
            }
        }
    }
}

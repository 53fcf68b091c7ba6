/*
 * Runs the online-video cast screen inside a modal bottom sheet owned by the caller. While that
 * sheet is visible it shows one of two things: a bare back bar during casting, or an in-app
 * browser that asks each finished page for its videos and lets the user pick one from a second
 * sheet owned here. State flows from the view model's viewState into effects that report cast
 * status and next/previous availability to the caller and auto-advance finished media. User
 * actions go back as posted CastVideoAction and LimitTabAction values. Each cast pick and each
 * auto-advance checks the subscription limit first and opens a subscription route instead when it
 * is set.
 */
package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castvideo

import android.webkit.WebView

import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import co.garrebex.fluttv.community.Community
import co.garrebex.remote.vizio.ui.screen.browser.BottomBrowser
import co.garrebex.remote.vizio.ui.screen.browser.CastVideoBottomSheet
import co.garrebex.remote.vizio.ui.screen.browser.ToolbarBrowser
import co.garrebex.remote.vizio.ui.screen.browser.WebPage
import co.garrebex.remote.universal.data.limit.tab.LimitTabAction
import co.garrebex.remote.vizio.data.limit.tab.LimitTabViewModel
import co.garrebex.remote.vizio.data.model.media.LocalMedia
import co.garrebex.remote.vizio.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.vizio.navigation.ScreenName
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.volume.VolumeControlDialog
import co.garrebex.remote.vizio.ui.screen.remote.view.roku.dialog.DeviceNotSupportDialog
import co.garrebex.remote.vizio.ui.theme.AppTextStyle
import co.garrebex.remote.vizio.ui.theme.Color465
import co.garrebex.remote.vizio.ui.theme.Color6FF
import co.garrebex.remote.vizio.ui.theme.Color7FC
import co.garrebex.remote.vizio.ui.theme.ColorWhite
import co.garrebex.remote.vizio.util.LoadImageFromUrl
import co.garrebex.remote.vizio.widget.clickableSingle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import timber.log.Timber

private const val TAG = "CastVideoScreen"

/**
 * Hosts the screen. modalBottomSheetState belongs to the caller and gates all sheet content. The
 * cast-pick sheet state and the browser's url, progress, visibility and WebView holders are
 * remembered here and last as long as this composable stays in composition.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CastVideoScreen(
    navController: NavController,
    videoOnlineViewModel: CastVideoViewModel,
    modalBottomSheetState: ModalBottomSheetState,
    onScreenCast: (Boolean) -> Unit,
    onEnableNextPrevious: (LocalMedia?, Boolean, Boolean) -> Unit,
    onCloseDialog: () -> Unit,
    isCasting: Boolean = false,
    limitTabViewModel: LimitTabViewModel = hiltViewModel()
) {
    // Scope for the back handler's hide() call; it is cancelled when this composable leaves
    // composition.
    val scope = rememberCoroutineScope()
    val viewState by videoOnlineViewModel.viewState.collectAsState()
    val limitState by limitTabViewModel.viewState.collectAsState()
    val scrollState = rememberScrollState()
    val isShowDialogSupport by rememberUpdatedState(viewState.isShowDialogSupport)
    val openVolumeControl = remember { mutableStateOf(false) }
    var isShowCastBottomSheet by remember { mutableStateOf(false) }
    var isNav by remember { mutableStateOf(false) }
    // Starts as an empty string and is overwritten from viewState.urlCurrent by the effect below,
    // on first composition and on each change. The toolbar also writes it, so the later of the two
    // writes wins, and WebPage reads it.
    val url = remember { mutableStateOf<String?>("") }
    LaunchedEffect(key1 = viewState.urlCurrent) {
        url.value = viewState.urlCurrent
    }
    // Wrapped in a State so the auto-advance effect, which is keyed only on isFinish, reads the
    // limit flag current when it runs rather than the value from its launch.
    val limitCast = rememberUpdatedState(limitState.showSubscriptionCast)
    var progress by remember { mutableFloatStateOf(0f) }
    var visible by remember { mutableStateOf(true) }
    val webView = remember { mutableStateOf<WebView?>(null) }
    val onTextUrl = remember { mutableStateOf("") }
    // Runs on first composition and whenever the current media changes, passing the next/previous
    // flags read at that moment; a change to only those flags does not rerun it.
    LaunchedEffect(key1 = viewState.mediaCurrent) {
        onEnableNextPrevious(viewState.mediaCurrent, viewState.enableNext, viewState.enablePrevious)
    }
    // Keyed on isFinish, so it runs on first composition and on each change of that value; a
    // second finish fires only if isFinish leaves true in between. Example: isFinish true,
    // isAutoPlay true, enableNext true and the limit off records a cast click, then posts
    // NextMedia.
    LaunchedEffect(key1 = viewState.mediaStateInfo?.isFinish) {
        Timber.tag(TAG).d(
            "isFinish: ${viewState.mediaStateInfo?.isFinish}, isAutoPlay: ${viewState.isAutoPlay}, enableNext: ${viewState.enableNext}"
        )
        if (viewState.mediaStateInfo?.isFinish == true && viewState.isAutoPlay && viewState.enableNext) {
            if (limitCast.value) {
                // The new or old subscription route is chosen by
                // RemoteConfigService.enableNewSubs() at the moment of navigation.
                navController.navigate(
                    if (RemoteConfigService.enableNewSubs()) {
                        ScreenName.SubscriptionScreenNew.route
                    } else {
                        ScreenName.SubscriptionScreen.route
                    }
                )
            } else {
                limitTabViewModel.postAction(LimitTabAction.CastClickLimitAction)
                videoOnlineViewModel.postAction(CastVideoAction.NextMedia)
            }
        }
    }
    // Reports the cast state to the caller on first composition and whenever it flips.
    LaunchedEffect(key1 = viewState.isCast) {
        onScreenCast(viewState.isCast)
    }
    LaunchedEffect(key1 = viewState.mediaCurrent) {
        onEnableNextPrevious(viewState.mediaCurrent, viewState.enableNext, viewState.enablePrevious)
    }
    // The cast sheet opens through show(); a state that refused every value change kept it hidden
    // (show() too settles through confirmValueChange).
    val castModalSheet = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    // The flag opens or closes the cast sheet.
    LaunchedEffect(isShowCastBottomSheet) {
        // Relaunched on each change of the flag. show() and hide() suspend until the sheet
        // settles, and a newer flag value cancels one still running.
        if (isShowCastBottomSheet) {
            castModalSheet.show()
        } else {
            castModalSheet.hide()
        }
    }
    // When the sheet is hidden by anything other than the flag, clearing the flag lets the next
    // cast button press set it to true again and relaunch the effect above. Without this the flag
    // would stay true and the press would change nothing.
    LaunchedEffect(castModalSheet.isVisible) {
        if (!castModalSheet.isVisible) {
            isShowCastBottomSheet = false
        }
    }

    // The layout's own content is empty; everything shown lives in sheetContent, which is built
    // only while the caller's sheet is visible.
    ModalBottomSheetLayout(
        sheetContent = {
            if (modalBottomSheetState.isVisible) {
                // While casting, the sheet shows just a back arrow over an empty body, and the
                // browser and its WebView leave composition.
                if (viewState.isCast) {
                    Scaffold(
                        modifier = Modifier.fillMaxSize(),
                        topBar = {
                            IconButton(onClick = {
                                backScreen(scope, viewState.isCast, videoOnlineViewModel, onCloseDialog, modalBottomSheetState)
                            }) {
                                Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
                            }
                        },
                        backgroundColor = Color6FF
                    ) { paddingValues ->
                        Box(Modifier.padding(paddingValues).fillMaxSize())
                    }
                } else {
                    isNav = true
                    // The in-app browser: the page's URL field, the page, and the videos it offers.
                    Scaffold(
                        modifier = Modifier.fillMaxSize(),
                        topBar = {
                            ToolbarBrowser(navController, onTextUrl, progress, visible, { url.value = it }) {
                                backScreen(scope, viewState.isCast, videoOnlineViewModel, onCloseDialog, modalBottomSheetState)
                            }
                        },
                        bottomBar = {
                            BottomBrowser(
                                { if (webView.value?.canGoBack() == true) webView.value?.goBack() },
                                { if (webView.value?.canGoForward() == true) webView.value?.goForward() },
                                viewState.listVideo.size,
                            ) { isShowCastBottomSheet = true }
                        },
                        backgroundColor = Color6FF
                    ) { paddingValues ->
                        Box(Modifier.padding(paddingValues).fillMaxSize()) {
                            // Progress updates make the toolbar's indicator visible and set its
                            // value. URL text updates fill the toolbar field, with null becoming
                            // empty. A finished page hides the indicator and posts GetUrlVideo
                            // when its URL is non-null. The webView holder is shared with the
                            // bottom bar, whose back and forward do nothing while it is null.
                            WebPage(
                                Modifier.fillMaxSize(),
                                url,
                                { visible = true; progress = it.toFloat() },
                                { onTextUrl.value = it ?: "" },
                                { pageUrl ->
                                    // A finished page is asked for the videos it offers.
                                    visible = false
                                    pageUrl?.let { videoOnlineViewModel.postAction(CastVideoAction.GetUrlVideo(it)) }
                                },
                                webView
                            )
                            CastVideoBottomSheet(castModalSheet, viewState.listVideo) { media, index ->
                                // While casting is limited a pick opens the subscription screen;
                                // otherwise it is counted and cast.
                                if (limitCast.value) {
                                    navController.navigate(
                                        if (RemoteConfigService.enableNewSubs()) ScreenName.SubscriptionScreenNew.route
                                        else ScreenName.SubscriptionScreen.route
                                    )
                                } else {
                                    limitTabViewModel.postAction(LimitTabAction.CastClickLimitAction)
                                    videoOnlineViewModel.postAction(CastVideoAction.ShowCastMedia(true, media, index))
                                }
                            }
                        }
                    }
                }
            } else {
                isNav = false
            }
        },
        sheetState = modalBottomSheetState
    ) {}
    // Shown while isShowDialogSupport is true; its callback posts CloseDialog to the view model.
    DeviceNotSupportDialog(isShowDialogSupport) {
        videoOnlineViewModel.postAction(CastVideoAction.CloseDialog)
    }
    if (openVolumeControl.value) {
        VolumeControlDialog(openVolumeControl)
    }
}

/**
 * Back action for both sheet modes. During casting it asks the view model to leave the cast view
 * with ShowCastMedia(false, null, null) and leaves the sheet open. Otherwise it calls
 * onCloseDialog first, then hides the caller's sheet in a launched coroutine, because hide()
 * suspends and the click handler cannot.
 */
@OptIn(ExperimentalMaterialApi::class)
private fun backScreen(
    scope: CoroutineScope,
    isCast: Boolean,
    viewModel: CastVideoViewModel,
    onCloseDialog: () -> Unit,
    modalBottomSheetState: ModalBottomSheetState,
) {
    if (isCast) {
        viewModel.postAction(CastVideoAction.ShowCastMedia(false, null, null))
    } else {
        onCloseDialog()
        scope.launch {
            modalBottomSheetState.hide()
        }
    }
}

/**
 * Square tile with a thumbnail and a duration label, bordered when its video URL equals the
 * current media's. The comparison tolerates null: if the media has no URL and mediaCurrent is null
 * or has none either, null equals null and the tile is bordered.
 */
@Composable
private fun ItemVideoInfo(
    mediaCurrent: LocalMedia?,
    media: LocalMedia,
    onItemClick: (LocalMedia) -> Unit
) {
    var modifier = Modifier
        .padding(8.dp)
        .fillMaxSize()
        .aspectRatio(1f)
    val isSameUrl = media.videoInfo?.url == mediaCurrent?.videoInfo?.url
    if (isSameUrl) {
        modifier = modifier.border(2.dp, Color7FC, RoundedCornerShape(2.dp))
    }
    Box(modifier.clickableSingle { onItemClick(media) }) {
        val thumbnail = media.videoInfo?.thumbnail
        LoadImageFromUrl(thumbnail, Modifier.fillMaxSize())
        Text(
            text = formatTimeSeconds(media.duration),
            modifier = Modifier
                .padding(8.dp)
                .align(Alignment.BottomEnd),
            style = AppTextStyle.typography.caption.copy(
                color = ColorWhite,
                fontSize = 12.sp
            )
        )
    }
}

/**
 * Seek slider pinned to the bottom center of the enclosing Box. The thumb is seeded from duration
 * and the range ends at position; both become 0 when info reports a finished state or the value is
 * null. Example: position 120000 and duration 30000 put the thumb at 30000 in 0..120000, while a
 * finished state gives 0..0.
 */
@Composable
fun BoxScope.TrackVideo(
    position: Long?,
    duration: Long?,
    info: Community.StateInfo?,
    onTrackChange: (Community.SeekingInfo) -> Unit,
    modifier: Modifier = Modifier
) {
    // Reseeded whenever duration or info changes by equality, so a dragged value lasts only until
    // the next differing state update arrives.
    var progress by remember(duration, info) {
        mutableFloatStateOf(if (info?.isFinish == true || duration == null) 0f else duration.toFloat())
    }
    val interactionSource = remember { MutableInteractionSource() }
    val colors = SliderDefaults.colors(
        thumbColor = Color7FC,
        activeTrackColor = Color7FC,
        inactiveTrackColor = Color465
    )
    val maxValue = if (info?.isFinish == true || position == null) 0f else position.toFloat()
    // Each drag step stores the new value and reports SeekingInfo with the unchanged position and
    // the dragged value truncated to Long; for example, 4567.9 becomes 4567.
    Slider(
        value = progress,
        onValueChange = {
            progress = it
            onTrackChange(Community.SeekingInfo(position, it.toLong()))
        },
        modifier = modifier
            .height(16.dp)
            .align(Alignment.BottomCenter),
        valueRange = 0f..maxValue,
        interactionSource = interactionSource,
        colors = colors
    )
}

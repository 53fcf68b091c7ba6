/*
 * Shows an IPTV picker inside a modal bottom sheet and turns taps into IPTVAction posts on
 * IPTVViewModel. It reads the screen state from the view model's viewState and shows one of three
 * modes. The cast mode has the current channel's logo, playback controls and a two-column grid.
 * The other two modes are a list of IP channels and a list of IPTV media entries. Every tap that
 * starts casting first checks the limit flag from LimitUsageViewModel: when it is set, a
 * subscription screen opens; otherwise CastPress is posted and then the cast action. The toolbar
 * back button steps from cast mode to the IPTV list, then to the channel list, and finally hides
 * the sheet.
 */
package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.iptv

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.base.BaseView
import co.garrebex.remote.vizio.data.limit.usage.LimitUsageAction
import co.garrebex.remote.vizio.data.limit.usage.LimitUsageViewModel
import co.garrebex.remote.vizio.data.model.IPChannel
import co.garrebex.remote.vizio.data.model.media.LocalMedia
import co.garrebex.remote.vizio.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.vizio.navigation.ScreenName
import co.garrebex.remote.vizio.navigation.cusNavigate
import co.garrebex.remote.vizio.ui.composables.VSpacing
import co.garrebex.remote.vizio.ui.res.AppDimens
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.mediaaction.UIActionImageCast
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.view.ToolBarIPTV
import co.garrebex.remote.vizio.ui.theme.AppTextStyle
import co.garrebex.remote.vizio.ui.theme.Color366
import co.garrebex.remote.vizio.ui.theme.Color505
import co.garrebex.remote.vizio.ui.theme.Color5FF
import co.garrebex.remote.vizio.ui.theme.ColorC1D
import co.garrebex.remote.vizio.ui.theme.ColorWhite
import co.garrebex.remote.vizio.util.ImageFromUrl
import co.garrebex.remote.vizio.util.LoadImageFromUri
import co.garrebex.remote.vizio.widget.clickableSingle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Bottom-sheet IPTV screen. It reports cast state and the current media to the host through
 * onScreenCast and onEnableNextPrevious. onCloseDialog runs only when back is pressed on the
 * channel list. Everything is drawn in the sheet, and the layout's own content is empty.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun IPTVScreen(
    navController: NavHostController,
    iptvViewModel: IPTVViewModel,
    modalBottomSheetState: ModalBottomSheetState,
    onCloseDialog: () -> Unit,
    onScreenCast: (Boolean) -> Unit,
    onEnableNextPrevious: (LocalMedia?, Boolean, Boolean) -> Unit,
    limitUsageViewModel: LimitUsageViewModel = hiltViewModel()
) {
    // Each new viewState emission recomposes the screen. All branches below read this one
    // snapshot.
    val iPTVViewState by iptvViewModel.viewState.collectAsState()
    val limitUsageState by limitUsageViewModel.viewState.collectAsState()
    // Wrapping isLimitCast in updated state means a click lambda reads the limit at the moment it
    // runs. A lambda captured in an earlier composition therefore still sees the latest value.
    val limitCast by rememberUpdatedState(limitUsageState.isLimitCast)

    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The grid state is kept here, outside the grid, so the LaunchedEffect below can scroll the
    // grid when the current channel changes.
    val stateGrid = rememberLazyGridState()

    // Keyed on isCast, this runs on first composition and again each time the flag flips, so the
    // host always learns the current cast mode.
    LaunchedEffect(iPTVViewState.isCast) {
        onScreenCast(iPTVViewState.isCast)
    }

    // Only a change of iptvCurrent restarts this effect. If enableNext or enablePrevious change
    // while the current media stays the same, the host is not told.
    LaunchedEffect(iPTVViewState.iptvCurrent) {
        onEnableNextPrevious(
            iPTVViewState.iptvCurrent,
            iPTVViewState.enableNext,
            iPTVViewState.enablePrevious
        )
        // Scrolls only when the state carries an index.
        if (iPTVViewState.indexIPTV != null) {
            // If iptvCurrent changes again during this 300 ms wait, the coroutine is cancelled and
            // restarted. Only the latest index is then scrolled to.
            delay(300)
            stateGrid.scrollToItem(iPTVViewState.indexIPTV!!)
        }
    }

    // The layout's content lambda is empty, so nothing is drawn behind the sheet.
    ModalBottomSheetLayout(
        sheetState = modalBottomSheetState,
        sheetContent = {
            if (modalBottomSheetState.isVisible) {
                // The toolbar's back click is routed through backIPTV, which decides from isCast
                // and isIPTV how far to step back.
                BaseView(
                    modifier = Modifier.fillMaxSize(),
                    backgroundColor = Color505,
                    topBar = {
                        ToolBarIPTV(
                            fallback = navController,
                            title = stringResource(id = R.string.iptv),
                            onClick = {
                                backIPTV(
                                    isCast = iPTVViewState.isCast,
                                    isIPTV = iPTVViewState.isIPTV,
                                    iptvViewModel = iptvViewModel,
                                    modalBottomSheetState = modalBottomSheetState,
                                    scope = scope,
                                    onCloseDialog = onCloseDialog
                                )
                            }
                        )
                    }
                ) {

                    // isCast is tested first, so cast mode wins even when isIPTV is also true.
                    when {
                        iPTVViewState.isCast -> {
                            Column(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(top = 12.dp)
                            ) {
                                // The logo box appears only when a current media exists. With
                                // none, the controls sit at the top of the column.
                                iPTVViewState.iptvCurrent?.let {
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .height(210.dp)
                                            .background(ColorC1D)
                                    ) {
                                        // Uses the current channel's tvgLogo, and shows the sample
                                        // channel drawable when no logo is available.
                                        ImageFromUrl(
                                            url = iPTVViewState.iptvCurrent?.ipTV?.tvgLogo,
                                            modifier = Modifier
                                                .align(Alignment.TopCenter)
                                                .fillMaxHeight(),
                                            placeholderResId = R.drawable.ic_channel_sample
                                        )
                                    }
                                }

                                // The first callback does nothing. The next three post
                                // PreviousMedia, PauseVideo and NextMedia. The NextMedia path is
                                // gated by the usage limit, the same way as starting a cast.
                                UIActionImageCast(
                                    {},
                                    { iptvViewModel.postAction(IPTVAction.PreviousMedia) },
                                    { iptvViewModel.postAction(IPTVAction.PauseVideo) },
                                    {
                                        // When limited, the subscription screen is picked by the
                                        // remote-config flag, and cusNavigate is called with
                                        // isSingle set.
                                        if (limitCast) {
                                            navController.cusNavigate(
                                                if (RemoteConfigService.enableNewSubs()) ScreenName.SubscriptionScreenNew else ScreenName.SubscriptionScreen,
                                                isSingle = true
                                            )
                                        } else {
                                            // Usage is recorded with CastPress before the next
                                            // channel is requested, and only on the branch where
                                            // the limit is not reached.
                                            limitUsageViewModel.postAction(LimitUsageAction.CastPress)
                                            iptvViewModel.postAction(IPTVAction.NextMedia)
                                        }
                                    },
                                    iPTVViewState.enablePrevious,
                                    iPTVViewState.enableNext,
                                    false,
                                    iPTVViewState.mediaStateInfo
                                )

                                // The rounded panel below the controls fills the rest of the
                                // column and holds the channel grid.
                                Box {
                                    Row(
                                        modifier = Modifier
                                            .background(
                                                ColorC1D,
                                                RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
                                            )
                                            .fillMaxSize()
                                            .padding(horizontal = 16.dp, vertical = 16.dp)
                                    ) {
                                        // With an empty list, the panel shows as an empty rounded
                                        // background with no grid.
                                        if (iPTVViewState.listIPTV.isNotEmpty()) {
                                            LazyVerticalGrid(
                                                columns = GridCells.Fixed(2),
                                                state = stateGrid
                                            ) {
                                                // Keys are the index turned into a string, so a key
                                                // follows a position, not a channel. For example,
                                                // the tile at position 3 always has key "3",
                                                // whatever channel sits there.
                                                items(
                                                    count = iPTVViewState.listIPTV.size,
                                                    key = {
                                                        it.toString()
                                                    },
                                                ) { index ->
                                                    val item = iPTVViewState.listIPTV[index]
                                                    // The tile at a given index is outlined when its URL
                                                    // matches the current cast media's URL.
                                                    ItemIpTVSquare(
                                                        item = item,
                                                        mediaCast = iPTVViewState.iptvCurrent,
                                                        onIptv = { media ->
                                                            if (limitCast) {
                                                                // This path navigates by route with no NavOptions
                                                                // instead of going through cusNavigate. The
                                                                // subscription screen is still chosen by the
                                                                // remote-config flag.
                                                                navController.navigate(
                                                                    (if (RemoteConfigService.enableNewSubs()) ScreenName.SubscriptionScreenNew else ScreenName.SubscriptionScreen).route,
                                                                    null
                                                                )
                                                            } else {
                                                                // Records the cast use, then asks the view model to
                                                                // cast this tile's media. The grid index is sent
                                                                // along with it.
                                                                limitUsageViewModel.postAction(LimitUsageAction.CastPress)
                                                                iptvViewModel.postAction(
                                                                    IPTVAction.ShowCastIPTV(
                                                                        isShow = true,
                                                                        iptvCurrent = media,
                                                                        index = index,
                                                                    )
                                                                )
                                                            }
                                                        },
                                                    )
                                                }
                                                // The trailing spacer takes one grid cell. After an
                                                // odd number of channels it sits beside the last
                                                // tile; after an even number it starts a new row.
                                                item {
                                                    VSpacing()
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        else -> {
                            // Non-cast mode shows either the channel list or the IPTV list, with
                            // regular horizontal padding.
                            LazyColumn(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(horizontal = AppDimens.regularSpacing)
                            ) {
                                // The channel list shows only outside IPTV mode. If the list for
                                // the active mode is empty, for example isIPTV is true but
                                // listIPTV is empty, the column stays blank.
                                if (iPTVViewState.listIPChannel.isNotEmpty() && !iPTVViewState.isIPTV) {
                                    // A leading spacer appears only in the channel list, not in
                                    // the IPTV list.
                                    item {
                                        VSpacing()
                                    }
                                    // As in the grid, keys are index strings, so they are tied to
                                    // positions.
                                    items(
                                        count = iPTVViewState.listIPChannel.size,
                                        key = {
                                            it.toString()
                                        },
                                    ) { index ->
                                        ItemChannelIPTV(
                                            channel = iPTVViewState.listIPChannel[index],
                                            onChannelClick = {
                                                iptvViewModel.postAction(IPTVAction.ChannelIPTVChannel(it, context))
                                            }
                                        )
                                    }
                                } else if (iPTVViewState.listIPTV.isNotEmpty() && iPTVViewState.isIPTV) {
                                    // In IPTV mode, each media row taps into the same limit check
                                    // and cast action as the grid tiles.
                                    items(
                                        count = iPTVViewState.listIPTV.size,
                                        key = {
                                            it.toString()
                                        },
                                    ) { index ->
                                        ItemIPTV(
                                            media = iPTVViewState.listIPTV[index],
                                            onMediaClick = {
                                                if (limitCast) {
                                                    // Limited users go to the remote-config-selected
                                                    // subscription screen with isSingle set, just like
                                                    // the next-channel control.
                                                    navController.cusNavigate(
                                                        if (RemoteConfigService.enableNewSubs()) ScreenName.SubscriptionScreenNew else ScreenName.SubscriptionScreen,
                                                        isSingle = true
                                                    )
                                                } else {
                                                    // CastPress is posted before ShowCastIPTV, and the
                                                    // row's index is sent with the media.
                                                    limitUsageViewModel.postAction(LimitUsageAction.CastPress)
                                                    iptvViewModel.postAction(
                                                        IPTVAction.ShowCastIPTV(
                                                            isShow = true,
                                                            iptvCurrent = it,
                                                            index = index,
                                                        )
                                                    )
                                                }
                                            }
                                        )
                                    }
                                }
                            }
                        }
                    }


                }
            }
        },
        content = {}
    )
}

/**
 * Draws one 64 dp channel row with the sample drawable, the channel name and its URL, followed by
 * a spacer. The whole row is the click target and passes the channel back.
 */
@Composable
private fun ItemChannelIPTV(channel: IPChannel, onChannelClick: (IPChannel) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp)
            .clickableSingle {
                // clickableSingle wraps the tap, and the callback receives this row's channel.
                onChannelClick(channel)
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_channel_sample),
            contentDescription = "ic_channel_sample",
            modifier = Modifier.size(64.dp)
        )
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = AppDimens.mediumSpacing)
        ) {
            // The name has no maxLines limit, so a long name can wrap past the fixed 64 dp row
            // height.
            Text(
                text = channel.name,
                style = AppTextStyle.typography.h2.copy(color = ColorWhite, fontSize = 20.sp, lineHeight = 21.sp)
            )
            // The URL is cut to one line.
            Text(
                text = channel.url,
                maxLines = 1,
                style = AppTextStyle.typography.h2.copy(color = Color366, fontSize = 14.sp, lineHeight = 21.sp)
            )
        }
    }
    // The spacer is emitted after the row, so every channel, including the last one, is followed
    // by a gap.
    VSpacing()
}

/**
 * Draws one 64 dp IPTV media row. The logo comes from tvgLogo with a placeholder, and the title
 * and URL sit beside it, each cut to one line.
 */
@Composable
private fun ItemIPTV(media: LocalMedia, onMediaClick: (LocalMedia) -> Unit) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp)
            .clickableSingle {
                onMediaClick(media)
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The logo is clipped to an 8 dp rounded square. When tvgLogo is null, the sample drawable
        // is shown.
        ImageFromUrl(
            url = media.ipTV?.tvgLogo,
            modifier = Modifier
                .size(64.dp)
                .clip(RoundedCornerShape(8.dp)),
            placeholderResId = R.drawable.ic_channel_sample
        )
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = AppDimens.mediumSpacing)
        ) {
            // A missing ipTV or title shows as an empty string instead of crashing.
            Text(
                text = media.ipTV?.title.orEmpty(),
                maxLines = 1,
                style = AppTextStyle.typography.h3.copy(color = ColorWhite, fontSize = 20.sp, lineHeight = 21.sp)
            )
            // The URL falls back to an empty string in the same way.
            Text(
                text = media.ipTV?.url.orEmpty(),
                maxLines = 1,
                style = AppTextStyle.typography.h2.copy(color = Color366, fontSize = 14.sp, lineHeight = 21.sp)
            )
        }
    }
    // Like the channel rows, each media row is followed by its own spacer.
    VSpacing()
}

/**
 * Draws a square grid tile for one media item and calls onIptv with that item when tapped. Both
 * the content-URI image and the URL logo are drawn in one Box with the same modifier, so the URL
 * logo is painted over the content image. A 2 dp outline is added when the tile's URL equals the
 * cast media's URL. If both URLs are null, for example when mediaCast is null and the item has no
 * ipTV, they compare equal and the outline shows.
 */
@Composable
fun ItemIpTVSquare(item: LocalMedia, mediaCast: LocalMedia? = null, onIptv: (LocalMedia) -> Unit) {
    // The modifier chain is padding, full width, 1:1 aspect ratio, clip, then click. It is built
    // once so both images get the same size, shape and tap target.
    var modifier: Modifier = Modifier
        .padding(8.dp)
        .fillMaxWidth()
        .aspectRatio(1f)
        .clip(RoundedCornerShape(2.dp))
        .clickableSingle {
            onIptv(
                item
            )
        }
    // Outline the channel that is currently being cast
    if (item.ipTV?.url == mediaCast?.ipTV?.url) {
        // The border is appended after the clip and click, so it is drawn inside the padded square
        // with the same 2 dp corners.
        modifier = modifier.border(2.dp, Color5FF, RoundedCornerShape(2.dp))
    }


    Box(
        modifier = Modifier.padding(vertical = 0.dp),
    ) {
        // Loads the item's content URI as the bottom layer of the tile.
        LoadImageFromUri(
            item.contentUri,
            modifier = modifier,
        )
        // Drawn second, this logo or its placeholder sits on top of the content image in the Box.
        ImageFromUrl(
            url = item.ipTV?.tvgLogo,
            modifier = modifier,
            placeholderResId = R.drawable.ic_channel_sample
        )
    }
}

/**
 * Chooses a back step with cast mode first, then IPTV mode, then closing. Only the last case
 * touches the sheet or the host.
 */
private fun backIPTV(
    isCast: Boolean,
    isIPTV: Boolean,
    iptvViewModel: IPTVViewModel,
    modalBottomSheetState: ModalBottomSheetState,
    scope: CoroutineScope,
    onCloseDialog: () -> Unit
) {
    when {
        isCast -> {
            // In cast mode, back is handed to the view model as ActionBack(false), and the sheet
            // stays open.
            iptvViewModel.postAction(IPTVAction.ActionBack(false))
        }

        isIPTV -> {
            // In IPTV mode, the two-argument ActionBack is posted, and the sheet stays open.
            iptvViewModel.postAction(IPTVAction.ActionBack(null, false))
        }

        else -> {
            // hide() is a suspend call, so it is launched in the composition scope. onCloseDialog
            // runs right away, without waiting for the hide animation to finish.
            scope.launch { modalBottomSheetState.hide() }
            onCloseDialog()
        }
    }

}

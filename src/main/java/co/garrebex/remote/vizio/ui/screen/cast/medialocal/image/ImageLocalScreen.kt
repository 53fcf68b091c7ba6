/*
 * Builds a modal bottom sheet that lets the user pick local images and cast them, driven by the
 * state of ImageLocalViewModel and LimitTabViewModel. ImageLocalScreen collects both view states.
 * The first time the sheet becomes visible, it checks media-read permission and then posts
 * FetchGetImages. Outside cast mode it shows the picker (UIImageLocal); in cast mode it shows a
 * preview, previous/next controls, the album name and a three-column grid. Each cast click is
 * gated by showSubscriptionCast: when set, it opens a subscription route; otherwise it posts
 * CastClickLimitAction before the media action. ViewTopImage chooses the toolbar, and backScreen
 * either leaves cast mode or closes the sheet.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.image

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import co.garrebex.remote.universal.data.limit.tab.LimitTabAction
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.data.limit.tab.LimitTabViewModel
import co.garrebex.remote.vizio.data.model.media.Album
import co.garrebex.remote.vizio.data.model.media.LocalMedia
import co.garrebex.remote.vizio.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.vizio.navigation.ScreenName
import co.garrebex.remote.vizio.ui.screen.cast.main.view.checkPermissionMedia
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.mediaaction.UIActionImageCast
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.video.ViewSpace
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.view.ToolBarCast
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.view.ToolBarMedia
import co.garrebex.remote.vizio.ui.theme.AppTextStyle
import co.garrebex.remote.vizio.ui.theme.Color6FF
import co.garrebex.remote.vizio.ui.theme.Color86B
import co.garrebex.remote.vizio.ui.theme.ColorB9A
import co.garrebex.remote.vizio.ui.theme.ColorC1D
import co.garrebex.remote.vizio.util.LoadImageFromUri
import co.garrebex.remote.vizio.widget.clickableSingle
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Hosts the whole image-cast flow inside the given sheet state. The parent is told about cast mode
 * through onScreenCast and about the current image and its navigation flags through
 * onEnableNextPrevious. The limit view model defaults to a Hilt instance, so callers normally pass
 * only the image view model and the callbacks.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ImageLocalScreen(
    modalBottomSheetState: ModalBottomSheetState,
    navController: NavController,
    imageLocalViewModel: ImageLocalViewModel,
    onCloseDialog: () -> Unit,
    onEnableNextPrevious: (LocalMedia?, Boolean, Boolean) -> Unit,
    onScreenCast: (Boolean) -> Unit,
    limitTabViewModel: LimitTabViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val uiImageLocalState by imageLocalViewModel.viewState.collectAsState()
    val limitState by limitTabViewModel.viewState.collectAsState()
    //Grid Image
    val stateGrid = rememberLazyGridState()
    // These are wrapped with rememberUpdatedState, so lambdas built in earlier compositions
    // (toolbar and click handlers) read the current value through the State object instead of a
    // captured copy.
    val isShowAlbum = rememberUpdatedState(uiImageLocalState.isShowAlbum)
    val isCast = rememberUpdatedState(uiImageLocalState.isCast)
    val albumCurrent = rememberUpdatedState(uiImageLocalState.albumCurrent)
    val limitCast = rememberUpdatedState(limitState.showSubscriptionCast)
    // Set to true whenever the picker content is composed, and to false when the sheet content is
    // composed while hidden.
    val isNav = remember { mutableStateOf(false) }
    // Kept false until the permission lambda has posted the first fetch, so later openings of the
    // sheet skip the permission check and the reload; it resets only if this composable leaves
    // composition.
    var firstOpen by remember { mutableStateOf(false) }

    // Runs on the first composition and again on every change of cast mode, so the parent always
    // receives the current flag, including the initial false or true.
    LaunchedEffect(key1 = isCast.value) {
        onScreenCast.invoke(isCast.value)
    }
    // Keyed only on the current image. A change to enableNext or enablePrevious that comes without
    // a new current image is not sent to the parent.
    LaunchedEffect(key1 = uiImageLocalState.imageCurrent) {
        onEnableNextPrevious(
            uiImageLocalState.imageCurrent,
            uiImageLocalState.enableNext,
            uiImageLocalState.enablePrevious
        )
    }
    // When the current image changes and an index is known, this waits 300 ms and then scrolls the
    // grid to that index. If another image becomes current during the wait, the effect is
    // cancelled and restarted with the new key.
    LaunchedEffect(key1 = uiImageLocalState.imageCurrent) {
        if(uiImageLocalState.indexImage != null){
            delay(300)
            stateGrid.scrollToItem(
                uiImageLocalState.indexImage!!
            )
        }
    }
    // Keyed on visibility, so it re-runs on each open and close, but it acts only on an open while
    // firstOpen is false. For example, on API 33 it asks for READ_MEDIA_IMAGES, and on API 32 it
    // asks for READ_EXTERNAL_STORAGE.
    LaunchedEffect(key1 = modalBottomSheetState.isVisible){
        if(modalBottomSheetState.isVisible && !firstOpen){
            checkPermissionMedia(
                if(Build.VERSION.SDK_INT >= 33){
                    Manifest.permission.READ_MEDIA_IMAGES
                }else{
                    Manifest.permission.READ_EXTERNAL_STORAGE
                },
                context,
                null
            ) {
                // Fetching happens inside the permission lambda, and firstOpen is set only there,
                // so a run in which that lambda is not called leaves the next opening to try
                // again.
                imageLocalViewModel.postAction(ImageLocalAction.FetchGetImages(context))
                firstOpen = true
            }
        }
    }
    // Sheet content is built only while the sheet is visible; the trailing lambda is empty, so
    // nothing is drawn behind the sheet.
    ModalBottomSheetLayout(
        sheetState = modalBottomSheetState,
        sheetContent = {
            if(modalBottomSheetState.isVisible){
                Scaffold(
                    modifier = Modifier.fillMaxSize(),
                    topBar = {
                        ViewTopImage(
                            isCast = isCast.value,
                            navController = navController,
                            model = imageLocalViewModel,
                            isShowAlbum = isShowAlbum.value,
                            album = albumCurrent.value,
                            onCloseDialog = onCloseDialog,
                            modalBottomSheetState = modalBottomSheetState
                        )
                    },
                    backgroundColor = Color6FF
                ) { scaffoldPadding ->

                    Column(
                        Modifier
                            .padding(scaffoldPadding)
                    ) {
                        // Cast mode decides the whole body: without it the picker is shown, with
                        // it the preview, controls, album name and grid are shown.
                        if (!isCast.value) {
                            isNav.value = true
                            UIImageLocal(
                                isSelectAlbum = isShowAlbum.value,
                                viewModel = imageLocalViewModel,
                                context = context,
                                navController = navController
                            )
                        } else {
                            Column(
                                Modifier
                                    .fillMaxSize()
                                    .padding(top = 12.dp)
                            ) {
                                // The preview box is 210 dp tall and appears only when there is a
                                // current image; ContentScale.Fit keeps the whole image visible
                                // inside it.
                                uiImageLocalState.imageCurrent?.let {
                                    Box(
                                        Modifier
                                            .fillMaxWidth()
                                            .height(210.dp)
                                            .background(Color6FF)
                                    ) {
                                        LoadImageFromUri(
                                            uri = it.contentUri,
                                            contentScale = ContentScale.Fit,
                                            modifier = Modifier
                                                .align(Alignment.Center)
                                                .fillMaxHeight()
                                        )
                                    }
                                }
                                // Arguments are positional: the second lambda posts PreviousMedia
                                // without any limit check, the fourth gates NextMedia, and
                                // enablePrevious and enableNext follow the four lambdas.
                                UIActionImageCast(
                                    {},
                                    {
                                        imageLocalViewModel.postAction(
                                            ImageLocalAction.PreviousMedia(
                                                context
                                            )
                                        )
                                    },
                                    {},
                                    {
                                        // This is the subscription gate for stepping forward. With
                                        // showSubscriptionCast true and enableNewSubs() true, a
                                        // tap navigates to SubscriptionScreenNew and posts no
                                        // media action; with enableNewSubs() false it goes to
                                        // SubscriptionScreen.
                                        if (limitCast.value) {
                                            navController.navigate(
                                                if (RemoteConfigService.enableNewSubs()) {
                                                    ScreenName.SubscriptionScreenNew.route
                                                } else {
                                                    ScreenName.SubscriptionScreen.route
                                                }
                                            )
                                        } else {
                                            // The cast click is reported to the limit view model
                                            // before the next image is requested, so each allowed
                                            // step counts toward the limit.
                                            limitTabViewModel.postAction(LimitTabAction.CastClickLimitAction)
                                            imageLocalViewModel.postAction(
                                                ImageLocalAction.NextMedia(
                                                    context
                                                )
                                            )
                                        }
                                    },
                                    uiImageLocalState.enablePrevious,
                                    uiImageLocalState.enableNext,
                                    false,
                                    null
                                )
                                // Tapping the album row always opens the album list, instead of
                                // toggling it as the picker toolbar does.
                                NameInfoAlbum(albumName = uiImageLocalState.albumCurrent) {
                                    imageLocalViewModel.postAction(
                                        ImageLocalAction.ShowListAlbum(
                                            true
                                        )
                                    )
                                }
                                Box(Modifier) {
                                    // While the album list is shown, it takes the place of the
                                    // grid in the same box.
                                    if (isShowAlbum.value) {
                                        UIImageAlbum(
                                            viewState = uiImageLocalState,
                                            viewModel = imageLocalViewModel
                                        )
                                    } else {
                                        Row(
                                            Modifier
                                                .background(
                                                    ColorC1D,
                                                    RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
                                                )
                                                .fillMaxSize()
                                                .padding(16.dp)
                                        ) {
                                            // The grid is built only for a non-null, non-empty
                                            // list; otherwise the rounded row is drawn empty.
                                            uiImageLocalState.images?.let {
                                                if (it.isNotEmpty()) {
                                                    LazyVerticalGrid(
                                                        columns = GridCells.Fixed(3),
                                                        state = stateGrid
                                                    ) {
                                                        // Keys are the index as text, so they follow
                                                        // position rather than image identity; a reordered
                                                        // list keeps cell state by slot.
                                                        items(
                                                            count = uiImageLocalState.images!!.size,
                                                            key = { index -> index.toString() }
                                                        ) { index ->
                                                            val media = uiImageLocalState.images!![index]
                                                            // Each cell receives its media and the current
                                                            // image, and a tap runs the same subscription gate
                                                            // as the next button. An allowed tap posts
                                                            // ShowCastImage with true, the tapped item, the
                                                            // context and the grid index.
                                                            ItemImage(
                                                                media,
                                                                uiImageLocalState.imageCurrent
                                                            ) { item ->
                                                                if (limitCast.value) {
                                                                    navController.navigate(
                                                                        if (RemoteConfigService.enableNewSubs()) {
                                                                            ScreenName.SubscriptionScreenNew.route
                                                                        } else {
                                                                            ScreenName.SubscriptionScreen.route
                                                                        }
                                                                    )
                                                                } else {
                                                                    limitTabViewModel.postAction(LimitTabAction.CastClickLimitAction)
                                                                    imageLocalViewModel.postAction(
                                                                        ImageLocalAction.ShowCastImage(
                                                                            true,
                                                                            item,
                                                                            context,
                                                                            index
                                                                        )
                                                                    )
                                                                }
                                                            }
                                                        }
                                                        // Adds one empty cell after the last image, which
                                                        // takes a single slot in the three-column grid.
                                                        item { }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // A 180 dp spacer ends the column in both modes.
                        ViewSpace(180.dp)
                    }
                }
            }else {
                // Reached only while the sheet exists but is hidden, so the flag drops back to
                // false.
                isNav.value = false
            }
        }) {
    }
}

/**
 * Draws a full-width clickable row made of a 40 by 4 dp rounded bar followed by the album name; a
 * null album shows empty text.
 */
@Composable
fun NameInfoAlbum(albumName: Album?, onClick: () -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .clickableSingle {
                onClick()
            }
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(
            Modifier
                .padding(bottom = 4.dp)
                .height(4.dp)
                .width(40.dp)
                .background(ColorB9A, RoundedCornerShape(4.dp))
        )
        Text(
            text = albumName?.name ?: "",
            style = AppTextStyle.typography.body1.copy(
                color = Color86B,
                fontSize = 14.sp,
            ),
        )
    }
}

/**
 * Picks the toolbar for the current mode. Outside cast mode, the picker toolbar shows the album
 * name and flips the album list by posting the negation of the current flag, so false becomes true
 * and true becomes false. In cast mode it shows a fixed title. Both back actions go through
 * backScreen, with isCast matching the branch taken.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun ViewTopImage(
    isCast: Boolean,
    navController: NavController,
    model: ImageLocalViewModel,
    isShowAlbum: Boolean,
    album: Album?,
    onCloseDialog: () -> Unit,
    modalBottomSheetState: ModalBottomSheetState,
) {
    // This scope is tied to this composable and is needed because hiding the sheet is a suspend
    // call that cannot run directly in a click handler.
    val scope = rememberCoroutineScope()
    if (!isCast) {
        ToolBarMedia(
            fallback = navController,
            expanded = isShowAlbum,
            title = album?.name,
            onShowAlbum = {
                model.postAction(ImageLocalAction.ShowListAlbum(!isShowAlbum))
            },
            onClick = {
                backScreen(
                    scope = scope,
                    isCast = false,
                    imageLocalViewModel = model,
                    onCloseDialog = onCloseDialog,
                    modalBottomSheetState = modalBottomSheetState
                )

            }
        )
    } else {
        ToolBarCast(
            fallback = navController,
            title = stringResource(id = R.string.cast_photo),
            onClick = {
                backScreen(
                    scope = scope,
                    isCast = true,
                    imageLocalViewModel = model,
                    onCloseDialog = onCloseDialog,
                    modalBottomSheetState = modalBottomSheetState
                )
            }
        )
    }
}

/**
 * In cast mode, back only leaves cast mode by posting ShowCastImage with false and null item,
 * context and index, so the sheet stays open on the picker. Otherwise it calls onCloseDialog first
 * and then starts the sheet's hide animation in the given scope, so the callback runs before the
 * sheet has finished hiding.
 */
@OptIn(ExperimentalMaterialApi::class)
private fun backScreen(
    scope: CoroutineScope,
    isCast: Boolean,
    imageLocalViewModel: ImageLocalViewModel,
    onCloseDialog: () -> Unit,
    modalBottomSheetState: ModalBottomSheetState
) {
    if (isCast) {
        imageLocalViewModel.postAction(
            ImageLocalAction.ShowCastImage(
                false,
                null,
                null,
                null
            )
        )
    } else {
        onCloseDialog()
        scope.launch {
            modalBottomSheetState.hide()
        }
    }
}

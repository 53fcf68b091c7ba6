/*
 * Shows a modal bottom sheet that lists the device's local videos and, once one is chosen for
 * casting, switches to playback controls for that video. State comes in from VideoLocalViewModel
 * and LimitTabViewModel through collectAsState, and user taps go back to those view models as
 * posted actions. Several LaunchedEffects react to state keys: they report the current video and
 * cast mode to the caller, load videos the first time the sheet opens, auto-advance when playback
 * finishes, and scroll the grid. Auto-advance, the Next button and grid picks all pass through one
 * gate. When the subscription cast limit is set they navigate to a subscription route, otherwise
 * they record a cast click and then post the media action.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.video

import androidx.compose.foundation.lazy.grid.GridCells
import android.Manifest
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import co.garrebex.remote.universal.data.limit.tab.LimitTabAction
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.data.limit.tab.LimitTabViewModel
import co.garrebex.remote.vizio.data.model.media.Album
import co.garrebex.remote.vizio.data.model.media.LocalMedia
import co.garrebex.remote.vizio.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.vizio.navigation.ScreenName
import co.garrebex.remote.vizio.ui.screen.cast.main.view.checkPermissionMedia
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.image.NameInfoAlbum
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.view.ToolBarMedia
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.view.ToolBarCast
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.volume.VolumeControlDialog
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castvideo.UIVideoCast
import co.garrebex.remote.vizio.ui.screen.remote.view.roku.dialog.DeviceNotSupportDialog
import co.garrebex.remote.vizio.ui.theme.Color6FF
import co.garrebex.remote.vizio.ui.theme.ColorC1D
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The caller owns the sheet state and supplies callbacks that receive the current video with its
 * next/previous flags and the cast-mode flag. The sheet body is composed only while the sheet is
 * visible.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun VideoLocalScreen(
    modalBottomSheetState: ModalBottomSheetState,
    navController: NavController,
    videoLocalViewModel: VideoLocalViewModel,
    onCloseDialog: () -> Unit,
    onEnableNextPrevious: (LocalMedia?, Boolean, Boolean) -> Unit,
    onScreenCast: (Boolean) -> Unit,
    limitTabViewModel: LimitTabViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val stateGrid = rememberLazyGridState()
    // Each new view state emitted by the view model triggers recomposition, and every effect below
    // keys off fields of this snapshot.
    val uiVideoLocalState by videoLocalViewModel.viewState.collectAsState()
    val limitState by limitTabViewModel.viewState.collectAsState()

    var isNav by remember {
        mutableStateOf(false)
    }
    // These mirror fields of the latest view state so the toolbar and album branches read current
    // values.
    val isShowAlbum by rememberUpdatedState(uiVideoLocalState.isShowAlbum)
    val isCast by rememberUpdatedState(uiVideoLocalState.isCast)
    val albumCurrent by rememberUpdatedState(uiVideoLocalState.albumCurrent)

    val openVolumeControl = remember { mutableStateOf(false) }
    val isShowDialogSupport by rememberUpdatedState(uiVideoLocalState.isShowDialogSupport)
    // Stays false until the permission callback has run once, so the video fetch is not repeated
    // on later openings while this composable stays in composition.
    var firstOpen by remember { mutableStateOf(false) }

    // Keyed only on videoCurrent, so a change in enableNext or enablePrevious alone does not
    // notify the caller until the current video changes.
    LaunchedEffect(uiVideoLocalState.videoCurrent) {
        onEnableNextPrevious(
            uiVideoLocalState.videoCurrent,
            uiVideoLocalState.enableNext,
            uiVideoLocalState.enablePrevious
        )
    }

    // Mirrors the subscription limit so click handlers read the latest value.
    val limitCast = remember { mutableStateOf(limitState.showSubscriptionCast) }

    LaunchedEffect(key1 = limitState.showSubscriptionCast) {
        limitCast.value = limitState.showSubscriptionCast
    }

    // Runs only when the isFinish value changes. It advances only if that value is true and both
    // auto-play and enableNext are set, for example false→true with auto-play on and a next item
    // present.
    LaunchedEffect(key1 = uiVideoLocalState.mediaStateInfo?.isFinish) {
        if (uiVideoLocalState.mediaStateInfo?.isFinish == true && uiVideoLocalState.isAutoPlay && uiVideoLocalState.enableNext) {
            if (limitCast.value) {
                // Remote config decides between the new and the old subscription screen route.
                val router =  if(RemoteConfigService.enableNewSubs()) ScreenName.SubscriptionScreenNew.route else ScreenName.SubscriptionScreen.route
                navController.navigate(router)
            }else{
                // The cast click is recorded with the limit view model before the next video is
                // requested.
                limitTabViewModel.postAction(LimitTabAction.CastClickLimitAction)
                videoLocalViewModel.postAction(VideoLocalAction.NextMedia(context))
            }
        }
    }

    // Fires on first composition and on every change of cast mode, so the caller always gets the
    // current flag.
    LaunchedEffect(key1 = isCast) {
       onScreenCast(isCast)
    }

    // Re-runs on each visibility change but does work only when the sheet becomes visible and the
    // first fetch has not happened yet.
    LaunchedEffect(modalBottomSheetState.isVisible) {
        if (modalBottomSheetState.isVisible) {
            if (!firstOpen) {
                // Android 13 (TIRAMISU) and later use the video-specific media permission. Earlier
                // versions use READ_EXTERNAL_STORAGE.
                val permission: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Manifest.permission.READ_MEDIA_VIDEO
                } else {
                    Manifest.permission.READ_EXTERNAL_STORAGE
                }
                // The trailing lambda fetches the videos and then sets firstOpen. If that lambda
                // never runs, the check is repeated the next time the sheet opens.
                checkPermissionMedia(permission, context, null) {
                    videoLocalViewModel.postAction(VideoLocalAction.FetchGetVideos(context))
                    firstOpen = true
                }

            }

        }
    }

    // Scroll the grid to the current video after a short delay.
    LaunchedEffect(uiVideoLocalState.videoCurrent) {
        // With no index there is no scroll. Because the effect is keyed on videoCurrent, picking
        // another video cancels a still-pending delayed scroll and starts a new one.
        if (uiVideoLocalState.indexVideo != null) {
            delay(300)
            stateGrid.scrollToItem(uiVideoLocalState.indexVideo!!)
        }
    }

    ModalBottomSheetLayout(
        sheetContent = {
            if(modalBottomSheetState.isVisible){
                // While the sheet is hidden, no Scaffold is built and isNav is reset to false.
                Scaffold(
                    modifier = Modifier.fillMaxSize(),
                    topBar = {
                        ViewTopVideo(
                            isCast,
                            videoLocalViewModel,
                            isShowAlbum,
                            albumCurrent,
                            onCloseDialog,
                            modalBottomSheetState
                        )
                    },
                    backgroundColor = Color6FF
                ) { paddingValues ->
                    Column(modifier = Modifier.padding(paddingValues)) {
                        // The local list and album browser show outside cast mode. Inside it, the
                        // player, album header and cast grid replace them.
                        if(!uiVideoLocalState.isCast){
                            UIVideoLocal(isShowAlbum, uiVideoLocalState, videoLocalViewModel, context)
                            isNav = true
                        }else {
                            Column(modifier = Modifier.fillMaxSize().padding(top = 12.dp)) {
                                if(uiVideoLocalState.videoCurrent != null){
                                    // The player is shown only when a current video exists. The
                                    // start position falls back to 0L without seeking info, and
                                    // the end position falls back to 0L without a duration.
                                    UIVideoCast(
                                        uri = uiVideoLocalState.videoCurrent?.contentUri,
                                        stateInfo = uiVideoLocalState.mediaStateInfo,
                                        startPosition = uiVideoLocalState.mediaSeekingInfo?.position ?: 0L,
                                        endPosition = uiVideoLocalState.videoCurrent?.duration ?: 0L,
                                        isBuffering = uiVideoLocalState.enableNext,
                                        isPlaying = uiVideoLocalState.enablePrevious,
                                        isFullscreen = uiVideoLocalState.isAutoPlay,
                                        onPlay = {
                                            videoLocalViewModel.postAction(VideoLocalAction.PlayPauseMedia(context))
                                        },
                                        onAutoPlay = {
                                            videoLocalViewModel.postAction(VideoLocalAction.AutoPlayAction(!uiVideoLocalState.isAutoPlay))
                                        },
                                        onNext = {
                                            if(limitCast.value){
                                                val router =  if(RemoteConfigService.enableNewSubs()) ScreenName.SubscriptionScreenNew.route else ScreenName.SubscriptionScreen.route
                                                navController.navigate(router)
                                            }else{
                                                limitTabViewModel.postAction(LimitTabAction.CastClickLimitAction)
                                                videoLocalViewModel.postAction(VideoLocalAction.NextMedia(context))
                                            }
                                        },
                                        onPrevious = {
                                            videoLocalViewModel.postAction(VideoLocalAction.PreviousMedia(context))
                                        },
                                        onVolume = {
                                            openVolumeControl.value = true
                                        },
                                        onTrackChange = {
                                            videoLocalViewModel.postAction(VideoLocalAction.ChangeSeek(it))
                                        }
                                    )
                                }
                                // Tapping the album header always opens the album list rather than
                                // toggling it.
                                NameInfoAlbum(uiVideoLocalState.albumCurrent) {
                                    videoLocalViewModel.postAction(VideoLocalAction.ShowListAlbum(true))
                                }
                                Box {
                                    // While the album list is shown it takes the place of the cast
                                    // grid in the same Box.
                                    if(isShowAlbum){
                                        UIVideoAlbum(uiVideoLocalState, videoLocalViewModel)
                                    }else{
                                        UiVideoBottomCast(
                                            uiVideoLocalState.videos,
                                            stateGrid,
                                            uiVideoLocalState.videoCurrent
                                        ) { video, indexVideo ->
                                            if(limitCast.value){
                                                val router =  if(RemoteConfigService.enableNewSubs()) ScreenName.SubscriptionScreenNew.route else ScreenName.SubscriptionScreen.route
                                                navController.navigate(router)
                                            }else{
                                                limitTabViewModel.postAction(LimitTabAction.CastClickLimitAction)
                                                videoLocalViewModel.postAction(VideoLocalAction.ShowCastVideo(true, video, indexVideo, context))
                                            }

                                        }
                                    }
                                }
                            }

                        }
                        // Both the local and cast branches end with this 180 dp spacer.
                        ViewSpace(height = 180.dp)
                    }
                }
            }else{
                isNav = false
            }
        },
        sheetState = modalBottomSheetState
    ) {
    }

    // The dialog receives the MutableState itself, so it can reset the flag that opened it.
    if(openVolumeControl.value){
        VolumeControlDialog(openVolumeControl)
    }

    // Always composed. Its visibility follows isShowDialogSupport, and closing it posts
    // CloseDialog to the view model.
    DeviceNotSupportDialog(isVisible = isShowDialogSupport, onClose = {
        videoLocalViewModel.postAction(VideoLocalAction.CloseDialog)
    })

}

/**
 * Outside cast mode it shows the media toolbar with the album name (null when no album is
 * selected) and a button that toggles the album list. In cast mode it shows the cast toolbar
 * titled with the cast_video string. Both back actions go through backScreen with the matching
 * cast flag.
 */
@Composable
@ExperimentalMaterialApi
private fun ViewTopVideo(
    isCast: Boolean,
    model: VideoLocalViewModel,
    showAlbum: Boolean,
    album: Album?,
    onCloseDialog: () -> Unit,
    modalBottomSheetState: ModalBottomSheetState
) {
    // Scope tied to this composition, used to launch the suspending sheet hide from a
    // non-suspending click handler.
    val scope = rememberCoroutineScope()
    if(!isCast){
        ToolBarMedia(
            null,
            album?.name,
            showAlbum,
            {
                model.postAction(VideoLocalAction.ShowListAlbum(!showAlbum))
            },
            {
                backScreen(scope, false, model, onCloseDialog, modalBottomSheetState)
            })
    }else{
        ToolBarCast(null, stringResource(R.string.cast_video)) {
            backScreen(scope, true, model, onCloseDialog, modalBottomSheetState)
        }
    }
}

/**
 * In cast mode, back posts ShowCastVideo(false, null, null, null) and leaves the sheet open on the
 * local list. Otherwise the caller's close callback runs first and the sheet is then hidden in a
 * coroutine, because hide is a suspend function.
 */
@OptIn(ExperimentalMaterialApi::class)
private fun backScreen(scope:CoroutineScope, isCast: Boolean, videoLocalViewModel: VideoLocalViewModel, onCloseDialog:() -> Unit,
                       modalBottomSheetState: ModalBottomSheetState){
    if(isCast){
        videoLocalViewModel.postAction(VideoLocalAction.ShowCastVideo(false, null, null, null))
    }else{
        onCloseDialog()
        scope.launch {
            modalBottomSheetState.hide()
        }
    }
}

/**
 * Draws a rounded panel holding a three-column grid of videos. The callback receives the tapped
 * video together with its list index, which the caller forwards in ShowCastVideo.
 */
@Composable
private fun UiVideoBottomCast(
    videos: List<LocalMedia>?,
    gridState: LazyGridState,
    videoCurrent: LocalMedia?,
    onVideo: (LocalMedia, Int) -> Unit
) {
    Row(
        modifier = Modifier
            .background(color = ColorC1D, shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .fillMaxSize()
            .padding(16.dp)
    ) {
        // For a null or empty list the panel shows no grid, only its background.
        if(!videos.isNullOrEmpty()){
            // Item keys are the index as a string, so each item's identity follows its position in
            // the list rather than the video itself.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                state = gridState,
                content = {
                    items(videos.size, key = { it.toString() }) { index ->
                        ItemVideo(videos[index], videoCurrent) { video ->
                            onVideo(video, index)
                        }

                    }
                    item {
                    }
                }
            )
        }
    }

}

/*
 * Lists the phone's songs and albums in a bottom sheet and, once a song is cast, replaces the list
 * with a player. State comes from AudioLocalViewModel and LimitTabViewModel. Changes to songs and
 * playback are posted as AudioLocalAction, and effects push isCast and the current song with its
 * next and previous flags up to the caller. A tapped song goes through the local cast function,
 * which checks the limit state first. A second sheet, listSheet, holds the full song or album list
 * and opens from both the list and the player.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.audio

import android.Manifest
import android.os.Build
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import co.garrebex.remote.universal.data.limit.tab.LimitTabAction
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.data.limit.tab.LimitTabViewModel
import co.garrebex.remote.vizio.data.model.media.LocalMedia
import co.garrebex.remote.vizio.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.vizio.navigation.ScreenName
import co.garrebex.remote.vizio.ui.screen.cast.main.view.checkPermissionMedia
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.view.ToolBarCast
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.volume.VolumeControlDialog
import co.garrebex.remote.vizio.ui.screen.remote.view.roku.dialog.DeviceNotSupportDialog
import co.garrebex.remote.vizio.ui.theme.Color6FF
import kotlinx.coroutines.launch

/**
 * The music sheet of the cast tab: songs and albums from the phone, the song cast to the TV with
 * its controls, and the full lists in a second sheet. A free user past the cast limit is sent to
 * the paywall instead of casting.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AudioLocalScreen(
    navController: NavController,
    modalBottomSheetState: ModalBottomSheetState,
    audioLocalViewModel: AudioLocalViewModel,
    onCloseDialog: () -> Unit,
    onEnableNextPrevious: (LocalMedia?, Boolean, Boolean) -> Unit,
    onScreenCast: (Boolean) -> Unit,
    limitTabViewModel: LimitTabViewModel = hiltViewModel(),
) {
    // Handed to the view model inside FetchGetAudio, ShowCastAudio and the playback actions.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val state by audioLocalViewModel.viewState.collectAsState()
    val limitState by limitTabViewModel.viewState.collectAsState()
    // The full-list sheet starts hidden; skipHalfExpanded makes show() open it fully.
    val listSheet = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    // Chooses which list the second sheet shows: false for songs, true for albums.
    var showAlbums by remember { mutableStateOf(false) }
    // Set only inside the block given to checkPermissionMedia, so until that block runs, the
    // permission check repeats each time the sheet becomes visible.
    var firstOpen by remember { mutableStateOf(false) }
    // Kept as a MutableState rather than delegated, because VolumeControlDialog receives the state
    // object itself.
    val openVolumeControl = remember { mutableStateOf(false) }

    // When showSubscriptionCast is set, the user is sent to the new or the old subscription
    // screen, as RemoteConfigService.enableNewSubs() picks, and nothing is cast or counted.
    fun cast(media: LocalMedia, index: Int) {
        if (limitState.showSubscriptionCast) {
            navController.navigate(
                if (RemoteConfigService.enableNewSubs()) ScreenName.SubscriptionScreenNew.route else ScreenName.SubscriptionScreen.route
            )
        } else {
            // The click is counted with the limit model only when a cast goes ahead, just before
            // the audio model is asked to cast the song at that index.
            limitTabViewModel.postAction(LimitTabAction.CastClickLimitAction)
            audioLocalViewModel.postAction(AudioLocalAction.ShowCastAudio(true, media, context, index))
        }
    }

    // Runs again whenever the song or either flag changes, and once on entering composition, so
    // the caller's next and previous controls follow this sheet.
    LaunchedEffect(state.audioCurrent, state.isNext, state.isPrevious) {
        onEnableNextPrevious(state.audioCurrent, state.isNext, state.isPrevious)
    }
    // Also runs on entering composition, so the caller learns the starting isCast value and not
    // only later changes.
    LaunchedEffect(state.isCast) { onScreenCast(state.isCast) }
    // Keyed on visibility, so it runs on each open and each close; only an open before the first
    // fetch checks the media permission.
    LaunchedEffect(modalBottomSheetState.isVisible) {
        if (modalBottomSheetState.isVisible && !firstOpen) {
            // From Android 13 (TIRAMISU), reading audio needs READ_MEDIA_AUDIO; earlier versions
            // use READ_EXTERNAL_STORAGE.
            val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Manifest.permission.READ_MEDIA_AUDIO
            } else {
                Manifest.permission.READ_EXTERNAL_STORAGE
            }
            checkPermissionMedia(permission, context, null) {
                audioLocalViewModel.postAction(AudioLocalAction.FetchGetAudio(context))
                firstOpen = true
            }
        }
    }
    // A song that ends moves on as the repeat mode says.
    LaunchedEffect(state.mediaStateInfo?.isFinish) {
        // Keyed on isFinish, so an end is seen only when the value changes to true. This automatic
        // move passes false, where the next button passes true.
        if (state.mediaStateInfo?.isFinish == true) {
            audioLocalViewModel.postAction(AudioLocalAction.NextMedia(context, false))
        }
    }

    ModalBottomSheetLayout(
        sheetState = modalBottomSheetState,
        sheetContent = {
            if (modalBottomSheetState.isVisible) {
                // Built only while the sheet is visible, so the lists leave composition when it
                // hides, and their scroll state from rememberLazyListState starts over on the next
                // open.
                Scaffold(
                    modifier = Modifier.fillMaxSize(),
                    topBar = {
                        ToolBarCast(fallback = navController, title = stringResource(R.string.music)) {
                            // While casting, the first close only leaves the player view. A second
                            // close launches the sheet's hide and calls onCloseDialog at once,
                            // without waiting for the animation.
                            if (state.isCast) {
                                audioLocalViewModel.postAction(AudioLocalAction.ShowCastAudio(false, null, null, null))
                            } else {
                                scope.launch { modalBottomSheetState.hide() }
                                onCloseDialog()
                            }
                        }
                    },
                    backgroundColor = Color6FF,
                ) { padding ->
                    Box(Modifier.padding(padding).fillMaxSize()) {
                        if (state.isCast) {
                            // These callbacks post actions, except volume, which opens the dialog,
                            // and the list button, which opens the full song list; shuffle posts
                            // the opposite of the current isShuffle.
                            UICastAudio(
                                media = state.audioCurrent,
                                stateCastInfo = state.mediaStateInfo,
                                duration = state.seekingInfo?.position,
                                // UICastAudio uses these four, by position, as previous and
                                // next enabled, shuffle lit and the volume icon shown.
                                isShuffle = state.isPrevious,
                                isReplay = state.isNext,
                                isShowVolume = state.isShuffle,
                                isAudioMuted = true,
                                replayAudio = state.replayAudio,
                                onPlay = { audioLocalViewModel.postAction(AudioLocalAction.PlayPauseMedia(context)) },
                                onNext = { audioLocalViewModel.postAction(AudioLocalAction.NextMedia(context, true)) },
                                onRotate = { audioLocalViewModel.postAction(AudioLocalAction.ReplayAudioAction) },
                                onPrevious = { audioLocalViewModel.postAction(AudioLocalAction.PreviousMedia(context)) },
                                onVolume = { openVolumeControl.value = true },
                                onAudioLit = {
                                    showAlbums = false
                                    scope.launch { listSheet.show() }
                                },
                                onShuffle = { audioLocalViewModel.postAction(AudioLocalAction.ShuffleAction(!state.isShuffle)) },
                                onTrackChange = { audioLocalViewModel.postAction(AudioLocalAction.ChangeSeek(it)) },
                            )
                        } else {
                            // A tapped song goes through cast with its index; picking an album
                            // selects it and opens the second sheet on the song list.
                            UIAudioLocal(
                                state.audios,
                                state.albums,
                                rememberLazyListState(),
                                onSeeAllAudios = {
                                    showAlbums = false
                                    scope.launch { listSheet.show() }
                                },
                                onSeeAllAlbums = {
                                    showAlbums = true
                                    scope.launch { listSheet.show() }
                                },
                                onAudioItem = { media, index -> cast(media, index) },
                                onAlbumItem = {
                                    audioLocalViewModel.postAction(AudioLocalAction.SelectAlbum(it))
                                    showAlbums = false
                                    scope.launch { listSheet.show() }
                                },
                            )
                        }
                        // Composed in both branches, so the full list opens from the player as
                        // well as from the list. A song picked there hides the sheet and casts; an
                        // album picked switches the sheet to songs without closing it.
                        ListAudioBottom(
                            listSheet,
                            state.audios,
                            state.albums,
                            showAlbums,
                            onAlbumClick = {
                                audioLocalViewModel.postAction(AudioLocalAction.SelectAlbum(it))
                                showAlbums = false
                            },
                            onMusicClick = { index, media ->
                                scope.launch { listSheet.hide() }
                                cast(media, index)
                            },
                        )
                    }
                }
            }
        },
        content = {},
    )
    // Placed outside the sheet, so the unsupported-device dialog follows state.isShowDialogSupport
    // whether or not the sheet is shown; dismissing it posts CloseDialog.
    DeviceNotSupportDialog(state.isShowDialogSupport) { audioLocalViewModel.postAction(AudioLocalAction.CloseDialog) }
    if (openVolumeControl.value) VolumeControlDialog(openVolumeControl)
}

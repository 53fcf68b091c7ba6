/*
 * Builds the cast tab: a grid of cast functions, a bottom bar for the media being cast, and one
 * modal bottom sheet per CastType that hosts a local or online media picker. A tap on a function
 * goes through CastScreen's onClickFunction. It sends the user to discovery when no device is
 * connected, to a separate route for screen mirroring, or to the whiteboard sheet for the
 * signature type; otherwise it raises that type's visibility flag, after a media read permission
 * check for image, video and music. A raised flag composes its sheet in ModalScreens and a
 * LaunchedEffect calls show(); when a sheet hides, another effect lowers the flag again. Media
 * picked in a sheet flows back through onCast into CastViewModel, and clearCast tells the other
 * media view models to drop their cast.
 */
package co.garrebex.remote.vizio.ui.screen.cast.main.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import co.garrebex.remote.vizio.activity.LocalPremiumState
import co.garrebex.remote.vizio.data.cast.CastType
import co.garrebex.remote.vizio.data.cast.FunctionData
import co.garrebex.remote.vizio.data.global.StorekitState
import co.garrebex.remote.vizio.data.limit.ad.LimitAdViewModel
import co.garrebex.remote.vizio.data.limit.tab.LimitTabViewModel
import co.garrebex.remote.vizio.data.limit.usage.LimitUsageAction
import co.garrebex.remote.vizio.data.limit.usage.LimitUsageViewModel
import co.garrebex.remote.vizio.data.model.media.LocalMedia
import co.garrebex.remote.vizio.data.model.media.MediaType
import co.garrebex.remote.vizio.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.vizio.navigation.ScreenName
import co.garrebex.remote.vizio.navigation.cusNavigate
import co.garrebex.remote.vizio.ui.screen.cast.main.viewmodel.CastAction
import co.garrebex.remote.vizio.ui.screen.cast.main.viewmodel.CastState
import co.garrebex.remote.vizio.ui.screen.cast.main.viewmodel.CastViewModel
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.audio.AudioLocalAction
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.audio.AudioLocalScreen
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.audio.AudioLocalViewModel
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.image.ImageLocalAction
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.image.ImageLocalScreen
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.image.ImageLocalViewModel
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.video.VideoLocalAction
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.video.VideoLocalScreen
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.video.VideoLocalViewModel
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castimage.CastImageOnlineAction
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castimage.CastImageOnlineScreen
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castimage.CastImageOnlineViewModel
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castvideo.CastVideoAction
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castvideo.CastVideoScreen
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castvideo.CastVideoViewModel
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.iptv.IPTVAction
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.iptv.IPTVScreen
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.iptv.IPTVViewModel
import co.garrebex.remote.vizio.ui.screen.whiteboard.WhiteboardOnboardingBottomSheet
import co.garrebex.remote.vizio.ui.theme.Color626
import co.garrebex.remote.vizio.ui.theme.ColorE2E
import co.garrebex.remote.vizio.ui.theme.ColorTransparent
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Tag for the Timber debug lines logged by every onCast callback in ModalScreens.
 */
private const val TAG = "CastScreen"

/**
 * Owns all sheet flags and sheet states for the tab and passes them down, so MainContent, the
 * bottom bar and ModalScreens all act on the same state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CastScreen(
    navController: NavHostController,
    visibleBottom: MutableState<Boolean>,
    castViewModel: CastViewModel = hiltViewModel(),
    videoLocalViewModel: VideoLocalViewModel = hiltViewModel(),
    audioLocalViewModel: AudioLocalViewModel = hiltViewModel(),
    imageLocalViewModel: ImageLocalViewModel = hiltViewModel(),
    castVideoViewModel: CastVideoViewModel = hiltViewModel(),
    limitTabViewModel: LimitTabViewModel = hiltViewModel(),
    castImageOnlineViewModel: CastImageOnlineViewModel = hiltViewModel(),
    iptvViewModel: IPTVViewModel = hiltViewModel(),
    limitAdViewModel: LimitAdViewModel = hiltViewModel(),
    limitUsageViewModel: LimitUsageViewModel = hiltViewModel(),
    onDiscover: () -> Unit,
) {
    val context = LocalContext.current
    val premiumState: StorekitState = LocalPremiumState.current
    val scope = rememberCoroutineScope()
    val castState by castViewModel.viewState.collectAsState()
    // Read through rememberUpdatedState so lambdas created in an earlier composition still see the
    // current premium value.
    val isPremium by rememberUpdatedState(premiumState.isPremium)

    // The permission result callback receives only a Boolean, so the type that asked for the
    // permission is kept here until the grant arrives; it is overwritten on every tap and never
    // cleared.
    val pendingCastType = remember { mutableStateOf<CastType?>(null) }
    // Set by the sheets' callbacks; while true it hides both the media bar and the bottom
    // navigation bar.
    val screenCast = remember { mutableStateOf(false) }
    // Raised when a permission is denied; the effect near the end of the Box opens the app's
    // settings page and lowers it again.
    val openAppSetting = remember { mutableStateOf(false) }
    // The click lambda reads this updated value, so a device that connects after the lambda was
    // built is still seen; null sends the tap to onDiscover.
    val deviceConnected by rememberUpdatedState(castState.deviceConnected)

    // One visibility flag per cast type
    val isShowModalBottomSheet = remember {
        // The outer map is built once and never replaced here; only the inner per-type flags flip,
        // and every CastType starts with a false flag.
        mutableStateOf(CastType.entries.associateWith { mutableStateOf(false) })
    }
    val sheetVisibility = remember {
        // Flattens the flags into a list of booleans in map order, so raising any one flag changes
        // the list and restarts the effect keyed on it. For example, raising the VIDEO flag turns
        // an all-false list into one containing a true.
        derivedStateOf { isShowModalBottomSheet.value.map { (_, isShow) -> isShow.value } }
    }

    // rememberModalBottomSheetState is called inside a loop, which stays valid because
    // CastType.entries has a fixed order and length, so each call keeps its position across
    // recompositions; skipHalfExpanded makes show() open straight to expanded.
    val sheetStates = CastType.entries.associateWith {
        rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    }
    val modalStates = rememberModalStates(sheetStates)
    // Separate sheet state for the whiteboard onboarding sheet, which has no CastType flag of its
    // own.
    val modalWhiteboardBottom = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    val openWhiteboardBottomSheet = remember { mutableStateOf(false) }

    // The flag rises first so the onboarding sheet below is in composition before show() animates
    // it.
    LaunchedEffect(openWhiteboardBottomSheet.value) {
        if (openWhiteboardBottomSheet.value) {
            modalWhiteboardBottom.show()
        }
    }

    // Lowering the flag once the sheet hides removes the sheet from composition. It also lets a
    // later tap restart the effect above, which does not run again while the key stays true.
    LaunchedEffect(modalWhiteboardBottom.isVisible) {
        if (!modalWhiteboardBottom.isVisible) {
            openWhiteboardBottomSheet.value = false
        }
    }

    // Each raised flag gets show() on its sheet. show() suspends until the animation ends, so
    // several raised flags would be shown one after another in map order.
    LaunchedEffect(sheetVisibility.value) {
        isShowModalBottomSheet.value.forEach { (type, isShow) ->
            if (isShow.value) {
                modalStates[type]?.show()
            }
        }
    }

    // Keyed on the list of isVisible values, so a flag that has just risen is not lowered here:
    // its sheet is still hidden, but the key has not changed until that sheet actually appears or
    // disappears.
    LaunchedEffect(modalStates.values.map { it.isVisible }) {
        modalStates.forEach { (type, sheetState) ->
            if (!sheetState.isVisible) {
                isShowModalBottomSheet.value[type]?.value = false
            }
        }
    }

    // The bottom bar shows only while no sheet is open and the screen cast page is closed
    LaunchedEffect(modalStates.values.map { it.isVisible }) {
        // For example, with the VIDEO sheet visible, none() is false and the bar hides; screenCast
        // is read at that moment, but changes to it alone do not restart this effect.
        visibleBottom.value = modalStates.values.none { it.isVisible } && !screenCast.value
    }

    // The launcher must be registered during composition; checkPermissionMedia launches it only
    // when the permission is not yet held.
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            // On a grant the flag is raised and show() is also called directly, which duplicates
            // what the sheetVisibility effect would do.
            pendingCastType.value?.let { type ->
                isShowModalBottomSheet.value[type]?.value = true
                scope.launch {
                    modalStates[type]?.show()
                }
            }
        } else {
            // A denial routes the user to the app's system settings page instead of asking again.
            openAppSetting.value = true
        }
    }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        bottomBar = {
            if (castState.mediaCurrent != null && !screenCast.value) {
                // Usage limits are collected only while the media bar is composed; isLimitCast
                // gates the next and previous buttons inside MediaCast.
                val limitUsageState by limitUsageViewModel.viewState.collectAsState()
                MediaCast(
                    castState,
                    castViewModel,
                    audioLocalViewModel,
                    videoLocalViewModel,
                    imageLocalViewModel,
                    castVideoViewModel,
                    iptvViewModel,
                    castImageOnlineViewModel,
                    navController,
                    limitUsageState.isLimitCast,
                    limitUsageViewModel,
                ) {
                    // Tapping the bar reopens the sheet that owns the current media; for example,
                    // IPTV media maps to CastType.IPTV and reopens that sheet.
                    castState.mediaCurrent?.mediaType?.toCastType()?.let { type ->
                        isShowModalBottomSheet.value[type]?.value = true
                        scope.launch { modalStates[type]?.show() }
                    }
                }
            }
        },
        backgroundColor = ColorTransparent,
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            // The list is drawn first in the Box, so the sheets from ModalScreens and the
            // whiteboard sheet below draw above it.
            MainContent(
                state = castState,
                isPremium = isPremium,
                navController = navController,
                onDiscover = onDiscover,
                openWhiteboardBottomSheet = openWhiteboardBottomSheet,
                limitAdViewModel = limitAdViewModel,
                onClickFunction = { function ->
                    if (deviceConnected == null) {
                        onDiscover()
                    } else {
                        // Recorded before any permission request, so the launcher callback knows
                        // which sheet to open on a grant.
                        pendingCastType.value = function.type
                        // Local media asks for its read permission first; the launcher's callback
                        // shows the sheet on a later grant.
                        val media = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        val storage = Manifest.permission.READ_EXTERNAL_STORAGE
                        // Types other than image, video and music get null, so they skip the
                        // permission check and only raise their flag.
                        val permission = when (function.type) {
                            CastType.IMAGE -> if (media) Manifest.permission.READ_MEDIA_IMAGES else storage
                            CastType.VIDEO -> if (media) Manifest.permission.READ_MEDIA_VIDEO else storage
                            CastType.MUSIC -> if (media) Manifest.permission.READ_MEDIA_AUDIO else storage
                            else -> null
                        }
                        // Screen mirroring is a screen of its own and the signature has its own
                        // sheet, as in the decompiled CastScreenScaffoldContent.
                        when {
                            function.type == CastType.SCREEN_MIRRORING -> navController.navigate(ScreenName.MiraCastScreen.route)
                            function.type == CastType.SIGNATURE -> openWhiteboardBottomSheet.value = true
                            // Only the flag is raised here; the sheetVisibility effect then calls
                            // show() for it.
                            permission == null -> isShowModalBottomSheet.value[function.type]?.value = true
                            else -> checkPermissionMedia(permission, context, permissionLauncher) {
                                isShowModalBottomSheet.value[function.type]?.value = true
                            }
                        }
                    }
                },
            )

            // Composes only the sheets whose flags are raised; the sheet states stay remembered in
            // CastScreen, so they survive while a sheet is out of composition.
            ModalScreens(
                isShowModalBottomSheet,
                modalStates,
                navController,
                screenCast,
                castViewModel,
                audioLocalViewModel,
                videoLocalViewModel,
                imageLocalViewModel,
                castVideoViewModel,
                iptvViewModel,
                castImageOnlineViewModel,
                castState,
                visibleBottom,
            )

            // The whiteboard's onboarding sheet; Get started opens the list of boards.
            if (openWhiteboardBottomSheet.value) {
                // Composed only while the flag is true, so the sheet exists before the show() in
                // the first LaunchedEffect animates it.
                WhiteboardOnboardingBottomSheet(modalWhiteboardBottom) {
                    // Runs in the screen's coroutine scope with the sheet state and the nav
                    // controller.
                    scope.launch { openWhiteboardList(modalWhiteboardBottom, navController) }
                }
            }

            // Lowering the flag right after opening settings lets a later denial raise it again
            // and restart this effect.
            LaunchedEffect(openAppSetting.value) {
                if (openAppSetting.value) {
                    openSetting(context)
                    openAppSetting.value = false
                }
            }
        }
    }
}

/**
 * Returns the given map unchanged, so modalStates and sheetStates are the same map keyed by every
 * CastType.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun rememberModalStates(modalStates: Map<CastType, ModalBottomSheetState>): Map<CastType, ModalBottomSheetState> {
    return modalStates
}

/**
 * deviceName defaults to null and orEmpty() turns that into an empty string; tapping the text
 * starts discovery.
 */
@Composable
private fun MainContent(
    state: CastState,
    isPremium: Boolean,
    deviceName: String? = null,
    navController: NavHostController,
    onDiscover: () -> Unit,
    openWhiteboardBottomSheet: MutableState<Boolean>,
    limitAdViewModel: LimitAdViewModel,
    onClickFunction: (FunctionData) -> Unit,
) {
    LazyColumn(
        modifier = Modifier
            .padding(start = 20.dp, top = 24.dp, end = 20.dp)
            .fillMaxSize(),
    ) {
        item {
            Text(
                text = deviceName.orEmpty(),
                color = ColorE2E,
                modifier = Modifier.clickable(onClick = onDiscover),
            )
        }
        item {
            Spacer(modifier = Modifier.height(24.dp))
        }
        item {
            // Every function tile reports its tap through onClickFunction, which CastScreen
            // handles.
            GridFunction(
                listCast = state.listCast,
                isPremium = isPremium,
                onClickFunction = onClickFunction,
            )
        }
        item {
            // SubscriptionBannerItem returns a function that is invoked here with the item's
            // LazyItemScope as its argument.
            SubscriptionBannerItem(isPremium, navController)(this)
        }
        item {
            Spacer(modifier = Modifier.height(100.dp))
        }
    }
}

/**
 * FlowRow wraps tiles onto new rows when the width runs out, and SpaceBetween spreads the tiles of
 * each row across the full width.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun GridFunction(
    listCast: List<FunctionData>,
    isPremium: Boolean,
    onClickFunction: (FunctionData) -> Unit,
) {
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalArrangement = Arrangement.Center,
    ) {
        // Every tile gets the same two color pairs and the premium flag; only the FunctionData
        // differs.
        listCast.forEach { data ->
            ItemCastFunction(
                listOf(Color626, Color626),
                listOf(ColorE2E.copy(alpha = 0.39f), ColorE2E),
                isPremium,
                data,
                onClickFunction,
            )
        }
    }
}

/**
 * Maps the media bar's buttons to the view model that owns the current media, chosen by its
 * MediaType.
 */
@Composable
private fun MediaCast(
    castState: CastState,
    castViewModel: CastViewModel,
    audioLocalViewModel: AudioLocalViewModel,
    videoLocalViewModel: VideoLocalViewModel,
    imageLocalViewModel: ImageLocalViewModel,
    castVideoViewModel: CastVideoViewModel,
    iptvViewModel: IPTVViewModel,
    castImageOnlineViewModel: CastImageOnlineViewModel,
    navController: NavHostController,
    isLimit: Boolean,
    limitUsageViewModel: LimitUsageViewModel,
    onClick: () -> Unit,
) {
    val context = LocalContext.current
    Column {
        // The inner MediaCast overload takes its callbacks by position: close, next, previous,
        // play or pause, then the bar tap. Keep this order if arguments are added.
        MediaCast(
            castState.mediaCurrent,
            castState.isNext,
            castState.isPrevious,
            castState.mediaStateInfo,
            {
                // Closes the current cast media
                castViewModel.postAction(CastAction.ShowCastAction(null, false, false))
                // After clearing the bar in CastViewModel, the owning view model is also told to
                // close its media; with no current media, nothing more happens.
                when (castState.mediaCurrent?.mediaType) {
                    MediaType.AUDIO -> audioLocalViewModel.postAction(AudioLocalAction.CloseMedia)
                    MediaType.VIDEO -> videoLocalViewModel.postAction(VideoLocalAction.CloseMedia)
                    MediaType.IMAGE -> imageLocalViewModel.postAction(ImageLocalAction.CloseMedia)
                    MediaType.VIDEO_ONLINE -> castVideoViewModel.postAction(CastVideoAction.CloseMedia)
                    MediaType.IPTV -> iptvViewModel.postAction(IPTVAction.CloseMedia)
                    MediaType.IMAGE_ONLINE -> castImageOnlineViewModel.postAction(CastImageOnlineAction.CloseMedia)
                    null -> {}
                }
            },
            {
                // Next and previous pass through checkLimitUsage. CastPress is posted only when
                // the step is allowed, and always before the step itself.
                castState.mediaCurrent?.mediaType?.let { type ->
                    checkLimitUsage(isLimit, navController) {
                        limitUsageViewModel.postAction(LimitUsageAction.CastPress)
                        when (type) {
                            // Audio's NextMedia takes an extra Boolean, passed as true here; the
                            // other local types take only the context.
                            MediaType.AUDIO -> audioLocalViewModel.postAction(
                                AudioLocalAction.NextMedia(
                                    context,
                                    true
                                )
                            )

                            MediaType.VIDEO -> videoLocalViewModel.postAction(VideoLocalAction.NextMedia(context))
                            MediaType.IMAGE -> imageLocalViewModel.postAction(ImageLocalAction.NextMedia(context))
                            MediaType.VIDEO_ONLINE -> castVideoViewModel.postAction(CastVideoAction.NextMedia)
                            MediaType.IPTV -> iptvViewModel.postAction(IPTVAction.NextMedia)
                            MediaType.IMAGE_ONLINE -> castImageOnlineViewModel.postAction(CastImageOnlineAction.NextMedia)
                        }
                    }
                }
            },
            {
                castState.mediaCurrent?.mediaType?.let { type ->
                    checkLimitUsage(isLimit, navController) {
                        limitUsageViewModel.postAction(LimitUsageAction.CastPress)
                        when (type) {
                            MediaType.AUDIO -> audioLocalViewModel.postAction(AudioLocalAction.PreviousMedia(context))
                            MediaType.VIDEO -> videoLocalViewModel.postAction(VideoLocalAction.PreviousMedia(context))
                            MediaType.IMAGE -> imageLocalViewModel.postAction(ImageLocalAction.PreviousMedia(context))
                            MediaType.VIDEO_ONLINE -> castVideoViewModel.postAction(CastVideoAction.PreviousMedia)
                            MediaType.IPTV -> iptvViewModel.postAction(IPTVAction.PreviousMedia)
                            MediaType.IMAGE_ONLINE -> castImageOnlineViewModel.postAction(CastImageOnlineAction.PreviousMedia)
                        }
                    }
                }
            },
            {
                // Local and online images have no play or pause, so the else branch ignores the
                // button for them; online video and IPTV use PauseVideo.
                castState.mediaCurrent?.mediaType?.let { type ->
                    when (type) {
                        MediaType.AUDIO -> audioLocalViewModel.postAction(AudioLocalAction.PlayPauseMedia(context))
                        MediaType.VIDEO -> videoLocalViewModel.postAction(VideoLocalAction.PlayPauseMedia(context))
                        MediaType.VIDEO_ONLINE -> castVideoViewModel.postAction(CastVideoAction.PauseVideo)
                        MediaType.IPTV -> iptvViewModel.postAction(IPTVAction.PauseVideo)
                        else -> {}
                    }
                }
            },
            onClick,
        )
    }
}

/**
 * Each of the six sheets is composed only while its flag is true. Its onCast callback hands picked
 * media to CastViewModel after clearing the other sources.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ModalScreens(
    isShowModalBottomSheet: MutableState<Map<CastType, MutableState<Boolean>>>,
    modalStates: Map<CastType, ModalBottomSheetState>,
    navController: NavHostController,
    screenCast: MutableState<Boolean>,
    castViewModel: CastViewModel,
    audioLocalViewModel: AudioLocalViewModel,
    videoLocalViewModel: VideoLocalViewModel,
    imageLocalViewModel: ImageLocalViewModel,
    castVideoViewModel: CastVideoViewModel,
    iptvViewModel: IPTVViewModel,
    castImageOnlineViewModel: CastImageOnlineViewModel,
    castState: CastState,
    visibleBottom: MutableState<Boolean>,
) {
    // The !! on modalStates holds because the map has an entry for every CastType.
    if (isShowModalBottomSheet.value[CastType.MUSIC]?.value == true) {
        AudioLocalScreen(
            navController,
            modalStates[CastType.MUSIC]!!,
            audioLocalViewModel,
            { visibleBottom.value = true },
            { media: LocalMedia?, isNext: Boolean, isPrevious: Boolean ->
                if (media != null) {
                    // New media first clears the other five sources, then replaces the bar's
                    // content with the picked item and its next and previous availability.
                    clearCast(media.mediaType, audioLocalViewModel, imageLocalViewModel, videoLocalViewModel, castVideoViewModel, iptvViewModel, castImageOnlineViewModel)
                    castViewModel.postAction(CastAction.ShowCastAction(media, isNext, isPrevious))
                } else if (castState.mediaCurrent?.mediaType == MediaType.AUDIO) {
                    castViewModel.postAction(CastAction.ShowCastAction(null, false, false))
                }
                Timber.tag(TAG).d("onCast: $media")
            },
            { screenCast.value = it },
        )
    }

    // Same pattern as the music sheet, checked against MediaType.VIDEO; note that the order of the
    // sheet state and the nav controller differs from AudioLocalScreen.
    if (isShowModalBottomSheet.value[CastType.VIDEO]?.value == true) {
        VideoLocalScreen(
            modalStates[CastType.VIDEO]!!,
            navController,
            videoLocalViewModel,
            { visibleBottom.value = true },
            { media: LocalMedia?, isNext: Boolean, isPrevious: Boolean ->
                if (media != null) {
                    clearCast(media.mediaType, audioLocalViewModel, imageLocalViewModel, videoLocalViewModel, castVideoViewModel, iptvViewModel, castImageOnlineViewModel)
                    castViewModel.postAction(CastAction.ShowCastAction(media, isNext, isPrevious))
                } else if (castState.mediaCurrent?.mediaType == MediaType.VIDEO) {
                    castViewModel.postAction(CastAction.ShowCastAction(null, false, false))
                }
                Timber.tag(TAG).d("onCast: $media")
            },
            { screenCast.value = it },
        )
    }

    // Same pattern for local images, checked against MediaType.IMAGE.
    if (isShowModalBottomSheet.value[CastType.IMAGE]?.value == true) {
        ImageLocalScreen(
            modalStates[CastType.IMAGE]!!,
            navController,
            imageLocalViewModel,
            { visibleBottom.value = true },
            { media: LocalMedia?, isNext: Boolean, isPrevious: Boolean ->
                if (media != null) {
                    clearCast(media.mediaType, audioLocalViewModel, imageLocalViewModel, videoLocalViewModel, castVideoViewModel, iptvViewModel, castImageOnlineViewModel)
                    castViewModel.postAction(CastAction.ShowCastAction(media, isNext, isPrevious))
                } else if (castState.mediaCurrent?.mediaType == MediaType.IMAGE) {
                    castViewModel.postAction(CastAction.ShowCastAction(null, false, false))
                }
                Timber.tag(TAG).d("onCast: $media")
            },
            { screenCast.value = it },
        )
    }

    // CastVideoScreen takes its callbacks in a different order, and last gets a flag that is true
    // while any media, of any type, is on the bar.
    if (isShowModalBottomSheet.value[CastType.BROWSER]?.value == true) {
        CastVideoScreen(
            navController,
            castVideoViewModel,
            modalStates[CastType.BROWSER]!!,
            { screenCast.value = it },
            { media: LocalMedia?, isNext: Boolean, isPrevious: Boolean ->
                if (media != null) {
                    clearCast(media.mediaType, audioLocalViewModel, imageLocalViewModel, videoLocalViewModel, castVideoViewModel, iptvViewModel, castImageOnlineViewModel)
                    castViewModel.postAction(CastAction.ShowCastAction(media, isNext, isPrevious))
                } else if (castState.mediaCurrent?.mediaType == MediaType.VIDEO_ONLINE) {
                    castViewModel.postAction(CastAction.ShowCastAction(null, false, false))
                }
                Timber.tag(TAG).d("onCast: $media")
            },
            { visibleBottom.value = true },
            castState.mediaCurrent != null,
        )
    }

    // Online images: a null clears the bar only when it holds IMAGE_ONLINE media.
    if (isShowModalBottomSheet.value[CastType.ONLINE_IMAGE]?.value == true) {
        CastImageOnlineScreen(
            castImageOnlineViewModel,
            navController,
            modalStates[CastType.ONLINE_IMAGE]!!,
            { visibleBottom.value = true },
            { screenCast.value = it },
            { media: LocalMedia?, isNext: Boolean, isPrevious: Boolean ->
                if (media != null) {
                    clearCast(media.mediaType, audioLocalViewModel, imageLocalViewModel, videoLocalViewModel, castVideoViewModel, iptvViewModel, castImageOnlineViewModel)
                    castViewModel.postAction(CastAction.ShowCastAction(media, isNext, isPrevious))
                } else if (castState.mediaCurrent?.mediaType == MediaType.IMAGE_ONLINE) {
                    castViewModel.postAction(CastAction.ShowCastAction(null, false, false))
                }
                Timber.tag(TAG).d("onCast: $media")
            },
        )
    }

    // IPTV: a null clears the bar only when it holds IPTV media.
    if (isShowModalBottomSheet.value[CastType.IPTV]?.value == true) {
        IPTVScreen(
            navController,
            iptvViewModel,
            modalStates[CastType.IPTV]!!,
            { visibleBottom.value = true },
            { screenCast.value = it },
            { media: LocalMedia?, isNext: Boolean, isPrevious: Boolean ->
                if (media != null) {
                    clearCast(media.mediaType, audioLocalViewModel, imageLocalViewModel, videoLocalViewModel, castVideoViewModel, iptvViewModel, castImageOnlineViewModel)
                    castViewModel.postAction(CastAction.ShowCastAction(media, isNext, isPrevious))
                } else if (castState.mediaCurrent?.mediaType == MediaType.IPTV) {
                    castViewModel.postAction(CastAction.ShowCastAction(null, false, false))
                }
                Timber.tag(TAG).d("onCast: $media")
            },
        )
    }
}

/**
 * Runs the action, or opens the subscription screen when the limit is reached.
 */
fun checkLimitUsage(
    isLimit: Boolean,
    navController: NavHostController,
    action: () -> Unit
) {
    // Remote config chooses between the new and the old subscription screen; the action is skipped
    // entirely when the limit is reached.
    if (isLimit) {
        navController.cusNavigate(
            if (RemoteConfigService.enableNewSubs()) ScreenName.SubscriptionScreenNew
            else ScreenName.SubscriptionScreen,
            true
        )
    } else {
        action()
    }
}

/**
 * Calls onGranted synchronously when the permission is already held; otherwise it launches the
 * request, and with a null launcher nothing happens.
 */
fun checkPermissionMedia(
    permission: String,
    context: Context,
    launcher: ManagedActivityResultLauncher<String, Boolean>?,
    onGranted: () -> Unit,
) {
    if (ContextCompat.checkSelfPermission(
            context, permission
        ) == PackageManager.PERMISSION_GRANTED
    ) {
        onGranted()
    } else {
        launcher?.launch(permission)
    }
}

/**
 * The action string is the one behind Settings.ACTION_APPLICATION_DETAILS_SETTINGS; a package URI
 * naming this app opens its own details page.
 */
private fun openSetting(context: Context) {
    val intent =
        Intent("android.settings.APPLICATION_DETAILS_SETTINGS").apply {
            data = Uri.fromParts("package", context.packageName, null)
        }
    context.startActivity(intent)
}

/*-------------------------- Convert media type to cast type --------------------------*/

private fun MediaType.toCastType(): CastType = when (this) {
    // An exhaustive when over MediaType, so a new MediaType will not compile until it gets a
    // CastType here; the bar uses it to reopen the owning sheet.
    MediaType.AUDIO        -> CastType.MUSIC
    MediaType.VIDEO        -> CastType.VIDEO
    MediaType.IMAGE        -> CastType.IMAGE
    MediaType.VIDEO_ONLINE -> CastType.BROWSER
    MediaType.IPTV         -> CastType.IPTV
    MediaType.IMAGE_ONLINE -> CastType.ONLINE_IMAGE
}

/**
 * Sends ClearCast to every media view model except the one matching mediaType, so only the new
 * media's source keeps its cast state.
 */
private fun clearCast(
    mediaType: MediaType,
    audioLocalViewModel: AudioLocalViewModel,
    imageLocalViewModel: ImageLocalViewModel,
    videoLocalViewModel: VideoLocalViewModel,
    videoOnlineViewModel: CastVideoViewModel,
    iptvViewModel: IPTVViewModel,
    castImageOnlineViewModel: CastImageOnlineViewModel
) {
    // For example, IPTV media clears the local image, audio and video models plus the online video
    // and online image models, five in total, and leaves IPTV alone.
    when (mediaType) {
        MediaType.AUDIO -> {
            imageLocalViewModel.postAction(ImageLocalAction.ClearCast)
            videoLocalViewModel.postAction(VideoLocalAction.ClearCast)
            videoOnlineViewModel.postAction(CastVideoAction.ClearCast)
            iptvViewModel.postAction(IPTVAction.ClearCast)
            castImageOnlineViewModel.postAction(CastImageOnlineAction.ClearCast)
        }
        MediaType.VIDEO -> {
            imageLocalViewModel.postAction(ImageLocalAction.ClearCast)
            audioLocalViewModel.postAction(AudioLocalAction.ClearCast)
            videoOnlineViewModel.postAction(CastVideoAction.ClearCast)
            iptvViewModel.postAction(IPTVAction.ClearCast)
            castImageOnlineViewModel.postAction(CastImageOnlineAction.ClearCast)
        }
        MediaType.IMAGE -> {
            audioLocalViewModel.postAction(AudioLocalAction.ClearCast)
            videoLocalViewModel.postAction(VideoLocalAction.ClearCast)
            videoOnlineViewModel.postAction(CastVideoAction.ClearCast)
            iptvViewModel.postAction(IPTVAction.ClearCast)
            castImageOnlineViewModel.postAction(CastImageOnlineAction.ClearCast)
        }

        MediaType.VIDEO_ONLINE -> {
            imageLocalViewModel.postAction(ImageLocalAction.ClearCast)
            audioLocalViewModel.postAction(AudioLocalAction.ClearCast)
            videoLocalViewModel.postAction(VideoLocalAction.ClearCast)
            iptvViewModel.postAction(IPTVAction.ClearCast)
            castImageOnlineViewModel.postAction(CastImageOnlineAction.ClearCast)
        }

        MediaType.IPTV -> {
            imageLocalViewModel.postAction(ImageLocalAction.ClearCast)
            audioLocalViewModel.postAction(AudioLocalAction.ClearCast)
            videoLocalViewModel.postAction(VideoLocalAction.ClearCast)
            videoOnlineViewModel.postAction(CastVideoAction.ClearCast)
            castImageOnlineViewModel.postAction(CastImageOnlineAction.ClearCast)
        }

        MediaType.IMAGE_ONLINE -> {
            imageLocalViewModel.postAction(ImageLocalAction.ClearCast)
            audioLocalViewModel.postAction(AudioLocalAction.ClearCast)
            videoLocalViewModel.postAction(VideoLocalAction.ClearCast)
            videoOnlineViewModel.postAction(CastVideoAction.ClearCast)
            iptvViewModel.postAction(IPTVAction.ClearCast)
        }
    }
}

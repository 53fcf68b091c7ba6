/*
 * Lays out the cast screen body and turns taps on cast options into actions. MainContent draws the
 * option list from the current cast state, premium flag and connected device name, and passes each
 * tapped item to the lambda below. That lambda navigates, sets one of the per-type flags in
 * isShowModalBottomSheet, or raises openWhiteboardBottomSheet. The whiteboard onboarding sheet and
 * the permission dialog are composed only while their own boolean states are true.
 */
package co.garrebex.remote.vizio.ui.screen.cast.main.view

import android.content.Context
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import co.garrebex.fluttv.community.Device
import co.garrebex.remote.vizio.data.cast.CastType
import co.garrebex.remote.vizio.data.limit.ad.LimitAdViewModel
import co.garrebex.remote.vizio.navigation.ScreenName
import co.garrebex.remote.vizio.ui.screen.cast.main.dialogpermisson.PermissionDialog
import co.garrebex.remote.vizio.ui.screen.cast.main.viewmodel.CastState
import co.garrebex.remote.vizio.ui.screen.cast.main.viewmodel.CastViewModel
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.audio.AudioLocalViewModel
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.image.ImageLocalViewModel
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.video.VideoLocalViewModel
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castimage.CastImageOnlineViewModel
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castvideo.CastVideoViewModel
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.iptv.IPTVViewModel
import co.garrebex.remote.vizio.ui.screen.whiteboard.WhiteboardOnboardingBottomSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Body of the cast screen: main list, media modals, whiteboard onboarding and permission dialog.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun CastScreenScaffoldContent(
    navController: NavHostController,
    onDiscover: () -> Unit,
    permissionType: MutableState<CastType?>,
    limitAdViewModel: LimitAdViewModel,
    context: Context,
    permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    isShowModalBottomSheet: MutableState<Map<CastType, MutableState<Boolean>>>,
    modalStates: Map<CastType, SheetState>,
    screenCast: MutableState<Boolean>,
    castViewModel: CastViewModel,
    audioLocalViewModel: AudioLocalViewModel,
    videoLocalViewModel: VideoLocalViewModel,
    imageLocalViewModel: ImageLocalViewModel,
    videoOnlineViewModel: CastVideoViewModel,
    iptvViewModel: IPTVViewModel,
    imageOnlineViewModel: CastImageOnlineViewModel,
    visibleBottom: MutableState<Boolean>,
    openWhiteboardBottomSheet: MutableState<Boolean>,
    modalWhiteboardBottom: SheetState,
    scope: CoroutineScope,
    openPermissionDialog: MutableState<Boolean>,
    uiCastState: State<CastState>,
    isPremium: State<Boolean>,
    connectedDevice: State<Device?>
) {
    // Reading each State's value here subscribes this composable, so it recomposes when the cast
    // state, premium flag or connected device changes; with no device, the name passed is null.
    MainContent(
        uiCastState.value,
        isPremium.value,
        connectedDevice.value?.name,
        navController,
        onDiscover,
        permissionType,
        limitAdViewModel,
        {
            // Picks the action for the tapped item's type. Local image, video and music go through
            // checkPermissionMedia with a sheet-opening lambda, while browser, IPTV and online
            // image set their sheet flag directly with no permission step.
            when (it.type) {
                CastType.IMAGE -> {
                    checkPermissionMedia(
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            android.Manifest.permission.READ_MEDIA_IMAGES
                        } else {
                            android.Manifest.permission.READ_EXTERNAL_STORAGE
                        },
                        context,
                        permissionLauncher
                    ) {
                        // The ?. lookup makes this a no-op, rather than a crash, when the map has
                        // no IMAGE entry.
                        isShowModalBottomSheet.value[CastType.IMAGE]?.value = true
                    }
                }

                CastType.VIDEO -> {
                    checkPermissionMedia(
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            android.Manifest.permission.READ_MEDIA_VIDEO
                        } else {
                            android.Manifest.permission.READ_EXTERNAL_STORAGE
                        },
                        context,
                        permissionLauncher
                    ) {
                        isShowModalBottomSheet.value[CastType.VIDEO]?.value = true
                    }
                }

                // Screen mirroring has no sheet here; it navigates to the MiraCastScreen route
                // instead.
                CastType.SCREEN_MIRRORING -> {
                    navController.navigate(ScreenName.MiraCastScreen.route)
                }

                CastType.BROWSER -> {
                    isShowModalBottomSheet.value[CastType.BROWSER]?.value = true
                }

                CastType.MUSIC -> {
                    checkPermissionMedia(
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            android.Manifest.permission.READ_MEDIA_AUDIO
                        } else {
                            android.Manifest.permission.READ_EXTERNAL_STORAGE
                        },
                        context,
                        permissionLauncher
                    ) {
                        isShowModalBottomSheet.value[CastType.MUSIC]?.value = true
                    }
                }


                CastType.IPTV -> isShowModalBottomSheet.value[CastType.IPTV]?.value = true
                CastType.ONLINE_IMAGE -> isShowModalBottomSheet.value[CastType.ONLINE_IMAGE]?.value = true
                // Signature opens the whiteboard onboarding rather than an entry in the sheet map;
                // the flag is read further down to compose it.
                CastType.SIGNATURE -> openWhiteboardBottomSheet.value = true
            }
        }
    )
    // Gets the same isShowModalBottomSheet map the click handler writes to, together with the
    // per-type sheet states, the media view models and the current cast state.
    ModalScreens(
        isShowModalBottomSheet,
        modalStates,
        navController,
        screenCast,
        castViewModel,
        audioLocalViewModel,
        videoLocalViewModel,
        imageLocalViewModel,
        videoOnlineViewModel,
        iptvViewModel,
        imageOnlineViewModel,
        uiCastState.value,
        visibleBottom
    )

    // The onboarding sheet stays in composition only while this flag is true, and the SIGNATURE
    // branch above is what sets it.
    if (openWhiteboardBottomSheet.value) {
        WhiteboardOnboardingBottomSheet(
            modalWhiteboardBottom,
            {
                // SheetState.show() is a suspend function, so the callback launches it in the
                // passed-in scope instead of calling it from the plain lambda.
                scope.launch {
                    modalWhiteboardBottom.show()
                }
            }
        )
    }
    // The dialog receives the flag it is gated on, and its trailing action calls openSetting with
    // the context.
    if (openPermissionDialog.value) {
        PermissionDialog(openPermissionDialog) {
            openSetting(context)
        }
    }
}

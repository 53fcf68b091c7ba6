/*
 * Shows the media-cast panel while casting is active and the full-screen cast view is not shown.
 * It hands that panel a remembered re-open callback. When the callback is invoked, it reads the
 * current media type and posts a re-open action to the view model for that type. It then sets that
 * type's bottom-sheet flag to true and hides every other sheet in `modalStates`. The sheet hides
 * run as separate coroutines in the supplied scope, so the callback itself never suspends.
 */
package co.garrebex.remote.vizio.ui.screen.cast.main.view

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import co.garrebex.remote.vizio.data.cast.CastType
import co.garrebex.remote.vizio.data.limit.tab.LimitTabViewModel
import co.garrebex.remote.vizio.data.limit.usage.LimitUsageViewModel
import co.garrebex.remote.vizio.data.model.media.MediaType
import co.garrebex.remote.vizio.ui.screen.cast.main.viewmodel.CastState
import co.garrebex.remote.vizio.ui.screen.cast.main.viewmodel.CastViewModel
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.audio.AudioLocalAction
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.audio.AudioLocalViewModel
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.image.ImageLocalAction
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.image.ImageLocalViewModel
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.video.VideoLocalAction
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.video.VideoLocalViewModel
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castimage.CastImageOnlineAction
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castimage.CastImageOnlineViewModel
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castvideo.CastVideoAction
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castvideo.CastVideoViewModel
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.iptv.IPTVAction
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.iptv.IPTVViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds every media view model plus the shared sheet state so that a single invoke call can wire
 * them into the panel. `modalStates` and `isShowModalBottomSheet` are both keyed by `CastType`,
 * and the callback uses them together.
 */
@OptIn(ExperimentalMaterialApi::class)
class CastScreenModalContent(
    private val screenCast: MutableState<Boolean>,
    private val castViewModel: CastViewModel,
    private val audioLocalViewModel: AudioLocalViewModel,
    private val videoLocalViewModel: VideoLocalViewModel,
    private val imageLocalViewModel: ImageLocalViewModel,
    private val videoOnlineViewModel: CastVideoViewModel,
    private val iptvViewModel: IPTVViewModel,
    private val imageOnlineViewModel: CastImageOnlineViewModel,
    private val navController: NavHostController,
    private val limitTabViewModel: LimitTabViewModel,
    private val limitUsageViewModel: LimitUsageViewModel,
    private val uiCastState: State<CastState>,
    private val modalStates: Map<CastType, ModalBottomSheetState>,
    private val scope: CoroutineScope,
    private val isShowModalBottomSheet: MutableState<Map<CastType, MutableState<Boolean>>>

) {
    /**
     * Being an operator, this lets the holder be called like a composable function. It recomposes
     * whenever `uiCastState`, `screenCast` or the subscription flag it collects changes.
     */
    @Composable
    operator fun invoke() {
        // When not casting, or while `screenCast` is true, nothing is emitted, so the panel and
        // its re-open callback disappear together.
        if (uiCastState.value.isCast && !screenCast.value) {
            // The callback is rebuilt only when one of the remember keys changes.
            // `isShowModalBottomSheet` is not a key, but it is a state holder read at call time,
            // so the callback still sees its latest map.
            MediaCast(
                uiCastState.value,
                castViewModel,
                audioLocalViewModel,
                videoLocalViewModel,
                imageLocalViewModel,
                videoOnlineViewModel,
                iptvViewModel,
                imageOnlineViewModel,
                navController,
                limitTabViewModel.viewState.collectAsState().value.showSubscriptionCast,
                limitUsageViewModel,
                onReOpen = remember(uiCastState, audioLocalViewModel,videoLocalViewModel,imageLocalViewModel,videoOnlineViewModel,iptvViewModel,imageOnlineViewModel,modalStates,scope) {
                {
                    // This reads the cast state when the callback runs, not when it was composed.
                    // If `mediaCurrent` or its `mediaType` is null, no action is posted and no
                    // sheet is hidden.
                    uiCastState.value.mediaCurrent?.mediaType?.let { mediaType ->
                        when (mediaType) {
                            // Each media type maps to its own action and sheet key; for example,
                            // `VIDEO_ONLINE` posts `ReOpenCastVideoOnline` and opens the `BROWSER`
                            // sheet.
                            MediaType.AUDIO -> {
                                audioLocalViewModel.postAction(AudioLocalAction.ReOpenCastAudio)
                                // If the map has no entry for this `CastType`, the lookup yields
                                // null and the flag is silently left unset.
                                isShowModalBottomSheet.value?.get(CastType.MUSIC)?.value = true
                            }

                            MediaType.VIDEO -> {
                                videoLocalViewModel.postAction(VideoLocalAction.ReOpenCastVideo)
                                isShowModalBottomSheet.value?.get(CastType.VIDEO)?.value = true
                            }

                            MediaType.IMAGE -> {
                                imageLocalViewModel.postAction(ImageLocalAction.ReOpenCastImage)
                                isShowModalBottomSheet.value?.get(CastType.IMAGE)?.value = true
                            }
                            MediaType.VIDEO_ONLINE ->{
                                videoOnlineViewModel.postAction(CastVideoAction.ReOpenCastVideoOnline)
                                isShowModalBottomSheet.value?.get(CastType.BROWSER)?.value = true
                            }
                            MediaType.IPTV ->{
                                iptvViewModel.postAction(IPTVAction.ReOpenCastIPTV)
                                isShowModalBottomSheet.value?.get(CastType.IPTV)?.value = true
                            }
                            MediaType.IMAGE_ONLINE -> {
                                imageOnlineViewModel.postAction(CastImageOnlineAction.ReOpenCastImageOnline)
                                isShowModalBottomSheet.value?.get(CastType.ONLINE_IMAGE)?.value = true
                            }
                        }
                        // Close every sheet that does not belong to the reopened media
                        modalStates.forEach { (castType, modalState) ->
                            if (castType != toCastType(mediaType)) {
                                // `hide` suspends while the sheet animates, so each sheet gets its
                                // own launched coroutine and the other sheets close concurrently.
                                scope.launch {
                                    modalState.hide()
                                }
                            }
                        }
                    }
                }
            })
        }
    }
}

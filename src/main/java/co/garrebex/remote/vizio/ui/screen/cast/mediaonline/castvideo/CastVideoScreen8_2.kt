/*
 * Draws the current cast video's controls and the list of videos to choose from, and turns the
 * user's gestures into actions for CastVideoViewModel or LimitTabViewModel. Every value is read
 * from viewState.value during composition, so a new CastVideoState recomposes both the controls
 * and the grid. Pause, auto play, previous and seek go straight to the cast view model, while next
 * and a tile tap are first checked against limitCast. The volume button only sets
 * openVolumeControl to true, and the caller decides what that shows.
 */
package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castvideo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import co.garrebex.fluttv.community.Community
import co.garrebex.remote.universal.data.limit.tab.LimitTabAction
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.data.limit.tab.LimitTabViewModel
import co.garrebex.remote.vizio.data.model.media.LocalMedia
import co.garrebex.remote.vizio.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.vizio.navigation.ScreenName
import co.garrebex.remote.vizio.ui.theme.AppTextStyle
import co.garrebex.remote.vizio.ui.theme.Color080
import co.garrebex.remote.vizio.ui.theme.Color6FF
import co.garrebex.remote.vizio.ui.theme.Color86B

/**
 * Body of the cast video screen: the player controls, then a sheet with the video grid.
 * While casting is limited, picking a video or "next" opens the subscription screen instead.
 */
class CastVideoScreen8_2(
    private val viewState: State<CastVideoState>,
    private val videoOnlineViewModel: CastVideoViewModel,
    private val limitCast: State<Boolean>,
    private val navController: NavHostController,
    private val limitTabViewModel: LimitTabViewModel,
    private val openVolumeControl: androidx.compose.runtime.MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Two top paddings stack here, the scaffold's inner top padding and then another 20 dp
        // after fillMaxSize, so with a 56 dp bar the controls start 76 dp down.
        var modifier: Modifier =
            Modifier
                .padding(top = padding.calculateTopPadding())
                .fillMaxSize()
        modifier = modifier.padding(top = 20.dp)
        Column(modifier = modifier) {
            // With no current media the cover is null, and the seek range below has a max of zero.
            var uIVideoCastData: LocalMedia? = this@CastVideoScreen8_2.viewState.value
                .mediaCurrent
            val coverUrl: String? = uIVideoCastData?.videoInfo?.thumbnail
            val videoMediaStateInfo: Community.StateInfo? = this@CastVideoScreen8_2.viewState.value.mediaStateInfo
            // The position is 0 until seeking info arrives.
            val position: Long = this@CastVideoScreen8_2.viewState.value.mediaSeekingInfo
                ?.position ?: 0L
            // The duration is multiplied by 1000 and truncated, so a duration of 90 gives 90000;
            // missing media or video info gives 0.
            val maxValue: Long = uIVideoCastData?.videoInfo?.let { (it.duration * 1000).toLong() } ?: 0L
            val enablePrevious: Boolean = this@CastVideoScreen8_2.viewState.value.enablePrevious
            val enableNext: Boolean = this@CastVideoScreen8_2.viewState.value.enableNext
            val autoPlay: Boolean = this@CastVideoScreen8_2.viewState.value.isAutoPlay
            // Each callback is wrapped in remember with the objects it uses as keys, so
            // UIVideoCast gets the same lambda across recompositions until a key object changes.
            UIVideoCast(
                coverUrl = coverUrl,
                mediaStateInfo = videoMediaStateInfo,
                position = position,
                maxValue = maxValue,
                onPause = androidx.compose.runtime.remember(this@CastVideoScreen8_2.videoOnlineViewModel) {
                    { this@CastVideoScreen8_2.videoOnlineViewModel.postAction(CastVideoAction.PauseVideo) }
                },
                onAutoPlay =
                    androidx.compose.runtime.remember(
                        this@CastVideoScreen8_2.videoOnlineViewModel,
                        this@CastVideoScreen8_2.viewState,
                    ) {
                        {
                            // isAutoPlay is read when the button is pressed, not when the lambda
                            // was remembered, so the action always carries the opposite of the
                            // current flag: true sends AutoPlayAction(false).
                            this@CastVideoScreen8_2.videoOnlineViewModel.postAction(
                                CastVideoAction.AutoPlayAction(
                                    !this@CastVideoScreen8_2.viewState.value.isAutoPlay,
                                ),
                            )
                        }
                    },
                onNext =
                    androidx.compose.runtime.remember(
                        this@CastVideoScreen8_2.limitCast,
                        this@CastVideoScreen8_2.navController,
                        this@CastVideoScreen8_2.limitTabViewModel,
                        this@CastVideoScreen8_2.videoOnlineViewModel,
                    ) {
                        {
                            // limitCast is read when the button is pressed. If it is true, the
                            // user goes to the subscription route chosen by
                            // RemoteConfigService.enableNewSubs(), and no media action is posted.
                            if (this@CastVideoScreen8_2.limitCast.value) {
                                this@CastVideoScreen8_2.navController.navigate(
                                    route =
                                        (
                                            if (RemoteConfigService.enableNewSubs()) {
                                                ScreenName.SubscriptionScreenNew
                                            } else {
                                                ScreenName.SubscriptionScreen
                                            }
                                        ).route,
                                )
                            } else {
                                // Otherwise the cast click is reported to the limit view model
                                // before the next media is requested, and the tile tap below uses
                                // the same order.
                                this@CastVideoScreen8_2.limitTabViewModel.postAction(LimitTabAction.CastClickLimitAction)
                                this@CastVideoScreen8_2.videoOnlineViewModel.postAction(CastVideoAction.NextMedia)
                            }
                        }
                    },
                onPrevious =
                    androidx.compose.runtime.remember(this@CastVideoScreen8_2.videoOnlineViewModel) {
                        { this@CastVideoScreen8_2.videoOnlineViewModel.postAction(CastVideoAction.PreviousMedia) }
                    },
                enablePrevious = enablePrevious,
                enableNext = enableNext,
                autoPlay = autoPlay,
                onVolume =
                    androidx.compose.runtime.remember {
                        { this@CastVideoScreen8_2.openVolumeControl.value = true }
                    },
                onSeek =
                    androidx.compose.runtime.remember(this@CastVideoScreen8_2.videoOnlineViewModel) {
                        {
                            // The value that UIVideoCast reports is passed on unchanged in
                            // ChangeSeek.
                            this@CastVideoScreen8_2.videoOnlineViewModel.postAction(
                                CastVideoAction.ChangeSeek(it),
                            )
                        }
                    },
            )
            // The sheet fills the space left below the controls, with 20 dp rounded top corners
            // and 20 dp of inner padding.
            Column(
                modifier =
                    Modifier
                        .background(Color6FF, RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                        .fillMaxSize()
                        .padding(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Drag handle of the sheet
                Spacer(
                    modifier =
                        Modifier
                            .width(32.dp)
                            .height(4.dp)
                            .background(Color080, RoundedCornerShape(16.dp)),
                )
                // The heading uses the same slideshow string as the toolbar title.
                Text(
                    text = stringResource(R.string.slideshow),
                    modifier = Modifier.padding(vertical = 12.dp),
                    style = AppTextStyle.typography.subtitle1.copy(color = Color86B, fontSize = 16.sp),
                )
                // If the list is empty, the sheet shows only the handle and the heading.
                if (this@CastVideoScreen8_2.viewState.value.listVideo.isNotEmpty()) {
                    LazyVerticalGrid(
                        columns = G.a_2(),
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .background(Color6FF),
                        horizontalArrangement = E.k.f,
                    ) {
                        // Each key is the index as text, so the fourth tile has key "3", and a key
                        // stays with a position rather than with the LocalMedia at that position.
                        items(
                            count = this@CastVideoScreen8_2.viewState.value.listVideo.size,
                            key = { it.toString() },
                        ) { itemId ->
                            val item: LocalMedia = this@CastVideoScreen8_2.viewState.value.listVideo[itemId]
                            ItemVideoInfo(
                                this@CastVideoScreen8_2.viewState.value.mediaCurrent,
                                item,
                            ) {
                                // This is the same check as onNext: while limited, a tap opens the
                                // subscription screen and nothing is cast. Both copies must be
                                // changed together to keep the rule the same.
                                if (this@CastVideoScreen8_2.limitCast.value) {
                                    this@CastVideoScreen8_2.navController.navigate(
                                        route =
                                            (
                                                if (RemoteConfigService.enableNewSubs()) {
                                                    ScreenName.SubscriptionScreenNew
                                                } else {
                                                    ScreenName.SubscriptionScreen
                                                }
                                            ).route,
                                    )
                                } else {
                                    // itemId is the index in listVideo, so the third tile sends
                                    // ShowCastMedia(true, item, 2).
                                    this@CastVideoScreen8_2.limitTabViewModel.postAction(LimitTabAction.CastClickLimitAction)
                                    this@CastVideoScreen8_2.videoOnlineViewModel.postAction(
                                        CastVideoAction.ShowCastMedia(true, item, itemId),
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

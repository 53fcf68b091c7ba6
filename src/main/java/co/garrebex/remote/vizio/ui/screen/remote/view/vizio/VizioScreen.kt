/*
 * Draws a Vizio TV remote: three swipeable pages of keys, a page indicator, a control pad and a
 * bottom row of keys. Each key press is handed to directionConnect together with the connection
 * flag and onDiscover. The action run from there follows one gate: it may launch an interstitial,
 * posts RemoteAdsLimitAction, then either opens a subscription screen when limitRemote is true or
 * counts the click and sends key.cmd to VizioViewModel. directionCurrent is shared state: the
 * bottom trackpad toggle writes it and ViewDirection reads it to pick its mode.
 */
package co.garrebex.remote.vizio.ui.screen.remote.view.vizio

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import co.garrebex.remote.universal.data.limit.tab.LimitTabAction
import co.garrebex.remote.vizio.activity.LocalPremiumState
import co.garrebex.remote.vizio.data.adjust.analytics.AnalyticHelper
import co.garrebex.remote.vizio.data.adjust.analytics.RemoteEventType
import co.garrebex.remote.vizio.data.ads.showInterstitialAds
import co.garrebex.remote.vizio.data.limit.tab.LimitTabViewModel
import co.garrebex.remote.vizio.data.model.RemoteKey
import co.garrebex.remote.vizio.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.vizio.navigation.ScreenName
import co.garrebex.remote.vizio.ui.screen.remote.view.marginRemote
import co.garrebex.remote.vizio.ui.screen.remote.view.paddingRemote
import co.garrebex.remote.vizio.ui.screen.remote.view.roku.compose.ButtonRoku
import co.garrebex.remote.vizio.ui.screen.remote.view.roku.compose.ViewDirection
import co.garrebex.remote.vizio.ui.screen.remote.view.roku.directionConnect
import co.garrebex.remote.vizio.ui.screen.remote.view.samsung.compose.ButtonSamsungTrackpadToggle
import co.garrebex.remote.vizio.ui.screen.remote.view.samsung.compose.getWidthHeight5Vizio
import co.garrebex.remote.vizio.ui.screen.remote.view.samsung.compose.ratioSamSung
import co.garrebex.remote.vizio.ui.screen.remote.view.samsung.compose.ratioVizio
import co.garrebex.remote.vizio.ui.screen.remote.view.vizio.tab.VizioTab1
import co.garrebex.remote.vizio.ui.screen.remote.view.vizio.tab.VizioTab2
import co.garrebex.remote.vizio.ui.screen.remote.view.vizio.tab.VizioTab3
import co.garrebex.remote.vizio.ui.theme.Color333
import co.garrebex.remote.vizio.ui.theme.ColorWhite
import co.garrebex.remote.vizio.util.HorizontalPagerIndicator
import co.garrebex.remote.vizio.widget.getScreenWidth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun VizioScreen(
    navController: NavHostController,
    onDialogLimit: (() -> Unit)? = null,
    onDiscover: () -> Unit,
    viewModel: VizioViewModel = hiltViewModel(),
    limitTabViewModel: LimitTabViewModel = hiltViewModel()
) {
    // Tied to this composition, so pending ad and page-scroll coroutines are cancelled when the
    // screen leaves composition.
    val scope = rememberCoroutineScope()
    // collectAsState makes the screen recompose on each new VizioState, and with it the connection
    // flag read at every press.
    val uiVizioState by viewModel.viewState.collectAsState()
    val limitState by limitTabViewModel.viewState.collectAsState()
    val state = LocalPremiumState.current
    // Three pages match the three branches below, so the else branch is not reached while the
    // count stays 3.
    val pagerState = rememberPagerState(pageCount = { 3 })
    // Wrapping in rememberUpdatedState means click lambdas that read these delegates at press time
    // see the latest flag, not the value from when the lambda was built.
    val isPremium by rememberUpdatedState(state.isPremium)
    // Starts in DIRECTION mode; plain remember keeps it across recompositions but not across
    // configuration changes or process death.
    val directionCurrent = remember { mutableStateOf(RemoteKey.DIRECTION) }
    // Read as plain Booleans when passed as arguments below, so the tab handlers get the value
    // from the last composition and are rebuilt when it changes.
    val limitRemote by rememberUpdatedState(limitState.showSubscriptionRemote)
    val limitShowInterstitial by rememberUpdatedState(limitState.showInterstitialAdsRemote)

    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // Each page builds its own handler with the same inputs, so all three tabs send keys
        // through the same gate.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ) { page ->
            when (page) {
                0 -> {
                    // createActionKeyHandler remembers the lambda, so the tab only gets a new
                    // instance when one of its nine inputs changes.
                    VizioTab1(
                        createActionKeyHandler(
                            navController,
                            uiVizioState,
                            limitShowInterstitial,
                            scope,
                            onDialogLimit,
                            limitTabViewModel,
                            limitRemote,
                            viewModel,
                            onDiscover
                        )
                    )
                }

                1 -> {
                    VizioTab2(
                        createActionKeyHandler(
                            navController,
                            uiVizioState,
                            limitShowInterstitial,
                            scope,
                            onDialogLimit,
                            limitTabViewModel,
                            limitRemote,
                            viewModel,
                            onDiscover
                        )
                    )
                }

                2 -> {
                    VizioTab3(
                        createActionKeyHandler(
                            navController,
                            uiVizioState,
                            limitShowInterstitial,
                            scope,
                            onDialogLimit,
                            limitTabViewModel,
                            limitRemote,
                            viewModel,
                            onDiscover
                        )
                    )
                }

                else -> {}
            }
        }

        // A tap on an indicator dot jumps straight to that page with scrollToPage, which does not
        // animate.
        HorizontalPagerIndicator(
            pagerState,
            ColorWhite,
            Color333,
            Modifier
                .fillMaxWidth()
                .padding(paddingRemote)
        ) { page ->
            scope.launch {
                pagerState.scrollToPage(page)
            }
        }

        // The pad mode comes from directionCurrent, so toggling the bottom trackpad button redraws
        // this view in the other mode.
        ViewDirection(Modifier, directionCurrent.value, 80.dp) { key ->
            directionConnect(
                navController,
                uiVizioState.isConnected,
                {
                    // The touchpad event is logged only when the wrapped action runs, before the
                    // gate decides whether to send the key or open a subscription screen.
                    if (key == RemoteKey.TRACKPAD) {
                        AnalyticHelper.eventRemote(RemoteEventType.TouchPad)
                    }
                    // actionKey also passes through directionConnect, so a pad press goes through
                    // that check inside its own action as well.
                    actionKey(
                        navController,
                        uiVizioState,
                        limitShowInterstitial,
                        scope,
                        onDialogLimit,
                        limitTabViewModel,
                        limitRemote,
                        viewModel,
                        key,
                        onDiscover
                    )
                },
                onDiscover
            )
        }

        // Uses the same spacing as the gap below the bottom row, so the row sits between equal
        // gaps.
        Spacer(modifier = Modifier.height(paddingRemote * 2))

        // Unlike the pad, the bottom row passes the key and isPremium to directionConnect along
        // with the built action.
        BottomVizio(
            onClick = { key ->
                if (key == RemoteKey.KEYBOARD) {
                    // Logged on every keyboard tap, before directionConnect runs, so it counts
                    // taps even when nothing is sent.
                    AnalyticHelper.eventRemote(RemoteEventType.Keyboard)
                }
                directionConnect(
                    navController,
                    uiVizioState.isConnected,
                    handleBottomClick(
                        scope = scope,
                        key = key,
                        directionCurrent = directionCurrent,
                        limitShowInterstitial = limitShowInterstitial,
                        onDialogLimit = onDialogLimit,
                        limitTabViewModel = limitTabViewModel,
                        limitRemote = limitRemote,
                        viewModel = viewModel,
                        navController = navController
                    ),
                    onDiscover,
                    key,
                    isPremium
                )
            },
            isPremium = isPremium
        )

        Spacer(modifier = Modifier.height(paddingRemote * 2))
    }
}

@Composable
private fun BottomVizio(onClick: (RemoteKey) -> Unit, isPremium: Boolean) {
    // Both widths come from the screen width: buttonWidth sizes the three keys and trackpadWidth
    // sizes the toggle.
    val (buttonWidth, trackpadWidth) = getWidthHeight5Vizio(getScreenWidth())
    val density = LocalDensity.current
    // The toggle height is set directly from buttonWidth and ratioSamSung, while the keys get
    // their height from aspectRatio(ratioVizio). With equal ratios the whole row lines up.
    val samsungHeight = buttonWidth / ratioSamSung
    Row(
        modifier = Modifier
            .padding(horizontal = marginRemote)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the keyboard key is given isPremium, so only this button can show a
        // premium-dependent look or behaviour.
        ButtonRoku(
            RemoteKey.KEYBOARD,
            Modifier
                .padding(end = paddingRemote)
                .width(buttonWidth)
                .aspectRatio(ratioVizio),
            onClick,
            isPremium
        )
        // BACK and HOME take padding on both sides, and the outer buttons only on their inner
        // side, so the row stays centered.
        ButtonRoku(
            RemoteKey.BACK,
            Modifier
                .padding(horizontal = paddingRemote)
                .width(buttonWidth)
                .aspectRatio(ratioVizio),
            onClick
        )
        ButtonRoku(
            RemoteKey.HOME,
            Modifier
                .padding(horizontal = paddingRemote)
                .width(buttonWidth)
                .aspectRatio(ratioVizio),
            onClick
        )
        // The toggle's two callbacks map to DIRECTION and TRACKPAD, which handleBottomClick turns
        // into a mode change, not a command.
        ButtonSamsungTrackpadToggle(
            Modifier
                .padding(start = paddingRemote)
                .width(trackpadWidth)
                .height(samsungHeight),
            { onClick(RemoteKey.DIRECTION) },
            { onClick(RemoteKey.TRACKPAD) }
        )
    }
}

/**
 * Wraps actionKey in a lambda that remember keeps while all nine inputs compare equal. A new
 * VizioState emission or a flipped limit flag builds a new lambda carrying the new values.
 */
@Composable
private fun createActionKeyHandler(
    navController: NavHostController,
    uiVizioState: VizioState,
    limitShowInterstitial: Boolean,
    scope: CoroutineScope,
    onDialogLimit: (() -> Unit)?,
    limitTabViewModel: LimitTabViewModel,
    limitRemote: Boolean,
    viewModel: VizioViewModel,
    onDiscover: () -> Unit
): (RemoteKey) -> Unit {
    return remember(
        navController,
        uiVizioState,
        limitShowInterstitial,
        scope,
        onDialogLimit,
        limitTabViewModel,
        limitRemote,
        viewModel,
        onDiscover
    ) {
        { key: RemoteKey ->
            actionKey(
                navController,
                uiVizioState,
                limitShowInterstitial,
                scope,
                onDialogLimit,
                limitTabViewModel,
                limitRemote,
                viewModel,
                key,
                onDiscover
            )
        }
    }
}

/**
 * Runs one key press through the gate. The ad coroutine is fire-and-forget, so the limit actions
 * and the command or navigation run right away without waiting for it.
 */
private fun actionKey(
    navController: NavHostController,
    uiVizioState: VizioState,
    limitShowInterstitial: Boolean,
    scope: CoroutineScope,
    onDialogLimit: (() -> Unit)?,
    limitTabViewModel: LimitTabViewModel,
    limitRemote: Boolean,
    viewModel: VizioViewModel,
    key: RemoteKey,
    onDiscover: () -> Unit
) {
    directionConnect(
        navController,
        uiVizioState.isConnected,
        {
            // Only launched when the limit state asks for an interstitial. onDialogLimit may be
            // null and is passed through unchanged.
            if (limitShowInterstitial) {
                scope.launch {
                    showInterstitialAds(onDialogLimit)
                }
            }
            // Posted on every gated press, whether the key is then sent or the user is sent to a
            // subscription screen.
            limitTabViewModel.postAction(LimitTabAction.RemoteAdsLimitAction)
            // The route is chosen by remote config at press time, so a config change switches
            // screens without a recomposition.
            if (limitRemote) {
                navController.navigate(
                    (if (RemoteConfigService.enableNewSubs()) ScreenName.SubscriptionScreenNew
                    else ScreenName.SubscriptionScreen).route
                )
            } else {
                // The click limit is only counted when the command is really sent. An example:
                // with limitRemote false, a press posts both limit actions, then
                // ActionCommand(key.cmd).
                limitTabViewModel.postAction(LimitTabAction.RemoteClickLimitAction)
                viewModel.postAction(VizioAction.ActionCommand(key.cmd))
            }
        },
        onDiscover
    )
}

// Direction and trackpad keys switch the control pad mode; any other key is sent to the TV.
private fun handleBottomClick(
    scope: CoroutineScope,
    key: RemoteKey,
    directionCurrent: MutableState<RemoteKey>,
    limitShowInterstitial: Boolean,
    onDialogLimit: (() -> Unit)?,
    limitTabViewModel: LimitTabViewModel,
    limitRemote: Boolean,
    viewModel: VizioViewModel,
    navController: NavHostController
): () -> Unit = {
    when (key) {
        // A mode switch skips the ad, the limit actions and the command, so toggling the pad never
        // counts toward any limit.
        RemoteKey.TRACKPAD, RemoteKey.DIRECTION -> directionCurrent.value = key
        else -> {
            // From here on, the steps mirror actionKey one for one, so a bottom-row key is gated
            // exactly like a page or pad key.
            if (limitShowInterstitial) {
                scope.launch {
                    showInterstitialAds(onDialogLimit)
                }
            }
            limitTabViewModel.postAction(LimitTabAction.RemoteAdsLimitAction)
            // limitRemote here is the value captured when this lambda was built at the click, not
            // read again when directionConnect runs it.
            if (limitRemote) {
                navController.navigate(
                    (if (RemoteConfigService.enableNewSubs()) ScreenName.SubscriptionScreenNew
                    else ScreenName.SubscriptionScreen).route
                )
            } else {
                // ActionCommand carries only key.cmd, so VizioViewModel gets the command value and
                // not the RemoteKey itself.
                limitTabViewModel.postAction(LimitTabAction.RemoteClickLimitAction)
                viewModel.postAction(VizioAction.ActionCommand(key.cmd))
            }
        }
    }
}

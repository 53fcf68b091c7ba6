/*
 * Wires four view models, by default from Hilt, into one scaffold: the home model holds the tab
 * list and current page, the limit model hears of each tab tap, the channel model goes to the
 * channel tab, and the discover model backs the discover sheet. Pages change only through the tab
 * row, which updates both models and then scrolls the pager. Every tab gets the same onDiscover,
 * so each opens the single discover sheet composed after the scaffold, beside the how-to-connect
 * sheet and the limit dialog.
 */
package co.garrebex.remote.vizio.ui.screen.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.ExperimentalMaterialApi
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
import androidx.compose.ui.platform.LocalConfiguration
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import co.garrebex.remote.universal.data.limit.tab.LimitTabAction
import co.garrebex.remote.vizio.activity.LocalPremiumState
import co.garrebex.remote.vizio.data.ads.showInterstitialAds
import co.garrebex.remote.vizio.data.limit.tab.LimitTabViewModel
import co.garrebex.remote.vizio.ui.screen.cast.main.view.CastScreen
import co.garrebex.remote.vizio.ui.screen.channel.view.ChannelScreen
import co.garrebex.remote.vizio.ui.screen.channel.viewmodel.ChannelViewModel
import co.garrebex.remote.vizio.ui.screen.discover.DiscoverBottomSheet
import co.garrebex.remote.vizio.ui.screen.discover.DiscoverViewModel
import co.garrebex.remote.vizio.ui.screen.discover.HowToConnectBottomSheet
import co.garrebex.remote.vizio.ui.screen.home.dialog.LimitInterstitialDialog
import co.garrebex.remote.vizio.ui.screen.home.tab.TabHomeView
import co.garrebex.remote.vizio.ui.screen.home.tab.TabType
import co.garrebex.remote.vizio.ui.screen.remote.view.RemoteScreen
import co.garrebex.remote.vizio.ui.screen.setting.view.SettingScreen
import co.garrebex.remote.vizio.ui.theme.Color6FF
import kotlinx.coroutines.launch

/**
 * The home screen: the Remote, Cast, Channel and Setting tabs over the bottom tab row, the
 * discover and how-to-connect sheets each tab opens, and the limit dialog.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HomeScreen(
    navController: NavHostController,
    homeViewModel: HomeViewModel = hiltViewModel(),
    limitTabViewModel: LimitTabViewModel = hiltViewModel(),
    channelViewModel: ChannelViewModel = hiltViewModel(),
    discoverViewModel: DiscoverViewModel = hiltViewModel(),
) {
    val scope = rememberCoroutineScope()
    val state by homeViewModel.viewState.collectAsState()
    val limitState by limitTabViewModel.viewState.collectAsState()
    val discoverState by discoverViewModel.viewState.collectAsState()
    val isPremium = LocalPremiumState.current.isPremium
    // initialPage is read only when the pager state is first remembered; the page count lambda is
    // read live, so a tab list that fills in later still gets pages.
    val pagerState = rememberPagerState(initialPage = state.pageCurrent) { state.lisTab.size }
    val discoverSheet = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    val howToConnectSheet = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    var showLimitDialog by remember { mutableStateOf(false) }
    // A MutableState object rather than a delegated var, because the cast tab receives the holder
    // itself and can hide the tab row by writing it.
    val visibleBottom = remember { mutableStateOf(true) }
    // show() suspends while the sheet animates, so it runs in this screen's coroutine scope, which
    // is cancelled when the screen leaves composition.
    val onDiscover: () -> Unit = { scope.launch { discoverSheet.show() } }
    val onDialogLimit: () -> Unit = { showLimitDialog = true }

    // Every limit_show_ads_bottom_tab-th tab tap asks for an interstitial.
    LaunchedEffect(limitState.showInterstitialAdsBottomBar) {
        // onDialogLimit only sets showLimitDialog, which makes the dialog at the end of this
        // function compose.
        if (limitState.showInterstitialAdsBottomBar) showInterstitialAds(onDialogLimit)
    }

    Scaffold(
        backgroundColor = Color6FF,
        bottomBar = {
            TabHomeView(isPremium, navController, visibleBottom.value && state.lisTab.isNotEmpty(), state.lisTab, pagerState) { page ->
                limitTabViewModel.postAction(LimitTabAction.BottomBarClickAction)
                // The home model records the page so state.pageCurrent agrees with the pager, then
                // scrollToPage jumps there without animating.
                homeViewModel.postAction(HomeAction.PageCurrenAction(page))
                scope.launch { pagerState.scrollToPage(page) }
            }
        },
    ) { padding ->
        HorizontalPager(pagerState, Modifier.padding(padding).fillMaxSize(), userScrollEnabled = false) { page ->
            Box(Modifier.fillMaxSize()) {
                // The page count comes from this same list, so each page index the pager asks for
                // exists in it.
                when (state.lisTab[page].type) {
                    TabType.REMOTE -> RemoteScreen(navController, onDialogLimit, onDiscover)
                    TabType.CAST -> CastScreen(navController, visibleBottom, onDiscover = onDiscover)
                    TabType.CHANNEL -> ChannelScreen(navController, channelViewModel, onDiscover)
                    TabType.SETTING -> SettingScreen(navController, onDiscover = onDiscover)
                }
            }
        }
    }
    // A width above 600 dp counts as wide; exactly 600 does not.
    DiscoverBottomSheet(
        discoverSheet,
        discoverViewModel,
        LocalConfiguration.current.screenWidthDp > 600,
        discoverState.deviceCurrent,
        onShowHowToConnect = { scope.launch { howToConnectSheet.show() } },
    )
    HowToConnectBottomSheet(howToConnectSheet) { scope.launch { howToConnectSheet.hide() } }
    if (showLimitDialog) LimitInterstitialDialog(onDismiss = { showLimitDialog = false })
}

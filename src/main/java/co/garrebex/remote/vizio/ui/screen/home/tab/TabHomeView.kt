/*
 * Draws the home tab row and keeps it in step with a PagerState: the selected index and the
 * indicator both read pagerState.currentPage, so swipes move them as well as taps. For each tab, a
 * lock flag is computed from isPremium and the remote-config premium switches. That flag decides
 * whether a crown is drawn over the icon. It also decides whether a tap calls pageChange or
 * navigates to a subscription route. The indicator is a fixed-width bar placed by a composed
 * modifier that animates its offset toward the current tab.
 */
package co.garrebex.remote.vizio.ui.screen.home.tab

import co.garrebex.remote.vizio.ui.theme.titleLarge
import analytics.AnalyticsManager

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.vizio.navigation.ScreenName
import co.garrebex.remote.vizio.ui.theme.AppTextStyle
import co.garrebex.remote.vizio.ui.theme.Color717
import co.garrebex.remote.vizio.ui.theme.Color7FC
import co.garrebex.remote.vizio.ui.theme.ColorB9A
import co.garrebex.remote.vizio.ui.theme.ColorTransparent

@Composable
fun TabHomeView(
    isPremium: Boolean,
    navController: NavController,
    showTab: Boolean,
    tabs: List<TabData>,
    pagerState: PagerState,
    pageChange: (Int) -> Unit
) {
    // Returning before any composable call means nothing at all is composed while the row is
    // hidden.
    if (!showTab) return
    // The same top-rounded shape is used for the clip and the background so the fill never spills
    // past the rounded corners.
    val shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
    // The indicator indexes the positions list with currentPage, so tabs must have more entries
    // than the pager's current page index or the lookup throws.
    TabRow(
        selectedTabIndex = pagerState.currentPage,
        containerColor = Color717,
        contentColor = Color717,
        modifier = Modifier
            .clip(shape)
            .background(ColorTransparent, shape),
        indicator = {
            TabRowDefaults.Indicator(
                modifier = Modifier
                    .customTabIndicatorOffset(
                        currentTabPosition = it[pagerState.currentPage],
                        tabWidth = 48.dp
                    )
                    .clip(RoundedCornerShape(4.dp)),
                height = 2.dp,
                color = Color7FC
            )
        },
    ) {
        // pos serves both as the tab index and as the page number passed to pageChange, so the
        // order of tabs must match the order of the pager's pages.
        tabs.forEachIndexed { pos, data ->
            val currentColor = if (pagerState.currentPage == pos) Color7FC else ColorB9A
            // Premium-locked tabs show a crown and open the subscription screen instead of switching page
            val isShowCrown = RemoteConfigService.getFeaturePremium().run {
                // A tab is locked only for non-premium users and only when its switch is exactly
                // true. With isPremium false, a CAST tab and bottom_tab_cast true, it is locked; a
                // null or false switch leaves it open. REMOTE and SETTING are never locked.
                !isPremium && ((tabs[pos].type == TabType.CAST && bottom_tab_cast == true) || (tabs[pos].type == TabType.CHANNEL && bottom_tab_channel == true))
            }
            Tab(
                selected = pagerState.currentPage == pos,
                onClick = {
                    when (tabs[pos].type) {
                        TabType.REMOTE -> Unit
                        TabType.CAST -> {
                            // Analytics run before the lock check, so tapping a locked tab still
                            // logs its screen event even though the pager does not move.
                            AnalyticsManager.trackScreen("CAST_HOME", "CAST_HOME")
                        }

                        TabType.CHANNEL -> {
                            AnalyticsManager.trackScreen("CHANNEL", "CHANNEL")
                        }

                        TabType.SETTING -> {
                            AnalyticsManager.trackScreen("SETTING", "SETTING")
                        }
                    }
                    if (isShowCrown) {
                        // The route is picked when the tap happens, so a change to the
                        // remote-config value applies to the next tap.
                        val screenName = if (
                            RemoteConfigService.enableNewSubs()
                        ) {
                            ScreenName.SubscriptionScreenNew
                        } else {
                            ScreenName.SubscriptionScreen
                        }
                        // Locked tabs never call pageChange, so the pager stays on its current
                        // page.
                        navController.navigate(screenName.route)
                    } else {
                        // This composable never scrolls pagerState itself; the caller must move
                        // the pager in response.
                        pageChange(pos)
                    }
                },
                modifier = Modifier
                    .background(ColorTransparent)
                    .padding(top = 8.dp),
                icon = {
                    Box(contentAlignment = Alignment.TopEnd) {
                        // The 35dp size minus 7dp padding on each side leaves a 21dp glyph, tinted
                        // to show whether the tab is selected.
                        Icon(
                            painter = painterResource(id = tabs[pos].res),
                            contentDescription = "icon",
                            modifier = Modifier
                                .size(35.dp)
                                .padding(7.dp),
                            tint = currentColor
                        )
                        if (isShowCrown) {
                            // The TopEnd alignment of the enclosing Box places the crown at the
                            // icon's top-right corner.
                            Image(
                                painter = painterResource(id = R.drawable.ic_premium_bottomtab),
                                contentDescription = "",
                            )
                        }
                    }
                },
                text = {
                    Text(
                        text = stringResource(id = tabs[pos].title),
                        style = AppTextStyle.typography.titleLarge.copy(color = currentColor)
                    )
                }
            )
        }
    }
}

// Animates the indicator's width and horizontal position to follow the selected tab
private fun Modifier.customTabIndicatorOffset(
    currentTabPosition: TabPosition,
    tabWidth: Dp
): Modifier = composed(
    inspectorInfo = debugInspectorInfo {
        name = "tabIndicatorOffset"
        value = currentTabPosition
    }
) {
    // The target is the constant tabWidth argument, so the width only animates if a different
    // tabWidth is passed in.
    val currentTabWidth by animateDpAsState(
        targetValue = tabWidth,
        animationSpec = tween(durationMillis = 150, easing = LinearEasing),
        label = ""
    )
    // The formula simplifies to left + (width - tabWidth) / 2, which centers the bar under the
    // tab. For example, left 100dp and width 120dp give (120+100+100-48)/2 = 136dp, so the bar
    // spans 136 to 184dp, centered at 160dp.
    val indicatorOffset by animateDpAsState(
        targetValue = (currentTabPosition.width + currentTabPosition.left + (currentTabPosition.left) - tabWidth) / 2,
        animationSpec = tween(durationMillis = 150, easing = LinearEasing),
        label = ""
    )
    // Filling the width and anchoring content at BottomStart makes the x offset count from the
    // row's left edge. The y offset then lifts the bar 78dp above the bottom.
    fillMaxWidth()
        .wrapContentSize(Alignment.BottomStart)
        .offset(x = indicatorOffset, y = (-78).dp)
        .width(currentTabWidth)
}

/*
 * Builds the list screen's bottom area as a composable lambda: a full-width create button and, for
 * free users only, a banner ad below it. On each tap the button reads premium status, the saved
 * board count from viewState, and the limit from RemoteConfigService. A free user at or over the
 * limit is sent to the subscription screen. Everyone else opens the whiteboard screen and
 * CREATE_WHITEBOARD is tracked. isPremium also picks the button's bottom padding.
 */
package co.garrebex.remote.vizio.ui.screen.whiteboard

import analytics.AnalyticsManager
import events.AnalyticsEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import co.garrebex.mladkit.component.BannerAdComponent
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.config.AppEnvConfig
import co.garrebex.remote.vizio.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.vizio.navigation.ScreenName
import co.garrebex.remote.vizio.navigation.navigateWithArg
import co.garrebex.remote.vizio.ui.screen.subscription.data.SubscriptionArg
import co.garrebex.remote.vizio.ui.theme.AppTextStyle
import co.garrebex.remote.vizio.widget.clickableSingle

internal fun whiteboardListFooter(
    screenHeight: Int,
    isPremium: State<Boolean>,
    viewState: State<WhiteboardState>,
    navController: NavController
): @Composable () -> Unit = {
    Column(modifier = Modifier.fillMaxWidth()) {
        // Premium users get 11% of screenHeight as bottom padding; for example, 800 gives 88 dp.
        // Free users get 8 dp above the banner.
        Box(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .padding(bottom = (if (isPremium.value) screenHeight * 0.11f else 8f).dp)
                .fillMaxWidth()
                .background(Color(0xFF3B5EF3), RoundedCornerShape(12.dp))
                .clip(RoundedCornerShape(12.dp))
                .clickableSingle {
                    // Free users are sent to the paywall once their saved boards reach the remote limit.
                    if (!isPremium.value &&
                        viewState.value.savedBoards.size >= RemoteConfigService.getWhiteboardLimit()
                    ) {
                        // With a limit of 3, a free user holding 2 boards can still create a
                        // third. At 3 boards the >= check sends them here, so the limit is the
                        // most boards a free user can hold. This branch tracks no event.
                        navController.navigateWithArg(
                            ScreenName.SubscriptionScreen,
                            SubscriptionArg("WHITEBOARD_HOME", "WHITEBOARD")
                        )
                    } else {
                        // Uses the plain route with no argument and null NavOptions, unlike
                        // opening a saved item, which attaches a SavedModel.
                        navController.navigate(ScreenName.WhiteboardScreen.route, null)
                        // The creation event is recorded only on this branch, never when the tap
                        // redirects to the paywall.
                        AnalyticsManager.track(AnalyticsEvent("CREATE_WHITEBOARD", null))
                    }
                },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.create_new_whiteboard),
                modifier = Modifier.padding(vertical = 13.5.dp),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppTextStyle.SFCompactBold,
                    textAlign = TextAlign.Center,
                    lineHeight = 21.sp
                )
            )
        }
        // Reading isPremium.value during composition means the banner is removed on the
        // recomposition after the state turns true.
        if (!isPremium.value) {
            BannerAdComponent(AppEnvConfig.bannerAdIdAdmob)
        }
    }
}

/*
 * Builds the whiteboard list's top bar as a composable lambda. The row holds a back button, the
 * title, and either a premium button or a blank box. isPremium is read inside the lambda, so a
 * change in that state recomposes the row and swaps the right-hand slot. The back button moves up
 * the navigation stack. The premium button opens the subscription screen and then records a
 * GO_PREMIUM analytics event.
 */
package co.garrebex.remote.vizio.ui.screen.whiteboard

import analytics.AnalyticsManager
import events.AnalyticsEvent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.navigation.ScreenName
import co.garrebex.remote.vizio.navigation.navigateWithArg
import co.garrebex.remote.vizio.ui.screen.subscription.data.SubscriptionArg
import co.garrebex.remote.vizio.ui.theme.AppTextStyle
import co.garrebex.remote.vizio.ui.theme.ColorC1D
import co.garrebex.remote.vizio.widget.clickableSingle
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

internal fun whiteboardListHeader(
    navController: NavController,
    isPremium: State<Boolean>
): @Composable () -> Unit = {
    Row(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 28 dp top and 12 dp bottom padding make this box 72 dp tall, taller than the 40 dp
        // premium image, so it sets the row's height. CenterVertically aligns the title and the
        // right slot against that height. The clip comes after the background, so it bounds the
        // parts of the chain after it, the click handling and the icon. The background already
        // draws its own rounded shape.
        Box(
            modifier = Modifier
                .padding(top = 28.dp, bottom = 12.dp)
                .size(32.dp)
                .background(ColorC1D, RoundedCornerShape(12.dp))
                .clip(RoundedCornerShape(12.dp))
                .clickableSingle {
                    navController.navigateUp()
                },
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "",
                modifier = Modifier.size(20.dp),
                tint = Color.White
            )
        }
        Text(
            text = stringResource(R.string.whiteboard),
            style = TextStyle(
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = AppTextStyle.SFCompactRegular,
                lineHeight = 21.48.sp
            )
        )
        // Free users get the premium entry point; premium users get a spacer that keeps the title centered.
        if (!isPremium.value) {
            Image(
                painter = painterResource(R.drawable.ic_premium),
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .clickableSingle {
                        // Opens the paywall with SubscriptionArg("WHITEBOARD_HOME", "WHITEBOARD"),
                        // the same pair the footer sends when a free user hits the board limit.
                        navController.navigateWithArg(
                            ScreenName.SubscriptionScreen,
                            SubscriptionArg("WHITEBOARD_HOME", "WHITEBOARD")
                        )
                        // Tracking happens after navigation is requested and sends no extra
                        // parameters.
                        AnalyticsManager.track(AnalyticsEvent("GO_PREMIUM", null))
                    }
            )
        } else {
            // The 32 dp width matches the back box, so SpaceBetween leaves equal gaps around the
            // title. When the 40 dp premium image shows instead, the title's center moves 4 dp
            // left of the row's center.
            Box(modifier = Modifier.size(32.dp))
        }
    }
}

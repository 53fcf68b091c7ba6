/*
 * Draws the header row of the cast list. A large title sits above a connection line, and tapping
 * either starts discovery. At the far end is a subscription icon or an empty gap, depending on
 * premium status.
 */
package co.garrebex.remote.vizio.ui.screen.cast.main.view

import co.garrebex.remote.vizio.ui.theme.displayLarge
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.ui.screen.cast.main.viewmodel.CastState
import co.garrebex.remote.vizio.ui.theme.AppTextStyle
import co.garrebex.remote.vizio.ui.theme.Color999
import co.garrebex.remote.vizio.ui.theme.ColorAFF
import co.garrebex.remote.vizio.ui.theme.ColorWhite
import co.garrebex.remote.vizio.ui.theme.SFCompactFont
import co.garrebex.remote.vizio.widget.IconSubscription

/**
 * Declared on LazyItemScope, so it can only be called from inside a lazy list item. The caller
 * supplies connection state and device name as plain values.
 */
@Composable
fun LazyItemScope.MainContentItem(
    onDiscover: () -> Unit,
    isPremium: Boolean,
    navController: NavHostController,
    uiCastState: CastState,
    deviceName: String?
) {
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column all the width the trailing element leaves free, which
        // keeps the icon or spacer at the right edge. The whole column is the discovery tap
        // target.
        Column(
            modifier = Modifier
                .weight(1f)
                .clickable {
                    onDiscover.invoke()
                },
        ) {
            Text(
                stringResource(R.string.lb_tv_remote),
                style = AppTextStyle.typography.displayLarge.copy(
                    color = ColorWhite,
                    fontSize = 33.sp,
                    lineHeight = 44.sp
                ),
            )
            Spacer(modifier = Modifier.height(6.dp))
            // Two spans share size and font but differ in color: a gray lead-in ending in a space,
            // then a highlighted second part.
            Text(buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        color = Color999, fontSize = 16.sp, fontFamily = SFCompactFont
                    )
                ) {
                    // The lead-in uses connect_to when connected and connect_to_tv otherwise.
                    append(
                        if (uiCastState.isConnected) stringResource(R.string.connect_to) else stringResource(
                            R.string.connect_to_tv
                        )
                    )
                    append(" ")
                }
                withStyle(
                    style = SpanStyle(
                        color = ColorAFF,
                        fontSize = 16.sp,
                        fontFamily = SFCompactFont
                    )
                ) {
                    // When connected, the highlighted part is the passed deviceName; when not, it
                    // is the connect string resource.
                    append(if (uiCastState.isConnected) deviceName else stringResource(R.string.connect))
                }
            })
        }

        // Non-premium users get IconSubscription, which is given the nav controller. Premium users
        // get a fixed 40dp spacer in its place, so the text column still stops short of the right
        // edge.
        if (!isPremium) {
            IconSubscription(
                navController = navController
            )
        }else{
            Spacer(modifier = Modifier.width(40.dp))
        }
    }
}

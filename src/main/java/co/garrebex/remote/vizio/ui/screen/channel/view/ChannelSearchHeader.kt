/*
 * Draws one heading from the channel-list string resource, set apart by twelve dp of bottom
 * padding.
 */
package co.garrebex.remote.vizio.ui.screen.channel.view

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.ui.theme.AppTextStyle
import co.garrebex.remote.vizio.ui.theme.ColorWhite

/** The title over the grid of the TV's apps. */
@Composable
fun ChannelSearchHeader() {
    // The h2 style is copied with only color and size replaced, so weight and family still come
    // from the theme.
    Text(
        stringResource(R.string.lb_channel_list),
        modifier = Modifier.padding(bottom = 12.dp),
        style = AppTextStyle.typography.h2.copy(color = ColorWhite, fontSize = 20.sp),
    )
}

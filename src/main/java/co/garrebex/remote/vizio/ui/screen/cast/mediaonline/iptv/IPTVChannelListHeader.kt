/*
 * Renders a lazy list item holding the channel list title followed by a medium vertical gap before
 * the next item.
 */
package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.iptv

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.ui.composables.VSpacing
import co.garrebex.remote.vizio.ui.res.AppDimens
import co.garrebex.remote.vizio.ui.theme.AppTextStyle
import co.garrebex.remote.vizio.ui.theme.ColorWhite

@Composable
fun LazyItemScope.IPTVChannelListHeader() {
    Text(
        stringResource(R.string.lb_channel_list),
        style = AppTextStyle.typography.h2.copy(
            color = ColorWhite,
            fontSize = 20.sp,
            lineHeight = 21.sp
        )
    )
    VSpacing(AppDimens.mediumSpacing)
}

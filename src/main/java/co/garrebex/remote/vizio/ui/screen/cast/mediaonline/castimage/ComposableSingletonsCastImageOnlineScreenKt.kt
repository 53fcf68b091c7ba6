/*
 * Holds fixed composable lambdas for the cast-image-online screen: a bottom spacer for a lazy
 * list, an empty slot, the search field's placeholder text and its search icon. Each is created
 * once as a field of a single object, so every screen that uses them shares the same instance.
 */
package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castimage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.garrebex.remote.vizio.R as AppResources
import co.garrebex.remote.vizio.ui.theme.AppTextStyle
import co.garrebex.remote.vizio.ui.theme.ColorTransparent
import co.garrebex.remote.vizio.ui.theme.ColorWhite

/**
 * Every member is a val with no captured state, so each lambda can be reused wherever a composable
 * slot of matching type is expected.
 */
internal object ComposableSingletonsCastImageOnlineScreenKt {
    // Transparent spacer item below the list content
    val lambda1: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .height(180.dp)
                .fillMaxWidth(fraction = 1.0f)
                .background(color = ColorTransparent, shape = RectangleShape)
        )
    }

    /**
     * Fills a composable slot that must be given but should draw nothing.
     */
    val lambda2: @Composable () -> Unit = {}

    /**
     * Draws the search-or-URL hint from string resources, using the caption style raised to 14 sp.
     */
    val lambda3: @Composable () -> Unit = {
        Text(
            text = stringResource(AppResources.string.search_or_type_url),
            style = AppTextStyle.typography.caption.copy(fontSize = 14.sp)
        )
    }

    /**
     * Draws the search drawable tinted white, with a fixed text as its content description.
     */
    val lambda4: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = AppResources.drawable.ic_search),
            contentDescription = "ic_search",
            tint = ColorWhite
        )
    }
}

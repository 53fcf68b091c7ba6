/*
 * Renders a lazy-list item that, for non-premium users, shows a rounded banner image whose tap
 * opens the subscription offer screen. isPremium is fixed at construction, so the banner follows
 * the value the instance was built with.
 */
package co.garrebex.remote.vizio.ui.screen.cast.main.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.navigation.ScreenName
import co.garrebex.remote.vizio.widget.clickableSingle

/** List item that shows the subscription banner to non-premium users. */
class SubscriptionBannerItem(
    private val isPremium: Boolean,
    private val navController: NavController
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        scope.run {
            // Non-premium gets a 20 dp gap, the banner and another 20 dp gap; premium gets only
            // the trailing gap.
            if (!isPremium) {
                Spacer(modifier = Modifier.height(20.dp))
                Image(
                    painter = painterResource(id = R.drawable.img_cast_banner_subs),
                    contentDescription = "",
                    contentScale = ContentScale.Fit,
                    modifier = Modifier
                        .clip(RoundedCornerShape(18.dp))
                        .clickableSingle { navigateToSubscriptionOffer(navController) },
                )
            }
            // This sits outside the check, so every case ends with the same 20 dp gap and the item
            // never collapses to nothing.
            Spacer(modifier = Modifier.height(20.dp))
        }
    }

    private fun navigateToSubscriptionOffer(navController: NavController) {
        navController.navigate(ScreenName.SubscriptionOfferScreen.route)
    }
}

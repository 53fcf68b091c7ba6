/*
 * Draws a 40 dp premium icon that, when tapped, navigates to one of two subscription screens
 * chosen by a remote config flag. The clip is applied before the padding, so the circle covers the
 * whole 40 dp box while the image is drawn 2 dp inside it.
 */
package co.garrebex.remote.vizio.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.vizio.navigation.ScreenName
import co.garrebex.remote.vizio.navigation.cusNavigate

@Composable
fun IconSubscription(
    navController: NavController
) {
    Box(
        modifier = Modifier.size(40.dp)
    ) {
        Image(
            painterResource(R.drawable.ic_premium),
            contentDescription = "ic_diamond",
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxSize()
                .clip(CircleShape)
                .padding(2.dp)
                .clickableSingle {
                    // The flag is read inside the tap handler, so each tap uses the current config
                    // value rather than the one seen at composition. The true argument is passed
                    // to cusNavigate unchanged.
                    navController.cusNavigate(
                        if (RemoteConfigService.enableNewSubs())
                            ScreenName.SubscriptionScreenNew
                        else
                            ScreenName.SubscriptionScreen,
                        true
                    )
                },
        )
    }
}

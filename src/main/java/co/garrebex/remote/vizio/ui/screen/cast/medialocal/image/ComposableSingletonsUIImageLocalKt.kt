package co.garrebex.remote.vizio.ui.screen.cast.medialocal.image

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.video.ViewSpace

internal object ComposableSingletonsUIImageLocalKt {
    /**
     * Both lambdas show ViewSpace(180.dp). Changing one leaves the other as it is.
     */
    val lambda1: @Composable (LazyItemScope.() -> Unit) = { ViewSpace(180.dp) }

    val lambda2: @Composable (LazyItemScope.() -> Unit) = { ViewSpace(180.dp) }
}

/*
 * Adds a full-width, transparent grid cell that takes up space without showing anything.
 */
package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.iptv

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import co.garrebex.remote.vizio.ui.theme.ColorTransparent

@Composable
fun LazyGridItemScope.IPTVSpacer() {
    Spacer(
        modifier = Modifier
            .height(180.dp)
            .fillMaxWidth()
            .background(ColorTransparent)
    )
}

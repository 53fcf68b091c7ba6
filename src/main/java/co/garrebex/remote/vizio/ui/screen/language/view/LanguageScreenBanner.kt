/*
 * Wraps BannerAds in a stored composable lambda so it can be passed as content.
 */
package co.garrebex.remote.vizio.ui.screen.language.view

import androidx.compose.runtime.Composable
import co.garrebex.remote.vizio.data.ads.BannerAds

internal val languageScreenBanner: @Composable () -> Unit = {
    BannerAds()
}

// Stand-in for the maker's ad kit (see stubs/co/garrebex/mladkit/model): the banner slot shows no
// ad.
package co.garrebex.mladkit.component

import androidx.compose.runtime.Composable

@Composable
fun BannerAdComponent(adUnitId: String) {}

/*
 * Composable with an empty body, so calling it draws nothing.
 */
package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.iptv

import androidx.compose.runtime.Composable

@Composable
fun IPTVEmptyContent() {
}

/*
 * Routes a tap on a remote key. The trackpad, search and keyboard keys send a non-premium user to
 * a subscription screen, and a remote-config flag picks which one. Any other tap runs onConnected
 * and logs an analytics event when connected, or onDiscover when not.
 */
package co.garrebex.remote.vizio.ui.screen.remote.view.roku

import analytics.AnalyticsManager as Analytics
import events.AnalyticsEvent
import androidx.navigation.NavController
import co.garrebex.remote.vizio.data.model.RemoteKey
import co.garrebex.remote.vizio.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.vizio.navigation.ScreenName

fun directionConnect(
    navController: NavController,
    isConnected: Boolean,
    onConnected: () -> Unit,
    onDiscover: () -> Unit,
    remoteKey: RemoteKey? = null,
    isPremium: Boolean?=null
) {
    val isLockedScreen =
        listOf(RemoteKey.TRACKPAD, RemoteKey.SEARCH, RemoteKey.KEYBOARD).contains(remoteKey)
    // Only an explicit false blocks the key, so a null isPremium or a null remoteKey falls through
    // to the connection check.
    if (isLockedScreen && isPremium == false) {
        navController.navigate(
            if (RemoteConfigService.enableNewSubs()) ScreenName.SubscriptionScreenNew.route
        else ScreenName.SubscriptionScreen.route,
            null
        )
    } else {
        if (isConnected) {
            onConnected()
            Analytics.track(AnalyticsEvent("user_remote_click", null))
        } else {
            onDiscover()
        }
    }
}

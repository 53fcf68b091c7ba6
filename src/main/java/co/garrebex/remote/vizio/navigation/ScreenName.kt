/*
 * Defines the app's navigation destinations as a closed set of singleton objects, each holding the
 * route string that the navigation extension functions build on.
 */
package co.garrebex.remote.vizio.navigation

/**
 * Because the class is sealed, each destination is one of the data objects declared here, so a
 * when over ScreenName needs no else branch.
 */
sealed class ScreenName(val route: String) {
    data object SplashScreen: ScreenName("splash_screen")
    data object IntroScreen: ScreenName("intro_screen")
    data object IntroSubscription: ScreenName("intro_subscription")
    data object HomeScreen: ScreenName("home_screen")
    data object LanguageScreen: ScreenName("language_screen")
    data object MiraCastScreen: ScreenName("mira_cast_screen")
    data object SubscriptionScreen: ScreenName("subscription_screen")
    data object SubscriptionScreenNew: ScreenName("subscription_screen_new")
    data object WhiteboardListScreen: ScreenName("whiteboard_list_screen")
    data object WhiteboardScreen: ScreenName("whiteboard_screen")
    data object SubscriptionOfferScreen: ScreenName("subscription_offer_screen")
    data object VerifyCodeScreen: ScreenName("verify_code_screen")
    data object VideoLocalScreen: ScreenName("video_local_screen")
    data object WidgetAddScreen: ScreenName("widget_add_screen")
}

package co.garrebex.remote.vizio.ui.screen.subscription.data

/** Where the paywall was opened from, for the purchase events. */
data class SubscriptionArg(val screenName: String, val sourceName: String)

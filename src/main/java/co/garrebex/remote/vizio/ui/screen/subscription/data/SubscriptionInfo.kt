package co.garrebex.remote.vizio.ui.screen.subscription.data

import androidx.annotation.DrawableRes

/** One benefit line of the paywall: its icon and its text. */
data class SubscriptionInfo(@DrawableRes val icon: Int, val description: String)

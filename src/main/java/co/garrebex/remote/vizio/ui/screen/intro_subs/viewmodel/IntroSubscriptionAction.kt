/*
 * Actions the intro subscription screen sends its view model; Purchase carries the Activity passed
 * to the store manager, and Init the Context used to resolve benefit text.
 */
package co.garrebex.remote.vizio.ui.screen.intro_subs.viewmodel

import android.app.Activity
import android.content.Context

import co.garrebex.remote.vizio.data.subscription.SubscriptionPackage

sealed class IntroSubscriptionAction {
    class Init(val context: Context) : IntroSubscriptionAction()
    class Purchase(val subscriptionPackage: SubscriptionPackage, val activity: Activity) : IntroSubscriptionAction()
    object CloseTopPressed : IntroSubscriptionAction()
}

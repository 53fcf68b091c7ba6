/*
 * Runs the paywall variants, the crowned tab and the offer screens from a normal start, with the
 * store's plans loaded by plans() before the activity starts. plans takes string key/value pairs,
 * such as enable_new_subscription or is_new_subs, and the tests use them to choose which
 * subscription screen the Channel tab opens. Each buy goes through buyUnpaid, which starts
 * recording purchase events before the tap and waits for both the start and the cancel event. That
 * lets a test carry on from a purchase that never completes.
 */
package co.garrebex.remote.vizio.activity

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.ViewModelProvider
import co.garrebex.remote.vizio.config.AppEnvConfig
import co.garrebex.remote.vizio.ui.screen.intro_subs.viewmodel.IntroSubsViewModel
import co.garrebex.remote.vizio.ui.screen.intro_subs.viewmodel.IntroSubscriptionAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The subscription screens and the intro offer, from the start, with plans that the store sells. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SubscriptionFromTheStartTest : FromTheStart() {
    /** Taps [plan] and waits until the store has answered the purchase: it does not complete. */
    private fun buyUnpaid(plan: String) {
        // The event list is taken before the tap, so the purchase_start that the tap causes is not
        // missed.
        val events = purchaseEvents()
        click(plan)
        // idleMain on each poll lets the store's main-thread callbacks run. containsAll needs both
        // events, in any order.
        compose.waitUntil(10_000) { idleMain(); events.containsAll(listOf("purchase_start", "purchase_cancel")) }
    }

    @Test
    fun thePaywallListsTheStoresPlansABuyThatDoesNotCompleteKeepsItItsLinksOpenAndRestoreMakesThePaidUserPremium() {
        listOf(AppEnvConfig.termUrl, AppEnvConfig.policyUrl).forEach(::browsable)
        // The plans are set before the start, so the paywall can list the prices that the next
        // wait looks for.
        plans()
        start(firstOpen = false)
        click("Channel")
        waitText("$4.99 / Month")
        // After the lifetime buy that did not complete, the paywall must still be up.
        buyUnpaid("$19.99 / Lifetime")
        assertTrue(shown("Cancel anytime"))
        click("Terms of use")
        assertEquals(AppEnvConfig.termUrl, started().dataString)
        click("Privacy policy")
        assertEquals(AppEnvConfig.policyUrl, started().dataString)
        // Continue with limited use leaves the paywall and returns to home.
        click("Continue with limited use")
        waitText("MENU")
        // A purchase that the store keeps is restored: the paywall closes and the crowned tab opens.
        click("Channel")
        // The purchase is added while the paywall is open, so it is the Restore tap that brings it
        // in.
        paid()
        click("Restore")
        waitText("MENU")
        click("Channel")
        // Once restored, the Channel tab no longer leads to the paywall.
        compose.waitUntil(10_000) { !shown("Cancel anytime") }
    }

    @Test
    fun theOtherPaywallVariantListsThePlansBuysUnpaidAndCloses() {
        // With this flag set to false, the paywall is the one that shows a one-time payment.
        plans("enable_new_subscription" to "false")
        start(firstOpen = false)
        click("Channel")
        waitText("One-Time payment")
        buyUnpaid("$4.99 / Month")
        // The close icon is found by its content description and returns to home.
        compose.onNodeWithContentDescription("ic_close").performClick()
        waitText("MENU")
    }

    @Test
    fun theNewSubscriptionScreenBuysTheChosenPlanUnpaidAndCloses() {
        // With is_new_subs set, the Channel tab opens the choose-your-plan screen.
        plans("is_new_subs" to "true")
        start(firstOpen = false)
        click("Channel")
        waitText("Choose your plan")
        // The lifetime plan is chosen first, and then Continue makes the purchase.
        click("$19.99 / Lifetime")
        buyUnpaid("Continue")
        compose.onNodeWithContentDescription("ic_close").performClick()
        waitText("MENU")
    }

    @Test
    fun theOfferBuysTheLifetimePlanUnpaidAndLeadsToTheOtherPlans() {
        plans()
        start(firstOpen = false)
        click("Cast")
        waitText("Screen mirroring")
        // The banner is the first clickable node with an empty description, as on the home tab.
        compose.onAllNodes(hasContentDescription("") and hasClickAction()).onFirst().performScrollTo().performClick()
        // The offer's buy is the lifetime plan.
        buyUnpaid("Save 50% now!!")
        // The same offer screen leads on to the full plan list.
        click("OR VIEW OTHER PLANS")
        waitText("Choose your plan")
    }

    @Test
    fun theIntroOfferHasItsIntroPlansAndBuysUnpaid() {
        plans()
        lateinit var activity: MainActivity
        start(firstOpen = false).onActivity { activity = it }
        waitText("MENU")
        // The intro view model is taken from the activity instead of being reached through the UI.
        val intro = ViewModelProvider(activity)[IntroSubsViewModel::class.java]
        val events = purchaseEvents()
        intro.postAction(IntroSubscriptionAction.Init(activity))
        // Init must yield two intro packages. The next line picks the lifetime one with first,
        // which throws if there is none.
        compose.waitUntil(10_000) { idleMain(); intro.viewState.value.introSubPackages.size == 2 }
        intro.postAction(IntroSubscriptionAction.Purchase(intro.viewState.value.introSubPackages.first { it.isLifeTime() }, activity))
        // Only the cancel is awaited here, since the event list was taken before the purchase
        // began.
        compose.waitUntil(10_000) { "purchase_cancel" in events }
    }
}

package co.garrebex.remote.vizio.activity

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import java.time.Duration
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import co.garrebex.remote.vizio.di.service.SharePreferenceService
import org.junit.After
import analytics.AnalyticsManager
import co.garrebex.mlstorekit.StoreProductType
import co.garrebex.mlstorekit.model.StoreOneTimeOfferDetails
import co.garrebex.mlstorekit.model.StorePricingPhase
import co.garrebex.mlstorekit.model.StoreProduct
import co.garrebex.mlstorekit.model.StoreSubscriptionOfferDetails
import co.garrebex.mlstorekit.playstore.MLStoreKitImpl
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import trackers.AdjustConfig
import trackers.AdjustTracker
import co.garrebex.mlstorekit.model.storage.MLStoreKitStorage
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.robolectric.Shadows.shadowOf

/** Starts MainActivity and finds, waits for and taps what its screens show. */
abstract class FromTheStart {
    @get:Rule
    val compose = createEmptyComposeRule()

    val app = ApplicationProvider.getApplicationContext<Application>()

    fun start(firstOpen: Boolean): ActivityScenario<MainActivity> {
        if (!firstOpen) SharePreferenceService(app).setIsNotFirstOpen()
        return ActivityScenario.launch(MainActivity::class.java).also { scenario = it }
    }

    private var scenario: ActivityScenario<MainActivity>? = null

    /** Ends the activity, so that its view models stop their work before the next test. */
    @After
    fun close() {
        scenario?.close()
        // The store kit's storage lives as long as the sandbox: a purchase made by [paid] goes with the test.
        runBlocking { MLStoreKitStorage(app).setPastPurchases(emptyList()) }
        FirebaseRemoteConfig.server.clear()
    }

    private val monthly = "vizio.tv.remote.control.subscription.monthly"
    private val lifetime = "vizio.tv.remote.control.consumable.non.lifetime"

    /**
     * The store sells a monthly plan and the lifetime one, under the subscription items' ids, which
     * the server's product_ids and limit-dialog items name ([server] adds more); run before [start].
     */
    fun plans(vararg server: Pair<String, Any>) {
        FirebaseRemoteConfig.server += mapOf(
            "product_ids" to """{"subscriptions":["$monthly"],"iaps":["$lifetime"]}""",
            "dialog_limit_usage_items" to """[{"id":"lifetime","productId":"$lifetime","isActive":true}]"""
        ) + server
        if (MLStoreKitImpl.products.none { it.productId == monthly }) MLStoreKitImpl.products += listOf(
            StoreProduct("Monthly", StoreProductType.SUBSCRIPTION, monthly, "Monthly", "", listOf(StoreSubscriptionOfferDetails(null, listOf(StorePricingPhase("$4.99", 4_990_000, "USD", "P1M", 0, 1)))), null),
            StoreProduct("Lifetime", StoreProductType.ONETIME, lifetime, "Lifetime", "", emptyList(), StoreOneTimeOfferDetails(19_990_000, "$19.99", "USD"))
        )
    }

    /** The purchase events the app sends from now on (start, cancel, fail), by name. */
    fun purchaseEvents() = AdjustTracker(AdjustConfig("", listOf("purchase_start", "purchase_cancel", "purchase_fail").associateWith { it }))
        .also { AnalyticsManager.trackers += it }.sent

    /** For a test's own paid user: the billing stand-in's storage holds a purchase, which the app restores at its start. */
    fun paid() = runBlocking {
        MLStoreKitStorage(app).setPastPurchases(listOf(Purchase("""{"productId":"premium","purchaseState":1,"purchaseToken":"test"}""", "")))
    }

    fun waitText(text: String) = compose.waitUntil(20_000) {
        idleMain()
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Runs what the main looper, which the test thread is, has due within a frame: Compose's
     * waitUntil only polls and advances its own clock, so work posted to the main thread (state
     * that a flow hands to the UI, Dispatchers.Main coroutines, frame callbacks) could wait until
     * the timeout.
     */
    fun idleMain() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))

    fun click(text: String) {
        compose.waitForIdle()
        if (compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isEmpty()) {
            // Below the fold of a list: scroll it into view.
            compose.onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().indices.forEach {
                runCatching { compose.onAllNodes(hasScrollToNodeAction())[it].performScrollToNode(hasText(text, substring = true)) }
            }
        }
        waitText(text)
        val nodes = compose.onAllNodes(hasText(text, substring = true))
        // The one on screen where a sheet below it holds the same words.
        val onScreen = nodes.fetchSemanticsNodes().indexOfFirst { it.boundsInWindow.height > 0 && it.boundsInWindow.top < app.resources.displayMetrics.heightPixels }
        // Below the fold of a scrolled column: bring it up first.
        if (onScreen < 0) runCatching { nodes[0].performScrollTo() }
        nodes[maxOf(onScreen, 0)].performClick()
        compose.waitForIdle()
    }

    fun started(): Intent = shadowOf(app).nextStartedActivity

    /** Lets a browser answer [url], as LinkUtil asks for one before it opens a link. */
    fun browsable(url: String) = answerable(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    /** Lets an activity answer [intent], for code that asks for one before it starts it. */
    fun answerable(intent: Intent) = shadowOf(app.packageManager).addResolveInfoForIntent(
        intent,
        ResolveInfo().apply { activityInfo = ActivityInfo().apply { applicationInfo = ApplicationInfo(); packageName = "handler"; name = "Handler" } }
    )

    /** Whether [text] stands within the screen, not only in a sheet laid out below it. */
    fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().any {
        it.boundsInWindow.top < app.resources.displayMetrics.heightPixels && it.boundsInWindow.height > 0
    }

    /** Types [text] into the text field that is on screen, the last where sheets hold several. */
    fun type(text: String) {
        val fields = compose.onAllNodes(hasSetTextAction())
        compose.waitUntil(10_000) { fields.fetchSemanticsNodes().any { it.boundsInWindow.width > 0 } }
        fields[fields.fetchSemanticsNodes().indexOfLast { it.boundsInWindow.width > 0 }].performTextInput(text)
    }
}

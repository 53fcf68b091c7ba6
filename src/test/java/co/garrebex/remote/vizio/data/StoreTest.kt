/*
 * Builds the StorekitManager the way AppModule does, over the MLStoreKitImpl billing stub, and
 * checks the unpaid path from start to end. The test first registers one weekly subscription in
 * the stub's shared `products` list, under the first subscription id that remote config gives. It
 * then waits until the manager reports Initialized, and checks that restore finds nothing. A
 * purchase comes back cancelled, and premium stays off in both the manager's state and the
 * preferences.
 */
package co.garrebex.remote.vizio.data

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import co.garrebex.mlstorekit.StoreProductType
import co.garrebex.mlstorekit.model.StorePricingPhase
import co.garrebex.mlstorekit.model.StoreProduct
import co.garrebex.mlstorekit.model.StoreSubscriptionOfferDetails
import co.garrebex.mlstorekit.playstore.MLStoreKitImpl
import co.garrebex.remote.vizio.data.global.StorekitEvent
import co.garrebex.remote.vizio.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.vizio.di.AppModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** StorekitManager as AppModule builds it, over the unpaid billing stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoreTest {
    /**
     * Polls for up to 10 s, idling the Robolectric main looper every 20 ms so posted work can run;
     * the last assert fails the test if the condition never held.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    @Test
    fun storeConnectsRestoresNothingAndAPurchaseThatDoesNotCompleteLeavesTheUserFree() = runBlocking {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        RemoteConfigService.init()
        // first() throws if the remote-config defaults list no subscription id.
        val listed = RemoteConfigService.getProductId().subscriptions.first()
        MLStoreKitImpl.products += StoreProduct(
            "Weekly", StoreProductType.SUBSCRIPTION, listed, "Weekly", "",
            listOf(StoreSubscriptionOfferDetails(null, listOf(StorePricingPhase("4.99", 4_990_000, "USD", "P1W", 0, 1)))), null
        )
        val prefs = AppModule.provideSharePreference(activity)
        val manager = AppModule.provideStorekitManager(prefs, AppModule.provideStoreKit(activity))

        manager.init()
        waitFor { manager.storekitEventFlow.value is StorekitEvent.Initialized }
        // The plans come from remote config and keep only ids the store lists: the defaults'
        // subscription items use other ids than product_ids, so no plan is merged.
        assertEquals(emptyList<Any>(), manager.state.subscriptionPackages)
        assertFalse(manager.restorePurchases())

        // The stub's `completes` flag is only ever set true, so this expects no earlier test in
        // the JVM to have called completePurchases; otherwise the purchase would go through.
        manager.makePurchase(activity, listed, "")
        assertEquals(StorekitEvent.CancelPurchase, manager.storekitEventFlow.value)
        assertFalse(manager.state.isPremium)
        assertFalse(prefs.isPremium())
        // The stub's cancelled path returns before anything is written to MLStoreKitStorage.
        assertEquals(emptyList<Any>(), manager.getPastPurchases())
    }
}

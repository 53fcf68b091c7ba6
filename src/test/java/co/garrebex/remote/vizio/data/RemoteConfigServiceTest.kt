/*
 * Runs RemoteConfigService.init once and then calls each getter the app uses. The default config
 * has to decode into typed objects, maps and lists that hold the expected values.
 */
package co.garrebex.remote.vizio.data

import android.app.Application
import co.garrebex.remote.vizio.data.remoteConfig.RemoteConfigService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Remote config at start-up: its defaults, read through the app's getters. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteConfigServiceTest {
    @Test
    fun theDefaultsDecodeThroughEveryGetterTheAppReads() {
        // init is a suspend call; runBlocking waits for it so that none of the getters below read
        // values before it finishes.
        runBlocking { RemoteConfigService.init() }
        assertEquals(2, RemoteConfigService.getLimitUsage().limitCastSession)
        assertEquals(6, RemoteConfigService.getLimitShowInterstitial().limitAdsRemote)
        assertEquals(2, RemoteConfigService.getDialogLimit().stepsShowDialog)
        // single with isActive also fails unless exactly one dialog item is active.
        assertEquals("lifetime", RemoteConfigService.getItemDialogLimit().single { it.isActive }.id)
        assertEquals(true, RemoteConfigService.getFeaturePremium().bottom_tab_channel)
        assertEquals("YOUR_SMAATO_PUBLISHER_ID", RemoteConfigService.getMediationToken().smaatoPublisherId)
        assertEquals("ADJUST_EVENT_TOKEN", RemoteConfigService.getAdjustTokens()["purchase_start"])
        assertEquals(true, RemoteConfigService.getAdControl().native["discover_screen"])
        assertEquals(0, RemoteConfigService.getWhiteboardLimit())
        // The two similarly named flags hold opposite defaults: one is true and the other is
        // false.
        assertTrue(RemoteConfigService.enableNewSubscription())
        assertFalse(RemoteConfigService.enableNewSubs())
        assertEquals("weekly", RemoteConfigService.getGetSubscriptionPackages().first().id)
    }
}

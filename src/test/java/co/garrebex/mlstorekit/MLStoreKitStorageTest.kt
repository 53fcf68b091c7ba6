/*
 * Stores one Purchase through MLStoreKitStorage and checks that its token, product list and
 * signature read back unchanged.
 */
package co.garrebex.mlstorekit

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import co.garrebex.mlstorekit.model.storage.MLStoreKitStorage
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MLStoreKitStorageTest {
    @Test
    fun pastPurchasesRoundTrip() = runBlocking {
        val storage = MLStoreKitStorage(ApplicationProvider.getApplicationContext<Application>())
        // The single productId is expected to come back as a one-element products list.
        val json = """{"orderId":"GPA.1","productId":"lifetime","purchaseToken":"tok","purchaseState":1}"""
        storage.setPastPurchases(listOf(Purchase(json, "sig")))
        // single() fails unless exactly one purchase is stored, so leftovers from another test
        // would break this check.
        val read = storage.pastPurchases.first().single()
        assertEquals("tok", read.purchaseToken)
        assertEquals(listOf("lifetime"), read.products)
        assertEquals("sig", read.signature)
        // The store is one per process: leave it empty for the other tests.
        storage.setPastPurchases(emptyList())
    }
}

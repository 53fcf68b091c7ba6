/*
 * Keeps past purchases as a set of JSON strings in a preferences store and turns them back into
 * Purchase objects. Writing wraps each purchase's original JSON and signature in one object.
 * Reading parses that wrapper first, then falls back to the serialized MLPurchase format. Entries
 * that neither format can parse are dropped.
 */
package co.garrebex.mlstorekit.model.storage

import android.content.Context
import androidx.datastore.preferences.core.stringSetPreferencesKey
import co.garrebex.mlstorekit.model.MLPurchase
import co.garrebex.fluttv.storage.MLDataStore
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json
import org.json.JSONObject

internal class MLStoreKitStorage(context: Context) {
    val json = Json {
        // Lets the fallback decoder accept stored MLPurchase strings that carry extra fields.
        ignoreUnknownKeys = true
    }
    private val store = MLDataStore(context = context)

    companion object {
        private val KEY_PAST_PURCHASE = stringSetPreferencesKey("PastPurchases")
    }

    val pastPurchases: Flow<List<Purchase>>
        get() {
            // A missing key reads as an empty set, so the flow emits an empty list rather than
            // failing.
            return store.getValue { it[KEY_PAST_PURCHASE] ?: setOf() }
                .map {purchaseList ->
                    purchaseList.mapNotNull {
                        try {
                            val jsonObject = JSONObject(it)
                            Purchase(
                                jsonObject.getString("jsonData"),
                                jsonObject.getString("signature")
                            )
                        } catch (e: Exception) {
                            // Fall back to the serialized MLPurchase format
                            try {
                                json.decodeFromString(MLPurchase.serializer(), it).toPurchase()
                            } catch (e: Exception) {
                                // A failed entry is logged and then removed by mapNotNull, so one
                                // bad string does not drop the whole list.
                                e.printStackTrace()
                                null
                            }
                        }
                    }
                }
        }

    suspend fun setPastPurchases(purchases: List<Purchase>) {
        store.setValue {
            // Reading relies on the "jsonData" and "signature" key names written here, so both
            // sides must change together.
            it[KEY_PAST_PURCHASE] = purchases.map {
                val json = JSONObject()
                json.put("jsonData", it.originalJson)
                json.put("signature", it.signature)
                json.toString()
            }.toSet()
        }
    }


}

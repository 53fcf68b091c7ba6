/*
 * Holds the fields of one purchase record as a serializable value. Every field has a default, so
 * keys missing from the input decode to false, empty or zero.
 */
package com.garrebex.mlanalysis.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class PurchaseVerificationData (
    val acknowledged: Boolean = false,
    val autoRenewing: Boolean = false,
    val obfuscatedAccountId: String = "",
    val orderId: String = "",
    val packageName: String = "",
    val productId: String = "",
    val purchaseState: Int = 0,
    val purchaseTime: Long = 0L,
    val purchaseToken: String = "",
    val quantity: Int = 0
)

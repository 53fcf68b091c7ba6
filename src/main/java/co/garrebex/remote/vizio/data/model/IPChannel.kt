/*
 * Pairs a channel name with its URL; data-class equality and hashing compare both fields.
 */
package co.garrebex.remote.vizio.data.model

import androidx.annotation.Keep

@Keep
data class IPChannel(val name: String, val url: String)

/*
 * Serializable top-level message that pairs an event name with its Data payload.
 */
package co.garrebex.fluttv.service.samsung.client

import kotlinx.serialization.Serializable

@Serializable
data class ClientSamSung(
    val data: Data,
    val event: String
)

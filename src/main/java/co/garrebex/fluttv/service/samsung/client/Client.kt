/*
 * Serializable record of one client, with its attributes, connect time, device name, id and
 * whether it is the host.
 */
package co.garrebex.fluttv.service.samsung.client

import kotlinx.serialization.Serializable

@Serializable
data class Client(
    val attributes: Attributes,
    val connectTime: Long,
    val deviceName: String,
    val id: String,
    val isHost: Boolean
)

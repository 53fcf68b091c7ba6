/*
 * Serializable payload with a list of clients and an id; the token becomes null when the input
 * omits it.
 */
package co.garrebex.fluttv.service.samsung.client

import kotlinx.serialization.Serializable

@Serializable
data class Data(
    val clients: List<Client>,
    val id: String,
    val token: String? = null
)

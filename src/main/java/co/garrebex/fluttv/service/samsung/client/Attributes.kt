/*
 * Serializable holder for a single name, used as a Client's attributes.
 */
package co.garrebex.fluttv.service.samsung.client

import kotlinx.serialization.Serializable

@Serializable
data class Attributes(
    val name: String
)

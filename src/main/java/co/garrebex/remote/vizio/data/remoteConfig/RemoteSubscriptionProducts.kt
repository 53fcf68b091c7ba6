/*
 * Decodes two string lists. Both are non-null and have no defaults, so each key must be present.
 */
package co.garrebex.remote.vizio.data.remoteConfig

import kotlinx.serialization.Serializable

@Serializable
data class RemoteSubscriptionProducts(
    val subscriptions: List<String>,
    val iaps: List<String>
)

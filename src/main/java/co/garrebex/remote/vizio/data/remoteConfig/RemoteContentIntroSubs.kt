/*
 * Carries a nullable title and description, decoded as one serializable remote-config item.
 */
package co.garrebex.remote.vizio.data.remoteConfig

import kotlinx.serialization.Serializable

@Serializable
data class RemoteContentIntroSubs(
    val title: String?,
    val description: String?
)

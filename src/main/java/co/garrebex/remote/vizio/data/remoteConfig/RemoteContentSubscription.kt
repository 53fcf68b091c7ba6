/*
 * Decodes one subscription content block with kotlinx.serialization. Two snake_case JSON keys map
 * to camelCase properties through SerialName, and only subscription accepts null.
 */
package co.garrebex.remote.vizio.data.remoteConfig

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemoteContentSubscription(
    val subscription: String?,

    @SerialName("intro_subscription")
    val introSubscription: RemoteContentIntroSubs,

    @SerialName("subscription_video")
    val subscriptionVideo: String,
)

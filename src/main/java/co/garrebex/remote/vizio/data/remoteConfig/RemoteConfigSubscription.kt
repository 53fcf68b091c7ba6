/*
 * Holds one subscription entry decoded from remote config, with text maps keyed by string and
 * several display flags.
 */
package co.garrebex.remote.vizio.data.remoteConfig

import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be left out of the input, so a missing discount, dayTrial or order
 * becomes 0.
 */
@Serializable
data class RemoteConfigSubscription(
    val id: String?,
    val productId: String?,
    val name: Map<String, String>?,
    val subName: Map<String, String>?,
    val discount: Int = 0,
    val dayTrial: Int = 0,
    val order: Int = 0,
    val isActive: Boolean?,
    val timeUnit: String? = null,
    val priceName: String? = null,
    val isLayoutPriority: Boolean? = null,
    val trialText: Map<String, String>? = null,
    val isHighlighted: Boolean? = null
)

/*
 * Decodes two nullable flags whose property names match their snake_case JSON keys.
 */
package co.garrebex.remote.vizio.data.remoteConfig

import kotlinx.serialization.Serializable

@Serializable
data class RemotePremiumBottomTab(
    val bottom_tab_cast: Boolean?,
    val bottom_tab_channel: Boolean?
)

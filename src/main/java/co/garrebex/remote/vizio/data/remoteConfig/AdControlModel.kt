package co.garrebex.remote.vizio.data.remoteConfig

import kotlinx.serialization.Serializable

/**
 * Which ad formats show where: for each format, the screens that show it.
 */
@Serializable
data class AdControlModel(val native: Map<String, Boolean> = emptyMap())

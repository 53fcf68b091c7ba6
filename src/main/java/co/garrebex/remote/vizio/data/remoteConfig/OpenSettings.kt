/*
 * Holds two optional flags decoded from the JSON keys resume_app and launch_app.
 */
package co.garrebex.remote.vizio.data.remoteConfig

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OpenSettings(
    @SerialName("resume_app") val background: Boolean? = null,
    @SerialName("launch_app") val launchApp: Boolean? = null
)

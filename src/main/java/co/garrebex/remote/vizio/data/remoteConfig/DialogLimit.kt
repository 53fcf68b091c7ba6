package co.garrebex.remote.vizio.data.remoteConfig

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The limit dialog: its texts are keys into the multi_language config, and it shows every
 * stepsShowDialog-th time.
 */
@Serializable
data class DialogLimit(
    val title: String = "",
    @SerialName("background_url") val backgroundUrl: String = "",
    @SerialName("title_text_button") val titleTextButton: String = "",
    @SerialName("description_text_button") val descriptionTextButton: String = "",
    @SerialName("steps_show_dialog") val stepsShowDialog: Int = 0,
)

/**
 * A plan the limit dialog can sell; only an active one is offered.
 */
@Serializable
data class DialogLimitItem(val id: String, val productId: String, val isActive: Boolean = false)

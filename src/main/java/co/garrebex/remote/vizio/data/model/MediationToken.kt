package co.garrebex.remote.vizio.data.model

import com.google.gson.annotations.SerializedName

/**
 * The ad networks' publisher ids.
 */
data class MediationToken(
    @SerializedName("smaato_publisher_id") val smaatoPublisherId: String? = null,
    @SerializedName("verve_group_token") val verveGroupToken: String? = null,
)

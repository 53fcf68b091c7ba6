package co.garrebex.fluttv.service.vizio.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Body of the three pairing calls: start sends the name and id, pair and cancel send the id, the
 * challenge type, the answer and the token that start returned.
 */
@Keep
data class StartRequest(
    @SerializedName("DEVICE_NAME") val deviceName: String? = null,
    @SerializedName("DEVICE_ID") val deviceId: String,
    @SerializedName("CHALLENGE_TYPE") val challengeType: Int? = null,
    @SerializedName("RESPONSE_VALUE") val response: String? = null,
    @SerializedName("PAIRING_REQ_TOKEN") val pairingReqToken: Int? = null,
)

package co.garrebex.fluttv.service.vizio.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AppTypeFirmware(
    @SerializedName("app_type_payload") val appTypePayload: String,
    @SerializedName("firmwareMaximum") val firmwareMaximum: Any,
    @SerializedName("firmwareMinimum") val firmwareMinimum: Any
) {
    // The string form is labelled with the short type name "X".
    override fun toString(): String =
        "X(appTypePayload=$appTypePayload, firmwareMaximum=$firmwareMaximum, firmwareMinimum=$firmwareMinimum)"
}

package co.garrebex.fluttv.service.vizio.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as c_2

@Keep
data class AppTypeFirmware(
    @c_2("app_type_payload") val appTypePayload: String,
    @c_2("firmwareMaximum") val firmwareMaximum: Any,
    @c_2("firmwareMinimum") val firmwareMinimum: Any
) {
    // The string form is labelled with the short type name "X".
    override fun toString(): String =
        "X(appTypePayload=$appTypePayload, firmwareMaximum=$firmwareMaximum, firmwareMinimum=$firmwareMinimum)"
}

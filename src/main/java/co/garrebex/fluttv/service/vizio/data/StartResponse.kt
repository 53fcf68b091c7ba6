/*
 * Models the reply to a pairing start call, which holds an ITEM and a STATUS.
 */
package co.garrebex.fluttv.service.vizio.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class StartResponse(
    @SerializedName("ITEM") val ITEM: ITEM,
    @SerializedName("STATUS") val STATUS: STATUS
)

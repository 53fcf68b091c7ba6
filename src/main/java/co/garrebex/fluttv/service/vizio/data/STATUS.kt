/*
 * Gson model of a response status: the RESULT string and an optional DETAIL.
 */
package co.garrebex.fluttv.service.vizio.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class STATUS(
    @SerializedName("RESULT") val result: String,
    @SerializedName("DETAIL") val detail: String? = null,
)

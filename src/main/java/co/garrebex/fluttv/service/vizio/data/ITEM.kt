/*
 * Gson model carrying the pairing request token under the JSON key PAIRINGREQTOKEN.
 */
package co.garrebex.fluttv.service.vizio.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ITEM(@SerializedName("PAIRINGREQTOKEN") val PAIRINGREQTOKEN: Int)

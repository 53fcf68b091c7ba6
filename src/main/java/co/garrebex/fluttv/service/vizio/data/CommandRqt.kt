package co.garrebex.fluttv.service.vizio.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CommandRqt(@SerializedName("KEYLIST") val keyList: MutableList<KeyList>)

/**
 * One key: the action (KEYPRESS), the code and the code set it belongs to.
 */
@Keep
data class KeyList(
    @SerializedName("ACTION") val action: String,
    @SerializedName("CODE") val code: Int,
    @SerializedName("CODESET") val codeSet: Int,
)

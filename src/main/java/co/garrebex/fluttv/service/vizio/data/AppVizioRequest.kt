package co.garrebex.fluttv.service.vizio.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AppVizioRequest(@SerializedName("VALUE") val value: AppValue)

/**
 * The app to launch, as an availability entry's app_type_payload spells it.
 */
@Keep
data class AppValue(
    @SerializedName("NAME_SPACE") val nameSpace: Int? = null,
    @SerializedName("APP_ID") val appId: String? = null,
    @SerializedName("MESSAGE") val message: String? = null,
)

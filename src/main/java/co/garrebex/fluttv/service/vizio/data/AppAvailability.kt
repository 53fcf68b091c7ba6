/*
 * Gson models for app-availability JSON; @SerializedName fixes each key, and @Keep keeps the
 * classes for reflection.
 */
package co.garrebex.fluttv.service.vizio.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * An app of assets/vizio_apps_availability.json: its launch payloads per chipset.
 */
@Keep
data class AppAvailability(
    @SerializedName("id") val id: String,
    @SerializedName("chipsets") val chipsets: Chipsets? = null,
)

@Keep
data class Chipsets(@SerializedName("x") val x: List<AppTypeFirmware>? = null)

@Keep
data class MobileAppInfo(@SerializedName("appIconImageUrl") val appIconImageUrl: String)

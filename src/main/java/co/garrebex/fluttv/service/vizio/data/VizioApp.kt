/*
 * Holds an app entry whose SerializedName keys match its JSON fields, and maps it to the community
 * Channel and TVApp types, each built from id, name and the mobileAppInfo icon URL.
 */
package co.garrebex.fluttv.service.vizio.data

import androidx.annotation.Keep

import co.garrebex.fluttv.community.Channel
import co.garrebex.fluttv.community.Community

import com.google.gson.annotations.SerializedName

@Keep
data class VizioApp(
    @SerializedName("country") val country: List<String>,
    @SerializedName("id") val id: String,
    @SerializedName("mobileAppInfo") val mobileAppInfo: MobileAppInfo,
    @SerializedName("name") val name: String
)

fun VizioApp.toChannel(): Channel = Channel(id, name, mobileAppInfo.appIconImageUrl)

/**
 * The fourth TVApp argument is always passed as null here.
 */
fun VizioApp.toTVApp(): Community.TVApp = Community.TVApp(
    id,
    name,
    mobileAppInfo.appIconImageUrl,
    null
)

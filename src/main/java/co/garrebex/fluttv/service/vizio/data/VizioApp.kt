package co.garrebex.fluttv.service.vizio.data

import androidx.annotation.Keep

import co.garrebex.fluttv.community.Channel
import co.garrebex.fluttv.community.Community

import com.google.gson.annotations.SerializedName as c_2

@Keep
data class VizioApp(
    @c_2("country") val country: List<String>,
    @c_2("id") val id: String,
    @c_2("mobileAppInfo") val mobileAppInfo: MobileAppInfo,
    @c_2("name") val name: String
)

/**
 * Country is dropped; the icon URL comes from the nested mobileAppInfo.
 */
fun VizioApp.toChannel(): Channel = Channel(id, name, mobileAppInfo.appIconImageUrl)

/**
 * The fourth argument is always null here.
 */
fun VizioApp.toTVApp(): Community.TVApp = Community.TVApp(
    id,
    name,
    mobileAppInfo.appIconImageUrl,
    null
)

package co.garrebex.fluttv.service.vizio.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as c_2

/**
 * Keep stops shrinking from removing or renaming this class, so the names on its fields still
 * match the payload keys.
 */
@Keep
data class StartResponse(
    @c_2("ITEM") val ITEM: ITEM,
    @c_2("STATUS") val STATUS: STATUS
)

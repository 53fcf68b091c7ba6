package co.garrebex.fluttv.service.vizio.data

import androidx.annotation.Keep

import j8.c_2

/**
 * Keep stops shrinking from removing or renaming this class, so the names on its fields still
 * match the payload keys.
 */
@Keep
data class StartResponse(
    @c_2("ITEM") val iTEM: ITEM,
    @c_2("STATUS") val sTATUS: STATUS
)

/*
 * Serializable saved device with its address, token and name; mac and networkType fall back to
 * defaults when the input omits them.
 */
package co.garrebex.fluttv.service.samsung.data

import kotlinx.serialization.Serializable

@Serializable
data class SavedDevice(
    val address: String,
    val token: String,
    val deviceName: String,
    val mac: String = "",
    val networkType: String = ""
)

/*
 * A kotlinx-serializable record of one device's address, token and name; mac and networkType may
 * be omitted when constructing or decoding.
 */
package co.garrebex.remote.vizio.remotewidget

import kotlinx.serialization.Serializable

@Serializable
data class SavedDevice(
    val address: String,
    val token: String,
    val deviceName: String,
    val mac: String = "",
    val networkType: String = ""
)

/*
 * Reads the current Wi-Fi IPv4 address and returns it as a dotted string.
 */
package co.garrebex.remote.vizio.util

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiManager
import android.text.format.Formatter

object  Network  {

    @SuppressLint("ServiceCast")
    fun getIpAddress(context: Context): String {
        val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val connectionInfo = wifiManager.connectionInfo
        // The address is held as an int, which formatIpAddress turns into text.
        return Formatter.formatIpAddress(connectionInfo.ipAddress)
    }
}

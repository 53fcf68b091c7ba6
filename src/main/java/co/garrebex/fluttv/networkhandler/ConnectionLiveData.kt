/*
 * Keeps a LiveData Boolean that tracks whether the device has network connectivity, only while it
 * has active observers. When it becomes active it posts the current state once, then registers a
 * callback that posts true or false as cellular or Wi-Fi networks come and go. When it becomes
 * inactive it unregisters that callback.
 */
package co.garrebex.fluttv.networkhandler

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.LiveData

class ConnectionLiveData(private val context: Context) : LiveData<Boolean>() {

  /**
   * The same callback object is built once and passed to both register and unregister, because
   * unregistering needs the exact instance that was registered.
   */
  private var networkCallback = createNetworkCallback()

  private val networkReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      updateConnection()
    }
  }

  /**
   * These callbacks arrive off the main thread, so postValue is used instead of setValue to hand
   * the value to observers.
   */
  private fun createNetworkCallback() =
    object : ConnectivityManager.NetworkCallback() {
      override fun onAvailable(network: Network) {
        postValue(true)
      }

      override fun onLost(network: Network) {
        postValue(false)
      }
    }

  private fun registerNetworkCallback() {
    val connectivityManager =
      context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // Adding two transport types makes the request match a network that has either cellular or
    // Wi-Fi.
    val builder = NetworkRequest.Builder().apply {
      addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
      addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    }
    connectivityManager.registerNetworkCallback(builder.build(), networkCallback)
  }

  private fun unregisterNetworkCallback() {
    val connectivityManager =
      context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    connectivityManager.unregisterNetworkCallback(networkCallback)
  }

  private fun updateConnection() {
    val activeNetworkInfo =
      (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
    // When there is no active network the info is null, so the comparison with true posts false.
    postValue(activeNetworkInfo?.isConnectedOrConnecting == true)
  }

  /**
   * The current state is posted first, so observers get a value before the first callback fires.
   */
  override fun onActive() {
    updateConnection()
    registerNetworkCallback()
  }

  override fun onInactive() {
    unregisterNetworkCallback()
  }
}

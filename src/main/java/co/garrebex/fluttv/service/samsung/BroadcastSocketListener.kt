/*
 * Handles the outcome of a websocket held in a shared reference. On error it logs and closes the
 * socket, and on success it sends one launch command and then closes.
 */
package co.garrebex.fluttv.service.samsung

import websocket.SocketClient
import android.util.Log
import kotlin.jvm.internal.Ref

class BroadcastSocketListener(
    private val socket: Ref.ObjectRef<SocketClient?>,
    private val url: String
) : SamsungRepository.SocketListener {
    override fun onError(ex: Exception?) {
        Log.e("SamsungRepository", "connectBroadcast : ${ex?.message}", ex)
        socket.element?.close()
    }

    override fun onSuccess() {
        // Asks the host to natively launch org.tizen.browser, with url passed as its metaTag.
        val serviceCommand =
            "{\"method\":\"ms.channel.emit\",\"params\":{\"event\": \"ed.apps.launch\", \"to\":\"host\", \"data\":{\"appId\":\"org.tizen.browser\",\"action_type\":\"NATIVE_LAUNCH\",\"metaTag\":\"$url\"}}}"
        socket.element?.send(serviceCommand)
        socket.element?.close()
    }
}

/*
 * A websocket client that passes only two events to its SocketListener. A text frame containing
 * ms.channel.connect calls onSuccess, and an exception calls onError. Open, binary, ping, pong and
 * close events are ignored.
 */
package co.garrebex.fluttv.service.samsung

import websocket.SocketClient
import java.net.URI

class ListeningSocketClient(
    private val listener : SamsungRepository.SocketListener,
    uri : URI?,
) : SocketClient(uri)
{
    override fun onOpen() {

    }

    override fun onTextReceived(message: String?) {
        if (message?.contains("ms.channel.connect") == true)
            listener.onSuccess()
    }

    override fun onBinaryReceived(data: ByteArray?) {
    }

    override fun onPingReceived(data: ByteArray?) {
    }

    override fun onPongReceived(data: ByteArray?) {
    }

    override fun onException(e: Exception?) {
        listener.onError(e)
    }

    override fun onCloseReceived() {
    }

}

/*
 * Relays a Boolean result to an optional callback: success always reports TRUE, and an error first
 * sends an error event over an open socket and closes the sink.
 */
package player.tv;

import events.ErrorEvent;

import messaging.MessageSink;

import socket.SocketClient;

public final class StopCallback implements Callback {
    public final TvPlayer player;
    public final Callback callback;

    public StopCallback(TvPlayer player, Callback callback) {
        this.player = player;
        this.callback = callback;
    }

    @Override
    public final void onError(ErrorInfo error) {
        Channel channel = TvPlayer.channel;
        MessageSink sink = channel.sink;
        if (sink != null && ((SocketClient) sink.socket).isOpen()) {
            sink.send(new ErrorEvent(channel, 11));
            sink.close();
        }

        player.getClass();
        Callback cb = callback;
        if (cb != null) {
            cb.onError(error);
        }
    }

    @Override
    public final void onSuccess(Object arg) {
        // The argument must be a Boolean or the cast throws; its value is ignored.
        Boolean ignored = (Boolean) arg;
        player.getClass();
        Callback cb = callback;
        if (cb != null) {
            cb.onSuccess(Boolean.TRUE);
        }
    }
}

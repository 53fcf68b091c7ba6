/*
 * Finishes the recheck that ContentCheckCallback starts when matching content is not yet playable.
 * On success it tags that callback's pending message with the change sub-event and player type,
 * then publishes it on the shared TvPlayer channel. On error it sends an error event over an open
 * socket, closes the sink, and passes the error on.
 */
package player.tv;

import androidx.datastore.preferences.protobuf.T;

import events.ErrorEvent;

import messaging.MessageSink;

import org.json.JSONObject;

import socket.SocketClient;

public final class ContentChangeCallback implements Callback {
    public final ContentCheckCallback state;

    public ContentChangeCallback(ContentCheckCallback state) {
        this.state = state;
    }

    @Override
    public final void onError(ErrorInfo error) {
        Channel channel = TvPlayer.channel;
        MessageSink sink = channel.sink;
        // Only an open socket gets the error event and the close; a closed or absent sink is left
        // alone.
        if (sink != null && ((SocketClient) sink.socket).isOpen()) {
            sink.send(new ErrorEvent(channel, 11));
            sink.close();
        }

        ContentCheckCallback state = this.state;
        TvPlayer player = state.player;
        player.getClass();
        Callback cb = state.callback;
        if (cb != null) {
            cb.onError(error);
        }
    }

    @Override
    public final void onSuccess(Object arg) {
        Boolean ignored = (Boolean) arg;
        ContentCheckCallback state = this.state;
        TvPlayer player = state.player;
        JSONObject message = state.message;

        player.getClass();

        // If tagging fails, nothing is published and the callback gets neither result.
        try {
            message.put("subEvent", "CHANGEPLAYINGCONTENT");
            message.put("playerType", T.D(player.playerType));
        } catch (Exception e) {
            player.getClass();
            return;
        }

        TvPlayer.channel.publish(message, "playerContentChange");
        Callback cb = state.callback;
        if (cb != null) {
            cb.onSuccess(Boolean.TRUE);
        }
    }
}

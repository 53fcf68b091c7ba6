// Stand-in for the Samsung Smart View SDK (not served here): only the members the Samsung path calls.
// A player talks to the TV's media-player channel (a WebSocket on port 8001): it asks the TV to
// play a content URI and reports the TV's player events to its listener.
package player.tv;

import android.net.Uri;
import android.util.Base64;
import java.nio.charset.StandardCharsets;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import org.json.JSONObject;

public class TvPlayer {
    /** Receives the TV's player events: the event name and its data. */
    public interface EventListener {
        void onEvent(String event, JSONObject data);
    }

    public final TvService service;
    public final Uri uri;
    public final String contentId;
    private WebSocket socket;
    private EventListener listener;

    public TvPlayer(TvService service, Uri uri, String contentId) {
        this.service = service;
        this.uri = uri;
        this.contentId = contentId;
    }

    public void setEventListener(EventListener listener) { this.listener = listener; }

    /** Opens the channel and asks the TV to play; the callback hears whether the TV took it. */
    public void playContent(String playerType, Uri content, String title, Uri thumbnail, Callback<Boolean> callback) {
        String name = Base64.encodeToString(contentId.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        String url = "http://" + service.uri.getHost() + ":8001/api/v2/channels/samsung.default.media.player?name=" + name;
        socket = new OkHttpClient().newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                JSONObject data = new JSONObject();
                JSONObject message = new JSONObject();
                try {
                    data.put("playerType", playerType);
                    data.put("uri", content.toString());
                    data.put("title", title);
                    data.put("thumbnailUrl", thumbnail == null ? "" : thumbnail.toString());
                    message.put("method", "ms.channel.emit");
                    message.put("params", new JSONObject().put("event", "playerContentChange").put("to", "host").put("data", data));
                } catch (Exception ignored) {
                }
                callback.onSuccess(webSocket.send(message.toString()));
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                try {
                    JSONObject message = new JSONObject(text);
                    EventListener l = listener;
                    if (l != null) l.onEvent(message.optString("event"), message.optJSONObject("data"));
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                callback.onError(new ErrorInfo(-1, "Player channel failed", String.valueOf(t.getMessage())));
            }
        });
    }

    public void disconnect() {
        if (socket != null) socket.close(1000, null);
        socket = null;
    }
}

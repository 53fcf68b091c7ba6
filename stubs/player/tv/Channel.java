// Stand-in for the Samsung Smart View SDK (not served here): only the members the Samsung path calls.
package player.tv;

import android.net.Uri;
import java.util.Map;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONObject;

/** An app channel on a TV; a method call goes to the TV's REST API as a JSON POST. */
public final class Channel {
    public final TvService service;
    public final Uri uri;
    public final String id;
    public final boolean isMobile;

    public Channel(TvService service, Uri uri, String id) {
        this.service = service;
        this.uri = uri;
        this.id = id;
        this.isMobile = uri != null && "http".equals(uri.getScheme());
    }

    public void invokeMethod(String method, Map<String, String> params, Callback<Boolean> callback) {
        new Thread(() -> {
            JSONObject body = new JSONObject();
            try {
                body.put("method", method);
                body.put("params", new JSONObject(params));
            } catch (Exception ignored) {
            }
            Request request = new Request.Builder().url(service.uri.toString() + "applications/" + id)
                    .post(RequestBody.create(body.toString(), MediaType.get("application/json"))).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                callback.onSuccess(response.isSuccessful());
            } catch (Exception e) {
                callback.onError(new ErrorInfo(-1, "Request failed", String.valueOf(e.getMessage())));
            }
        }, "smartview-channel").start();
    }
}

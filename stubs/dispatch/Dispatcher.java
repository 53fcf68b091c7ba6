// Stand-in for the Samsung Smart View SDK (not served here): only the members the Samsung path calls.
package dispatch;

import android.net.Uri;
import callbacks.ResponseCallback;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.json.JSONObject;
import player.tv.ErrorInfo;
import player.tv.TvService;

/** Reads a TV's service description (GET on its REST URI) and reports the TvService. */
public final class Dispatcher {
    public static void dispatch(Uri uri, int timeout, ResponseCallback response) {
        new Thread(() -> {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(uri.toString()).openConnection();
                c.setConnectTimeout(timeout);
                c.setReadTimeout(timeout);
                String text;
                try (InputStream in = c.getInputStream()) {
                    text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                JSONObject json = new JSONObject(text);
                JSONObject device = json.optJSONObject("device");
                Map<String, Object> supported = new HashMap<>();
                JSONObject support = json.optJSONObject("isSupport");
                if (support != null) {
                    for (Iterator<String> it = support.keys(); it.hasNext(); ) {
                        String k = it.next();
                        supported.put(k, support.get(k));
                    }
                }
                TvService service = new TvService(json.optString("id"), json.optString("version"), json.optString("name"),
                        device != null ? device.optString("type") : json.optString("type"), supported, uri);
                response.callback.onSuccess(service);
            } catch (Exception e) {
                response.callback.onError(new ErrorInfo(-1, "Unable to reach the TV", String.valueOf(e.getMessage())));
            }
        }, "smartview-request").start();
    }
}

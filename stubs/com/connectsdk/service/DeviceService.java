// Stand-in for Connect SDK (not served here): only the members this project calls. A service
// passes each capability call on to the device as POST http://<ip>:<port>/connectsdk/<call> with a
// JSON body and hands the device's JSON "result" (or "error") back to the listener; the device
// keeps the state (volume, play state, position).
package com.connectsdk.service;

import com.connectsdk.core.AppInfo;
import com.connectsdk.core.MediaInfo;
import com.connectsdk.core.TextInputStatusInfo;
import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.PowerControl;
import com.connectsdk.service.capability.TVControl;
import com.connectsdk.service.capability.TextInputControl;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.WebAppLauncher;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.command.ServiceSubscription;
import com.connectsdk.service.sessions.LaunchSession;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every service here implements every capability interface, so a device's getCapability hands back
 * its first service whatever its type; in the SDK each service class implements only the
 * capabilities its protocol supports.
 */
public class DeviceService implements KeyControl, VolumeControl, MediaControl, MediaPlayer, Launcher,
        TVControl, PowerControl, TextInputControl, WebAppLauncher {

    public enum PairingType { NONE, FIRST_SCREEN, PIN_CODE, MIXED }

    /** What the owning device hears from its service. */
    public interface DeviceServiceListener {
        void onConnectionSuccess(DeviceService service);
        void onPairingRequired(DeviceService service, PairingType pairingType);
        void onConnectionFailure(DeviceService service, ServiceCommandError error);
        void onDisconnect(DeviceService service);
    }

    private static final ExecutorService CALLS = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "connectsdk-call");
        t.setDaemon(true);
        return t;
    });
    private static final ScheduledExecutorService POLL = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "connectsdk-poll");
        t.setDaemon(true);
        return t;
    });

    protected final String ipAddress;
    protected final int port;
    private DeviceServiceListener listener;
    private boolean connected;
    private PairingType pairingType = PairingType.NONE;
    private final com.connectsdk.service.config.ServiceDescription serviceDescription = new com.connectsdk.service.config.ServiceDescription();

    public DeviceService(String ipAddress, int port) {
        this.ipAddress = ipAddress;
        this.port = port;
    }

    /** Rebuilds a service from its toJSONObject form. */
    public static DeviceService getService(JSONObject json) {
        try {
            Class<?> type = Class.forName("com.connectsdk.service." + json.getString("class"));
            return (DeviceService) type.getConstructor(String.class, int.class)
                    .newInstance(json.getString("ipAddress"), json.getInt("port"));
        } catch (Exception e) {
            return null;
        }
    }

    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("class", getServiceName());
            json.put("ipAddress", ipAddress);
            json.put("port", port);
        } catch (Exception ignored) {
        }
        return json;
    }

    public com.connectsdk.service.config.ServiceDescription getServiceDescription() { return serviceDescription; }

    /**
     * Gives the class's simple name, such as DLNAService, which getService needs to rebuild the
     * class; in the SDK a service's name is its service ID.
     */
    public String getServiceName() { return getClass().getSimpleName(); }

    public String getIpAddress() { return ipAddress; }

    public int getPort() { return port; }

    public void setListener(DeviceServiceListener listener) { this.listener = listener; }

    public void setPairingType(PairingType pairingType) { this.pairingType = pairingType; }

    public boolean isConnected() { return connected; }

    /** Asks the device to connect; the device answers "ready" or names the pairing it needs. */
    public void connect() {
        JSONObject params = params("pairingType", pairingType.name());
        send("connect", params, result -> result, new ResponseListener<Object>() {
            @Override
            public void onSuccess(Object result) {
                String pairing = result instanceof JSONObject ? ((JSONObject) result).optString("pairing", "") : "";
                if (!pairing.isEmpty() && listener != null) {
                    listener.onPairingRequired(DeviceService.this, PairingType.valueOf(pairing));
                } else {
                    connected = true;
                    if (listener != null) listener.onConnectionSuccess(DeviceService.this);
                }
            }

            @Override
            public void onError(ServiceCommandError error) {
                if (listener != null) listener.onConnectionFailure(DeviceService.this, error);
            }
        });
    }

    public void sendPairingKey(String key) {
        send("pair", params("key", key), result -> result, new ResponseListener<Object>() {
            @Override
            public void onSuccess(Object result) {
                connected = true;
                if (listener != null) listener.onConnectionSuccess(DeviceService.this);
            }

            @Override
            public void onError(ServiceCommandError error) {
                if (listener != null) listener.onConnectionFailure(DeviceService.this, error);
            }
        });
    }

    public void disconnect() {
        boolean was = connected;
        connected = false;
        send("disconnect", new JSONObject(), result -> result, null);
        if (was && listener != null) listener.onDisconnect(this);
    }

    // ---- the device call
    protected static JSONObject params(Object... pairs) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < pairs.length; i += 2) json.put((String) pairs[i], pairs[i + 1]);
        } catch (Exception ignored) {
        }
        return json;
    }

    protected <T> void send(String call, JSONObject params, Function<Object, T> convert, ResponseListener<T> l) {
        CALLS.execute(() -> {
            try {
                Object result = post(call, params);
                if (l != null) l.onSuccess(convert.apply(result));
            } catch (ServiceCommandError e) {
                if (l != null) l.onError(e);
            } catch (Exception e) {
                if (l != null) l.onError(new ServiceCommandError(0, String.valueOf(e.getMessage()), null));
            }
        });
    }

    private Object post(String call, JSONObject params) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + ipAddress + ":" + port + "/connectsdk/" + call).openConnection();
        c.setConnectTimeout(3000);
        c.setReadTimeout(10000);
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(params.toString().getBytes(StandardCharsets.UTF_8));
        }
        int code = c.getResponseCode();
        InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
        String text = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        JSONObject reply = text.isEmpty() ? new JSONObject() : new JSONObject(text);
        if (code >= 400 || reply.has("error")) {
            throw new ServiceCommandError(code, reply.optString("error", "HTTP " + code), reply);
        }
        return reply.opt("result");
    }

    private static Long asLong(Object o) { return o instanceof Number ? ((Number) o).longValue() : null; }

    private void call(String name, ResponseListener<Object> l) { send(name, new JSONObject(), r -> r, l); }

    // ---- KeyControl
    @Override public void up(ResponseListener<Object> l) { call("key/up", l); }
    @Override public void down(ResponseListener<Object> l) { call("key/down", l); }
    @Override public void left(ResponseListener<Object> l) { call("key/left", l); }
    @Override public void right(ResponseListener<Object> l) { call("key/right", l); }
    @Override public void ok(ResponseListener<Object> l) { call("key/ok", l); }
    @Override public void back(ResponseListener<Object> l) { call("key/back", l); }
    @Override public void home(ResponseListener<Object> l) { call("key/home", l); }
    @Override public void sendKeyCode(KeyCode keyCode, ResponseListener<Object> l) { call("key/" + keyCode.name(), l); }

    // ---- VolumeControl
    @Override public void volumeUp(ResponseListener<Object> l) { call("volume/up", l); }
    @Override public void volumeDown(ResponseListener<Object> l) { call("volume/down", l); }
    @Override public void setVolume(float volume, ResponseListener<Object> l) { send("volume/set", params("volume", (double) volume), r -> r, l); }
    @Override public void getVolume(VolumeListener l) { send("volume/get", new JSONObject(), r -> r instanceof Number ? ((Number) r).floatValue() : null, l); }
    @Override public void setMute(boolean isMute, ResponseListener<Object> l) { send("mute/set", params("mute", isMute), r -> r, l); }
    @Override public void getMute(MuteListener l) { send("mute/get", new JSONObject(), r -> Boolean.TRUE.equals(r), l); }

    // ---- MediaControl
    @Override public void play(ResponseListener<Object> l) { call("media/play", l); }
    @Override public void pause(ResponseListener<Object> l) { call("media/pause", l); }
    @Override public void stop(ResponseListener<Object> l) { call("media/stop", l); }
    @Override public void rewind(ResponseListener<Object> l) { call("media/rewind", l); }
    @Override public void fastForward(ResponseListener<Object> l) { call("media/fastForward", l); }
    @Override public void seek(long position, ResponseListener<Object> l) { send("media/seek", params("position", position), r -> r, l); }
    @Override public void getDuration(DurationListener l) { send("media/duration", new JSONObject(), DeviceService::asLong, l); }
    @Override public void getPosition(PositionListener l) { send("media/position", new JSONObject(), DeviceService::asLong, l); }
    @Override public void getPlayState(PlayStateListener l) {
        send("media/playState", new JSONObject(), r -> PlayStateStatus.valueOf(String.valueOf(r)), l);
    }

    /** Polls the play state and reports each change. */
    @Override
    public ServiceSubscription<PlayStateListener> subscribePlayState(PlayStateListener l) {
        final PlayStateStatus[] last = {null};
        final int[] media = {launched};
        ScheduledFuture<?> task = POLL.scheduleWithFixedDelay(() -> getPlayState(new PlayStateListener() {
            @Override
            public void onSuccess(PlayStateStatus state) {
                // A change, or the first state of newly launched media.
                if (state != last[0] || media[0] != launched) {
                    last[0] = state;
                    media[0] = launched;
                    l.onSuccess(state);
                }
            }

            @Override
            public void onError(ServiceCommandError error) {
            }
        }), 0, 500, TimeUnit.MILLISECONDS);
        return () -> task.cancel(false);
    }

    // ---- MediaPlayer
    /** Media launched so far; a play state subscription reports the state of each new one. */
    private volatile int launched;

    private void launchMedia(String call, MediaInfo info, boolean loop, LaunchListener l) {
        JSONObject p = params("url", info.getUrl(), "mimeType", info.getMimeType(), "title", info.getTitle(),
                "description", info.getDescription(), "loop", loop,
                "icon", info.getImages().isEmpty() ? null : info.getImages().get(0).getUrl());
        send(call, p, r -> {
            launched++;
            return new MediaLaunchObject(new LaunchSession(String.valueOf(r), this), this);
        }, l);
    }

    @Override public void playMedia(MediaInfo info, boolean shouldLoop, LaunchListener l) { launchMedia("media/launch", info, shouldLoop, l); }
    @Override public void displayImage(MediaInfo info, LaunchListener l) { launchMedia("media/launch", info, false, l); }
    @Override public void closeMedia(LaunchSession session, ResponseListener<Object> l) { send("media/close", params("session", session.getAppId()), r -> r, l); }

    // ---- Launcher
    @Override public void launchApp(String appId, AppLaunchListener l) { send("app/launch", params("id", appId), r -> new LaunchSession(appId, this), l); }
    @Override public void launchYouTube(String contentId, float startTime, AppLaunchListener l) { send("app/launch", params("id", "YouTube", "contentId", contentId, "startTime", (double) startTime), r -> new LaunchSession("YouTube", this), l); }
    @Override public void launchBrowser(String url, AppLaunchListener l) { send("app/browser", params("url", url), r -> new LaunchSession("browser", this), l); }
    @Override public void closeApp(LaunchSession session, ResponseListener<Object> l) { send("app/close", params("id", session.getAppId()), r -> r, l); }

    @Override
    public void getAppList(AppListListener l) {
        send("app/list", new JSONObject(), r -> {
            List<AppInfo> apps = new ArrayList<>();
            JSONArray array = (JSONArray) r;
            for (int i = 0; i < array.length(); i++) {
                JSONObject app = array.optJSONObject(i);
                apps.add(new AppInfo(app.optString("id"), app.optString("name"), app));
            }
            return apps;
        }, l);
    }

    // ---- WebAppLauncher
    @Override public void sendMessage(String message, ResponseListener<Object> l) { send("webapp/message", params("message", message), r -> r, l); }

    // ---- TVControl, PowerControl, TextInputControl
    @Override public void channelUp(ResponseListener<Object> l) { call("channel/up", l); }
    @Override public void channelDown(ResponseListener<Object> l) { call("channel/down", l); }
    @Override public void set3DEnabled(boolean enabled, ResponseListener<Object> l) { send("3d/set", params("enabled", enabled), r -> r, l); }
    @Override public void powerOff(ResponseListener<Object> l) { call("power/off", l); }
    @Override public void sendText(String input) { send("text/send", params("text", input), r -> r, null); }
    @Override
    public ServiceSubscription<TextInputStatusListener> subscribeTextInputStatus(TextInputStatusListener l) {
        // Asks for the focus state once and returns a subscription whose cancel does nothing; in
        // the SDK, where a service supports it, this subscription keeps reporting each change in
        // keyboard focus.
        send("text/status", new JSONObject(), r -> new TextInputStatusInfo(Boolean.TRUE.equals(r)), l);
        return () -> { };
    }
}

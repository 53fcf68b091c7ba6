// Stand-in for the WebSocket client library the Samsung socket code uses (not served here): only
// the members it calls, handing the connection on to OkHttp's WebSocket.
package tech.gusavila92.websocketclient;

import java.net.URI;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

public abstract class WebSocketClient {
    private final URI uri;
    private int connectTimeout = 10_000;
    private int readTimeout = 0;
    private long reconnectDelay = -1;
    private SSLSocketFactory sslSocketFactory;
    private volatile WebSocket socket;
    private volatile boolean closed;

    public WebSocketClient(URI uri) { this.uri = uri; }

    public abstract void onOpen();
    public abstract void onTextReceived(String message);
    public abstract void onBinaryReceived(byte[] data);
    /**
     * This stub never calls onPingReceived or onPongReceived, because OkHttp answers pings itself
     * and its WebSocketListener has no callback for ping or pong frames, while the library calls
     * these methods when such frames arrive.
     */
    public abstract void onPingReceived(byte[] data);
    public abstract void onPongReceived(byte[] data);
    public abstract void onException(Exception e);
    public abstract void onCloseReceived();

    public void setConnectTimeout(int millis) { connectTimeout = millis; }

    public void setReadTimeout(int millis) { readTimeout = millis; }

    public void enableAutomaticReconnection(long delayMillis) { reconnectDelay = delayMillis; }

    /** The connection then accepts the server's certificate as the given factory does. */
    public void setSSLSocketFactory(SSLSocketFactory factory) { sslSocketFactory = factory; }

    public void connect() {
        closed = false;
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS);
        if (sslSocketFactory != null) {
            builder.sslSocketFactory(sslSocketFactory, new X509TrustManager() {
                @Override public void checkClientTrusted(X509Certificate[] chain, String authType) {}
                @Override public void checkServerTrusted(X509Certificate[] chain, String authType) {}
                @Override public X509Certificate[] getAcceptedIssuers() { return new X509Certificate[0]; }
            }).hostnameVerifier((host, session) -> true);
        }
        String url = uri.toString().replaceFirst("^wss:", "https:").replaceFirst("^ws:", "http:");
        socket = builder.build().newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override public void onOpen(WebSocket webSocket, Response response) { WebSocketClient.this.onOpen(); }
            @Override public void onMessage(WebSocket webSocket, String text) { onTextReceived(text); }
            @Override public void onMessage(WebSocket webSocket, ByteString bytes) { onBinaryReceived(bytes.toByteArray()); }
            @Override public void onClosed(WebSocket webSocket, int code, String reason) { onCloseReceived(); }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                onException(t instanceof Exception ? (Exception) t : new Exception(t));
                if (!closed && reconnectDelay >= 0) {
                    new Thread(() -> {
                        try {
                            Thread.sleep(reconnectDelay);
                        } catch (InterruptedException e) {
                            return;
                        }
                        if (!closed) connect();
                    }, "websocket-reconnect").start();
                }
            }
        });
    }

    public void send(String message) {
        WebSocket s = socket;
        if (s != null) s.send(message);
    }

    public void close() {
        closed = true;
        WebSocket s = socket;
        if (s != null) s.close(1000, null);
    }
}

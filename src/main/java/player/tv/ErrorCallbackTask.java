/*
 * Turns a failure into an ErrorInfo and hands it to the listener held by a ResponseCallback;
 * params, when present, take precedence over the HTTP result.
 */
package player.tv;

import callbacks.ResponseCallback;

import http.HttpResult;

import java.util.Map;

public final class ErrorCallbackTask implements Runnable {
    public final ResponseCallback callback;
    public final Map params;
    public final long code;
    public final HttpResult response;

    public ErrorCallbackTask(ResponseCallback callback, Map params, long code, HttpResult response) {
        this.callback = callback;
        this.params = params;
        this.code = code;
        this.response = response;
    }

    @Override
    public final void run() {
        ErrorInfo error;
        if (params != null) {
            String name = (String) params.get("name");
            // A missing name defaults to "error", so params {message: "busy"} with code 7 give
            // ErrorInfo(7, "error", "busy").
            if (name == null) {
                name = "error";
            }
            String message = (String) params.get("message");
            error = new ErrorInfo(code, name, message);
        } else {
            // Without params the response must be non-null.
            HttpResult r = response;
            r.getClass();
            error = new ErrorInfo(r.statusCode, "http error", r.statusMessage);
        }
        ((Callback) callback.listener).onError(error);
    }
}

// Stand-in for the Samsung Smart View SDK (not served here): only the members the Samsung path calls.
package callbacks;

import player.tv.Callback;
import player.tv.RequestOptions;

/** What a request reports to: the caller's callback. */
public final class ResponseCallback {
    public final int kind;
    public final Callback callback;
    public final RequestOptions options;

    public ResponseCallback(int kind, Callback callback, RequestOptions options) {
        this.kind = kind;
        this.callback = callback;
        this.options = options;
    }
}

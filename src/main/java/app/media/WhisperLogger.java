/*
 * One boolean flag drives every answer: both policy checks return it, debug logging happens only
 * when it is set, and the child lookup goes through node.a() when it is set. Error, warning and
 * info messages are always written under one fixed tag, with the caller's tag and message joined
 * by " - ".
 */
package app.media;

import android.util.Log;

import fb.v_2;

import java.util.Collection;

/**
 * Flag-driven implementation shared by the image policy answers, WhisperLink
 * log output and the child lookup.
 */
public final class WhisperLogger implements ImagePolicy, Hc.a_2, E4.e_2 {

    private static final String TAG = "WhisperLink";

    /**
     * Public and mutable; a change takes effect on the next call.
     */
    public boolean enabled;

    public WhisperLogger(boolean enabled) { this.enabled = enabled; }

    @Override
    public boolean isSupported() { return enabled; }

    @Override
    public boolean isCacheable(H3.g_2 response) { return enabled; }

    // Log output under the WhisperLink tag; debug output only when enabled.

    @Override public void e(String tag, String msg, Throwable error)       { Log.e(TAG, tag + " - " + msg, error); }
    @Override public void j(String tag, String msg, Exception ex)   { Log.w(TAG, tag + " - " + msg, ex);  }
    @Override public void n(String tag, String msg, Exception ex)      { Log.i(TAG, tag + " - " + msg, ex); }
    @Override public void q(String tag, String msg, Throwable error)     { if (enabled) { Log.d(TAG, tag + " - " + msg, error); } }

    @Override
    public Iterable w(Object obj) {
        // A null obj passes the cast and ends in the empty fallback.
        Ib.c_2 node = (Ib.c_2) obj;
        if (enabled) {
            // When enabled, children come from node.a() instead of the node itself; a null result
            // from a() also ends in the fallback.
            node = node != null ? node.a() : null;
        }
        if (node != null) {
            Collection collection = node.h();
            if (collection != null) {
                return collection;
            }
        }
        // Returned for a null node or a null child collection, so callers never get null from this
        // method.
        return v_2.a;
    }

    /**
     * With this constructor enabled stays false: both policy answers are false, debug output is
     * off and children come from the node itself.
     */
    public WhisperLogger() {}
}

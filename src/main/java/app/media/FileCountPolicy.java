package app.media;

import K3.h_2;

import android.os.SystemClock;

public final class FileCountPolicy implements ImagePolicy {

    public static y3.i_2 holder;

    public static final FileCountPolicy INSTANCE = new FileCountPolicy();

    /**
     * Rescans the directory listing every 30 calls or 30 seconds and caches the
     * result; allowed while it holds fewer than 800 entries.
     */
    @Override
    public boolean isSupported() {
        boolean safe;
        // The lock keeps the counter, the timestamp and the cached answer consistent across
        // threads.
        synchronized (h_2.a) {
            // This is a post-increment, so the value read is the previous count. After a reset,
            // the rescan comes on the 31st call.
            int passCount = h_2.c++;
            long now = SystemClock.uptimeMillis();
            if (passCount >= 30 || now > h_2.d + 30000) {
                h_2.c = 0;
                h_2.d = SystemClock.uptimeMillis();
                String[] entries = h_2.b.list();
                if (entries == null) {
                    // A failed listing counts as zero entries, so the answer becomes true.
                    entries = new String[0];
                }
                h_2.e = entries.length < 800;
            }
            safe = h_2.e;
        }
        return safe;
    }

    /**
     * Both dimensions must exceed 100; a dimension that is not an H3.a_2
     * counts as unbounded.
     */
    @Override
    public boolean isCacheable(H3.g_2 response) {
        ub.a_2 width = response.a;
        int reqW = width instanceof H3.a_2 ? ((H3.a_2) width).b : Integer.MAX_VALUE;
        ub.a_2 height = response.b;
        int reqH = height instanceof H3.a_2 ? ((H3.a_2) height).b : Integer.MAX_VALUE;
        // For example, width 200 with an unbounded height passes, while exactly 100 fails.
        return reqW > 100 && reqH > 100;
    }
}

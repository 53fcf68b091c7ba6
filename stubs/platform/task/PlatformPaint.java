// Stand-in for the Amazon remote-install (WhisperPlay) SDK, which is not served: only the members
// FireTVRemoteInstallService and FireTVRepository call. No install service is ever discovered here.
package platform.task;

import android.content.Context;

/** Binds discovery to the platform; there is no platform here, so nothing is found. */
public final class PlatformPaint {
    public static void bind(Context context, Object callback) {}

    public static void unbind(Object callback) {}
}

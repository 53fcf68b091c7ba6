/*
 * Static wrappers, each making one Android platform call with fixed arguments.
 */
package app.media;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.webkit.SafeBrowsingResponse;

import dalvik.system.DelegateLastClassLoader;

public abstract class SystemApis {

    // Option 2 is MediaMetadataRetriever.OPTION_CLOSEST_SYNC.
    public static Bitmap extractFrame(MediaMetadataRetriever metadataRetriever, int width, int height) {
        // Takes the frame at time 0, scaled to the given width and height.
        return metadataRetriever.getScaledFrameAtTime(0L, 2, width, height);
    }

    public static DelegateLastClassLoader createClassLoader(ClassLoader parent, String dexPath) {
        // A delegate-last loader looks for classes in dexPath before asking the parent.
        return new DelegateLastClassLoader(dexPath, parent);
    }

    public static void enableHardwareRendering(Activity activity) {
        // The only effect is setShowWhenLocked(true), which lets the activity show above the lock
        // screen.
        activity.setShowWhenLocked(true);
    }

    public static void showInterstitial(SafeBrowsingResponse response) {
        // The true argument lets the user opt into reporting from the interstitial.
        response.showInterstitial(true);
    }

    public static void empty() {}
}

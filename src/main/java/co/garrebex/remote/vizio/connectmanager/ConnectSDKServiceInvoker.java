/*
 * Defers a call to one of two static ConnectSDKService actions until invoke() runs. The
 * constructor captures a content Uri, a label, a uuid and the owning service, and the mode field
 * picks which action receives them.
 */
package co.garrebex.remote.vizio.connectmanager;

import android.net.Uri;

import sb.a_2;

public final class ConnectSDKServiceInvoker implements a_2 {
    @Override
    public final Object invoke() {
        // mode selects which ConnectSDKService action runs
        switch (this.mode) {
            case 0:  return ConnectSDKService.playPhoto(this.$contentUri, this.$label, this.$uuid, this.this$0);
            // Any mode other than 0 falls through to playLocalVideo, so mode 1 and mode 7 both
            // play a local video.
            default: return ConnectSDKService.playLocalVideo(this.$contentUri, this.$label, this.$uuid, this.this$0);
        }
    }
    public ConnectSDKServiceInvoker(Uri uri, String label, String uuid, ConnectSDKService connectSDKService, int mode) {
        this.mode = mode;
        this.$contentUri = uri;
        this.$label = label;
        this.$uuid = uuid;
        this.this$0 = connectSDKService;
    }

    public final Uri $contentUri;
    public final String $label;
    public final String $uuid;
    public final ConnectSDKService this$0;
    public final int mode;
}

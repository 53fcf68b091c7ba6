/*
 * A TvPlayer that also carries a photo listener; construction passes straight to TvPlayer.
 */
package player.tv;

import android.net.Uri;

import co.garrebex.fluttv.service.samsung.OnPhotoPlayerListener;

public final class PhotoPlayer extends TvPlayer {
    public OnPhotoPlayerListener photoListener;

    public PhotoPlayer(TvService service, Uri uri, String contentId) {
        super(service, uri, contentId);
    }
}

/*
 * A TvPlayer that also carries a video listener; construction passes straight to TvPlayer.
 */
package player.tv;

import android.net.Uri;

import co.garrebex.fluttv.service.samsung.OnVideoPlayerListener;

public final class VideoPlayer extends TvPlayer {
    public OnVideoPlayerListener videoListener;

    public VideoPlayer(TvService service, Uri uri, String contentId) {
        super(service, uri, contentId);
    }
}

/*
 * No-argument callback that passes the cast view model, the cast state and six media view models,
 * all captured at construction, to closeCastMedia and returns its result. It has no variant, so
 * every instance calls that one function with its own captured values.
 */
package co.garrebex.remote.vizio.ui.screen.cast.main.view;

import co.garrebex.remote.vizio.ui.screen.cast.main.viewmodel.CastState;
import co.garrebex.remote.vizio.ui.screen.cast.main.viewmodel.CastViewModel;
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.audio.AudioLocalViewModel;
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.image.ImageLocalViewModel;
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.video.VideoLocalViewModel;
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castimage.CastImageOnlineViewModel;
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castvideo.CastVideoViewModel;
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.iptv.IPTVViewModel;

public final class CastScreenSupplier implements sb.a_2 {
  public final CastViewModel castViewModel;

  public final CastState castState;

  public final AudioLocalViewModel audioLocalViewModel;

  public final VideoLocalViewModel videoLocalViewModel;

  public final ImageLocalViewModel imageLocalViewModel;

  public final CastVideoViewModel castVideoViewModel;

  public final IPTVViewModel iptvViewModel;

  public final CastImageOnlineViewModel castImageOnlineViewModel;

  /**
   * Parameters follow the order closeCastMedia takes them, so a new value needs the same slot in
   * both places.
   */
  public CastScreenSupplier(CastViewModel castViewModel, CastState castState,
      AudioLocalViewModel audioLocalViewModel, VideoLocalViewModel videoLocalViewModel,
      ImageLocalViewModel imageLocalViewModel, CastVideoViewModel castVideoViewModel,
      IPTVViewModel iptvViewModel, CastImageOnlineViewModel castImageOnlineViewModel) {
    this.castViewModel = castViewModel;
    this.castState = castState;
    this.audioLocalViewModel = audioLocalViewModel;
    this.videoLocalViewModel = videoLocalViewModel;
    this.imageLocalViewModel = imageLocalViewModel;
    this.castVideoViewModel = castVideoViewModel;
    this.iptvViewModel = iptvViewModel;
    this.castImageOnlineViewModel = castImageOnlineViewModel;
  }

  @Override
  public final Object invoke() {
    // Nothing is cached between calls. Each invoke reads the same final fields, so repeated calls
    // repeat the same closeCastMedia call.
    return CastScreenKt.closeCastMedia(castViewModel, castState, audioLocalViewModel, videoLocalViewModel, imageLocalViewModel, castVideoViewModel, iptvViewModel, castImageOnlineViewModel);
  }
}

/*
 * Three-argument callback that receives a LocalMedia and two booleans. It routes them, with seven
 * view models and the cast state captured at construction, to one of six selection handlers chosen
 * by variant. Every handler takes the same full argument list, so the captured set is identical
 * across variants and only the target differs. The mapping is 0 audio, 1 video, 2 image, 3 online
 * video, 4 online image, and any other value IPTV.
 */
package co.garrebex.remote.vizio.ui.screen.cast.main.view;

import co.garrebex.remote.vizio.data.model.media.LocalMedia;
import co.garrebex.remote.vizio.ui.screen.cast.main.viewmodel.CastState;
import co.garrebex.remote.vizio.ui.screen.cast.main.viewmodel.CastViewModel;
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.audio.AudioLocalViewModel;
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.image.ImageLocalViewModel;
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.video.VideoLocalViewModel;
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castimage.CastImageOnlineViewModel;
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castvideo.CastVideoViewModel;
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.iptv.IPTVViewModel;

import sb.o_2;

/**
 * Media selection lambda; {@link #variant} selects which handler receives the media.
 */
public final class CastScreenFunction3 implements o_2 {
  /**
   * Read on every invoke. Values outside 0 to 4 all take the IPTV branch, for example 5 or -1.
   */
  public final int variant;

  public final AudioLocalViewModel audioLocalViewModel;

  public final ImageLocalViewModel imageLocalViewModel;

  public final VideoLocalViewModel videoLocalViewModel;

  public final CastVideoViewModel castVideoViewModel;

  public final IPTVViewModel iptvViewModel;

  public final CastImageOnlineViewModel castImageOnlineViewModel;

  public final CastViewModel castViewModel;

  public final CastState castState;

  /**
   * variant comes last in the parameter list although it is assigned first, so callers must pass
   * it in the final slot.
   */
  public CastScreenFunction3(AudioLocalViewModel audioLocalViewModel,
      ImageLocalViewModel imageLocalViewModel, VideoLocalViewModel videoLocalViewModel,
      CastVideoViewModel castVideoViewModel, IPTVViewModel iptvViewModel,
      CastImageOnlineViewModel castImageOnlineViewModel, CastViewModel castViewModel,
      CastState castState, int variant) {
    this.variant = variant;
    this.audioLocalViewModel = audioLocalViewModel;
    this.imageLocalViewModel = imageLocalViewModel;
    this.videoLocalViewModel = videoLocalViewModel;
    this.castVideoViewModel = castVideoViewModel;
    this.iptvViewModel = iptvViewModel;
    this.castImageOnlineViewModel = castImageOnlineViewModel;
    this.castViewModel = castViewModel;
    this.castState = castState;
  }

  @Override
  public final Object invoke(Object mediaArg, Object firstArg, Object secondArg) {
    // A null mediaArg passes the cast and reaches the handler as null. A non-LocalMedia value
    // throws ClassCastException.
    LocalMedia media = (LocalMedia) mediaArg;
    // Unboxing throws NullPointerException if either flag argument is null.
    boolean firstFlag = (Boolean) firstArg;
    boolean secondFlag = (Boolean) secondArg;
    // Both booleans are forwarded in order, firstFlag then secondFlag. Swapping them at a call
    // site swaps their meaning in every handler.
    switch (variant) {
      case 0:
      return CastScreenKt.handleAudioSelection(audioLocalViewModel, imageLocalViewModel, videoLocalViewModel, castVideoViewModel, iptvViewModel, castImageOnlineViewModel, castViewModel, castState, media, firstFlag, secondFlag);

      case 1:
      return CastScreenKt.handleVideoSelection(audioLocalViewModel, imageLocalViewModel, videoLocalViewModel, castVideoViewModel, iptvViewModel, castImageOnlineViewModel, castViewModel, castState, media, firstFlag, secondFlag);

      case 2:
      return CastScreenKt.handleImageSelection(audioLocalViewModel, imageLocalViewModel, videoLocalViewModel, castVideoViewModel, iptvViewModel, castImageOnlineViewModel, castViewModel, castState, media, firstFlag, secondFlag);

      case 3:
      return CastScreenKt.handleVideoOnlineSelection(audioLocalViewModel, imageLocalViewModel, videoLocalViewModel, castVideoViewModel, iptvViewModel, castImageOnlineViewModel, castViewModel, castState, media, firstFlag, secondFlag);

      case 4:
      return CastScreenKt.handleImageOnlineSelection(audioLocalViewModel, imageLocalViewModel, videoLocalViewModel, castVideoViewModel, iptvViewModel, castImageOnlineViewModel, castViewModel, castState, media, firstFlag, secondFlag);

      default:
      return CastScreenKt.handleIptvSelection(audioLocalViewModel, imageLocalViewModel, videoLocalViewModel, castVideoViewModel, iptvViewModel, castImageOnlineViewModel, castViewModel, castState, media, firstFlag, secondFlag);
    }
  }
}

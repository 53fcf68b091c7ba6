/*
 * No-argument callback that forwards a captured usage-limit view model, a MediaType, a Context and
 * six media view models to nextMediaAction when variant is 0, and to previousMediaAction
 * otherwise. Compared with CastScreenSupplierB, it carries a MediaType in place of the cast state,
 * enabled flag and navigation controller. The action functions therefore receive the media kind
 * directly rather than reading it from state.
 */
package co.garrebex.remote.vizio.ui.screen.cast.main.view;

import android.content.Context;

import co.garrebex.remote.vizio.data.limit.usage.LimitUsageViewModel;
import co.garrebex.remote.vizio.data.model.media.MediaType;
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.audio.AudioLocalViewModel;
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.image.ImageLocalViewModel;
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.video.VideoLocalViewModel;
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castimage.CastImageOnlineViewModel;
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castvideo.CastVideoViewModel;
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.iptv.IPTVViewModel;

/**
 * No-argument lambda; {@link #variant} selects the next or previous media action.
 */
public final class CastScreenThunk implements sb.a_2 {
  public final int variant;

  public final LimitUsageViewModel limitUsageViewModel;

  /**
   * Fixed at construction, so each instance acts on one media kind. Acting on another kind takes a
   * new instance.
   */
  public final MediaType mediaType;

  public final AudioLocalViewModel audioLocalViewModel;

  public final Context context;

  public final VideoLocalViewModel videoLocalViewModel;

  public final ImageLocalViewModel imageLocalViewModel;

  public final CastVideoViewModel castVideoViewModel;

  public final IPTVViewModel iptvViewModel;

  public final CastImageOnlineViewModel castImageOnlineViewModel;

  /**
   * variant is the last parameter. The others match the argument order of nextMediaAction and
   * previousMediaAction, which share one signature.
   */
  public CastScreenThunk(LimitUsageViewModel limitUsageViewModel, MediaType mediaType,
      AudioLocalViewModel audioLocalViewModel, Context context,
      VideoLocalViewModel videoLocalViewModel, ImageLocalViewModel imageLocalViewModel,
      CastVideoViewModel castVideoViewModel, IPTVViewModel iptvViewModel,
      CastImageOnlineViewModel castImageOnlineViewModel, int variant) {
    this.variant = variant;
    this.limitUsageViewModel = limitUsageViewModel;
    this.mediaType = mediaType;
    this.audioLocalViewModel = audioLocalViewModel;
    this.context = context;
    this.videoLocalViewModel = videoLocalViewModel;
    this.imageLocalViewModel = imageLocalViewModel;
    this.castVideoViewModel = castVideoViewModel;
    this.iptvViewModel = iptvViewModel;
    this.castImageOnlineViewModel = castImageOnlineViewModel;
  }

  @Override
  public final Object invoke() {
    // Only 0 picks the next action. Any other value, for example 1, picks the previous one.
    switch (variant) {
      case 0:
      return CastScreenKt.nextMediaAction(limitUsageViewModel, mediaType, audioLocalViewModel, context, videoLocalViewModel, imageLocalViewModel, castVideoViewModel, iptvViewModel, castImageOnlineViewModel);

      default:
      return CastScreenKt.previousMediaAction(limitUsageViewModel, mediaType, audioLocalViewModel, context, videoLocalViewModel, imageLocalViewModel, castVideoViewModel, iptvViewModel, castImageOnlineViewModel);
    }
  }
}

/*
 * No-argument callback that, on invoke, passes eleven captured values to one of two limit checks:
 * the cast state, an enabled flag, a navigation controller, the usage-limit view model, a Context
 * and six media view models. Variant 0 calls checkNextMediaLimit, and any other value calls
 * checkPreviousMediaLimit. Both targets take the same arguments in the same order, so what is
 * captured does not depend on variant. The result of the chosen check is returned unchanged.
 */
package co.garrebex.remote.vizio.ui.screen.cast.main.view;

import android.content.Context;

import co.garrebex.remote.vizio.data.limit.usage.LimitUsageViewModel;
import co.garrebex.remote.vizio.ui.screen.cast.main.viewmodel.CastState;
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.audio.AudioLocalViewModel;
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.image.ImageLocalViewModel;
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.video.VideoLocalViewModel;
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castimage.CastImageOnlineViewModel;
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castvideo.CastVideoViewModel;
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.iptv.IPTVViewModel;

import u2.o_2;

/**
 * No-argument lambda; {@link #variant} selects the next or previous limit check.
 */
public final class CastScreenSupplierB implements sb.a_2 {
  /**
   * Read on every invoke. Only 0 selects the next check.
   */
  public final int variant;

  public final CastState castState;

  public final boolean enabled;

  public final o_2 navController;

  public final LimitUsageViewModel limitUsageViewModel;

  public final AudioLocalViewModel audioLocalViewModel;

  /**
   * Kept in a final field for the callback's lifetime and handed to the chosen check on each
   * invoke.
   */
  public final Context context;

  public final VideoLocalViewModel videoLocalViewModel;

  public final ImageLocalViewModel imageLocalViewModel;

  public final CastVideoViewModel castVideoViewModel;

  public final IPTVViewModel iptvViewModel;

  public final CastImageOnlineViewModel castImageOnlineViewModel;

  /**
   * variant is the final parameter. The rest follow the argument order shared by both check
   * functions, so a new argument must be added to both functions and here in that same slot.
   */
  public CastScreenSupplierB(CastState castState, boolean enabled, o_2 navController,
      LimitUsageViewModel limitUsageViewModel, AudioLocalViewModel audioLocalViewModel,
      Context context, VideoLocalViewModel videoLocalViewModel,
      ImageLocalViewModel imageLocalViewModel, CastVideoViewModel castVideoViewModel,
      IPTVViewModel iptvViewModel, CastImageOnlineViewModel castImageOnlineViewModel,
      int variant) {
    this.variant = variant;
    this.castState = castState;
    this.enabled = enabled;
    this.navController = navController;
    this.limitUsageViewModel = limitUsageViewModel;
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
    // Any value other than 0 selects the previous check, for example 1, 2 or -1.
    switch (variant) {
      case 0:
      return CastScreenKt.checkNextMediaLimit(castState, enabled, navController, limitUsageViewModel, audioLocalViewModel, context, videoLocalViewModel, imageLocalViewModel, castVideoViewModel, iptvViewModel, castImageOnlineViewModel);

      default:
      return CastScreenKt.checkPreviousMediaLimit(castState, enabled, navController, limitUsageViewModel, audioLocalViewModel, context, videoLocalViewModel, imageLocalViewModel, castVideoViewModel, iptvViewModel, castImageOnlineViewModel);
    }
  }
}

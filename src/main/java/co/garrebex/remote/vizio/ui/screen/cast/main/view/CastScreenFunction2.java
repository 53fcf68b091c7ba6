package co.garrebex.remote.vizio.ui.screen.cast.main.view;

import Y.b0_2;

import co.garrebex.remote.vizio.data.limit.ad.LimitAdViewModel;
import co.garrebex.remote.vizio.data.limit.tab.LimitTabViewModel;
import co.garrebex.remote.vizio.data.limit.usage.LimitUsageViewModel;
import co.garrebex.remote.vizio.ui.screen.cast.main.viewmodel.CastViewModel;
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.audio.AudioLocalViewModel;
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.image.ImageLocalViewModel;
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.video.VideoLocalViewModel;
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castimage.CastImageOnlineViewModel;
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castvideo.CastVideoViewModel;
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.iptv.IPTVViewModel;

import sb.n_2;

import u2.o_2;

/**
 * Composable lambda that recomposes the cast screen with its captured arguments.
 */
public final class CastScreenFunction2 implements n_2 {
  public final o_2 navController;

  public final b0_2 state;

  public final CastViewModel castViewModel;

  public final VideoLocalViewModel videoLocalViewModel;

  public final AudioLocalViewModel audioLocalViewModel;

  public final ImageLocalViewModel imageLocalViewModel;

  public final CastVideoViewModel castVideoViewModel;

  public final LimitTabViewModel limitTabViewModel;

  public final CastImageOnlineViewModel castImageOnlineViewModel;

  public final IPTVViewModel iptvViewModel;

  public final LimitAdViewModel limitAdViewModel;

  public final LimitUsageViewModel limitUsageViewModel;

  public final sb.a_2 callback;

  public final int changed;

  public final int changed1;

  public final int defaultFlags;

  /**
   * The constructor order matches the argument order of renderCastScreen, so a new parameter must
   * go in the same slot in both places.
   */
  public CastScreenFunction2(o_2 navController, b0_2 state, CastViewModel castViewModel,
      VideoLocalViewModel videoLocalViewModel, AudioLocalViewModel audioLocalViewModel,
      ImageLocalViewModel imageLocalViewModel, CastVideoViewModel castVideoViewModel,
      LimitTabViewModel limitTabViewModel, CastImageOnlineViewModel castImageOnlineViewModel,
      IPTVViewModel iptvViewModel, LimitAdViewModel limitAdViewModel,
      LimitUsageViewModel limitUsageViewModel, sb.a_2 callback, int changed, int changed1,
      int defaultFlags) {
    this.navController = navController;
    this.state = state;
    this.castViewModel = castViewModel;
    this.videoLocalViewModel = videoLocalViewModel;
    this.audioLocalViewModel = audioLocalViewModel;
    this.imageLocalViewModel = imageLocalViewModel;
    this.castVideoViewModel = castVideoViewModel;
    this.limitTabViewModel = limitTabViewModel;
    this.castImageOnlineViewModel = castImageOnlineViewModel;
    this.iptvViewModel = iptvViewModel;
    this.limitAdViewModel = limitAdViewModel;
    this.limitUsageViewModel = limitUsageViewModel;
    this.callback = callback;
    this.changed = changed;
    this.changed1 = changed1;
    this.defaultFlags = defaultFlags;
  }

  @Override
  public final Object invoke(Object composerArg, Object flagsArg) {
    // The first argument is cast to Y.o_2, not to the u2.o_2 held in navController. The two share
    // a simple name only.
    Y.o_2 composer = (Y.o_2) composerArg;
    // A null second argument throws NullPointerException on unboxing.
    int flags = (Integer) flagsArg;
    // changed, changed1 and defaultFlags are fixed at construction and passed through unchanged.
    // Only the two invoke arguments vary per call, and they go last.
    return CastScreenKt.renderCastScreen(navController, state, castViewModel, videoLocalViewModel, audioLocalViewModel, imageLocalViewModel, castVideoViewModel, limitTabViewModel, castImageOnlineViewModel, iptvViewModel, limitAdViewModel, limitUsageViewModel, callback, changed, changed1, defaultFlags, composer, flags);
  }
}

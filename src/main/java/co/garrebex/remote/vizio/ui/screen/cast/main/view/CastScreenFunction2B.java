/*
 * Two-argument composable lambda that casts its arguments to a composer and an Integer. It
 * forwards them to renderMediaCast together with twelve captured values (the cast state, eight
 * view models, a navigation controller, an enabled flag and a callback) and two changed ints.
 * Unlike CastScreenFunction2, it passes changed and changed1 untouched along with the runtime's
 * flags, so renderMediaCast does any flag conversion itself. Each call returns whatever
 * renderMediaCast returns.
 */
package co.garrebex.remote.vizio.ui.screen.cast.main.view;

import co.garrebex.remote.vizio.data.limit.usage.LimitUsageViewModel;
import co.garrebex.remote.vizio.ui.screen.cast.main.viewmodel.CastState;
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
 * Composable lambda that recomposes the media cast part with its captured arguments.
 */
public final class CastScreenFunction2B implements n_2 {
  public final CastState castState;

  public final CastViewModel castViewModel;

  public final AudioLocalViewModel audioLocalViewModel;

  public final VideoLocalViewModel videoLocalViewModel;

  public final ImageLocalViewModel imageLocalViewModel;

  public final CastVideoViewModel castVideoViewModel;

  public final IPTVViewModel iptvViewModel;

  public final CastImageOnlineViewModel castImageOnlineViewModel;

  public final o_2 navController;

  /**
   * Captured once, so every restart renders with the enabled value seen when the lambda was built.
   */
  public final boolean enabled;

  public final LimitUsageViewModel limitUsageViewModel;

  public final sb.a_2 callback;

  /**
   * Raw changed word from the original call. This class does not OR in any bit or convert it.
   */
  public final int changed;

  /**
   * Second raw changed word, forwarded as is next to changed.
   */
  public final int changed1;

  public CastScreenFunction2B(CastState castState, CastViewModel castViewModel,
      AudioLocalViewModel audioLocalViewModel, VideoLocalViewModel videoLocalViewModel,
      ImageLocalViewModel imageLocalViewModel, CastVideoViewModel castVideoViewModel,
      IPTVViewModel iptvViewModel, CastImageOnlineViewModel castImageOnlineViewModel,
      o_2 navController, boolean enabled, LimitUsageViewModel limitUsageViewModel,
      sb.a_2 callback, int changed, int changed1) {
    this.castState = castState;
    this.castViewModel = castViewModel;
    this.audioLocalViewModel = audioLocalViewModel;
    this.videoLocalViewModel = videoLocalViewModel;
    this.imageLocalViewModel = imageLocalViewModel;
    this.castVideoViewModel = castVideoViewModel;
    this.iptvViewModel = iptvViewModel;
    this.castImageOnlineViewModel = castImageOnlineViewModel;
    this.navController = navController;
    this.enabled = enabled;
    this.limitUsageViewModel = limitUsageViewModel;
    this.callback = callback;
    this.changed = changed;
    this.changed1 = changed1;
  }

  @Override
  public final Object invoke(Object composerArg, Object flagsArg) {
    // A wrong composer type fails with ClassCastException. A null flags value fails unboxing with
    // NullPointerException on the next line.
    Y.o_2 composer = (Y.o_2) composerArg;
    int flags = (Integer) flagsArg;
    // Captured values go in constructor order, followed by composer and the runtime flags. Adding
    // a parameter means keeping the constructor, the fields and renderMediaCast's signature in the
    // same order.
    return CastScreenKt.renderMediaCast(castState, castViewModel, audioLocalViewModel, videoLocalViewModel, imageLocalViewModel, castVideoViewModel, iptvViewModel, castImageOnlineViewModel, navController, enabled, limitUsageViewModel, callback, changed, changed1, composer, flags);
  }
}

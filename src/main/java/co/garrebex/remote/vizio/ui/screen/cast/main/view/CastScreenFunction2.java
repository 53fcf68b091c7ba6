/*
 * Compose restart lambda for the cast screen. It stores a navigation controller, a state holder,
 * ten view models, a callback and three flag ints. When the runtime calls invoke, it calls
 * CastScreen again with exactly those values and the supplied Composer. The constructor only
 * assigns fields, so every argument is the one seen at the original call. Of the flags, only the
 * first gains the extra bit; the other two keep their stored values.
 */
package co.garrebex.remote.vizio.ui.screen.cast.main.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavHostController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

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

/**
 * Composable lambda that recomposes the cast screen with its captured arguments.
 */
public final class CastScreenFunction2 implements Function2<Composer, Integer, Unit> {
  /**
   * Held only so the restarted CastScreen receives the same controller as the first call.
   */
  public final NavHostController navController;

  public final MutableState state;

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

  /**
   * Forwarded to CastScreen unchanged; this class never invokes it.
   */
  public final Function0 callback;

  /**
   * First changed word from the original call. The restart ORs in 1 before updateChangedFlags, so
   * CastScreen treats the call as changed.
   */
  public final int changed;

  /**
   * Second changed word, used because this many parameters do not fit the bit slots of one int. It
   * is converted by updateChangedFlags without the extra bit.
   */
  public final int changed1;

  /**
   * Mask of parameters left at their defaults at the original call. It is passed through
   * untouched, so CastScreen applies the same defaults again on restart.
   */
  public final int defaultFlags;

  /**
   * The constructor order matches the argument order of CastScreen, so a new parameter must
   * go in the same slot in both places.
   */
  public CastScreenFunction2(NavHostController navController, MutableState state, CastViewModel castViewModel,
      VideoLocalViewModel videoLocalViewModel, AudioLocalViewModel audioLocalViewModel,
      ImageLocalViewModel imageLocalViewModel, CastVideoViewModel castVideoViewModel,
      LimitTabViewModel limitTabViewModel, CastImageOnlineViewModel castImageOnlineViewModel,
      IPTVViewModel iptvViewModel, LimitAdViewModel limitAdViewModel,
      LimitUsageViewModel limitUsageViewModel, Function0 callback, int changed, int changed1,
      int defaultFlags) {
    // Fields are assigned in parameter order. Nothing here validates the values, so nulls reach
    // CastScreen as given.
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
  public final Unit invoke(Composer composer, Integer flagsArg) {
    // changed, changed1 and defaultFlags are fixed at construction; the restart marks the call
    // changed and passes its default flags on.
    CastScreenKt.CastScreen(navController, state, castViewModel, videoLocalViewModel, audioLocalViewModel, imageLocalViewModel, castVideoViewModel, limitTabViewModel, castImageOnlineViewModel, iptvViewModel, limitAdViewModel, limitUsageViewModel, callback, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changed1), defaultFlags);
    return Unit.INSTANCE;
  }
}

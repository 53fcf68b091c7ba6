package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castvideo;

import Y.o_2;

import android.net.Uri;

import co.garrebex.fluttv.community.Community;

import sb.k;

/**
 * Holds every argument of TrackVideoKt.UIVideoCast except the last two, which each invoke()
 * supplies.
 */
public final class CastVideoTrackFunction implements sb.n_2 {
   public final String scope;
   public final Uri stateHolder;
   public final Community.StateInfo controlHideJob;
   public final long viewModel;
   public final long onBack;
   public final sb.a_2 castingVideoState;
   public final sb.a_2 autoPlayState;
   public final sb.a_2 mapOfSettings;
   public final sb.a_2 page2;
   public final boolean page5;
   public final boolean castActions;
   public final boolean enabled;
   public final sb.a_2 onDismiss;
   public final k onSeekChange;
   public final int changed;
   public final int changed1;
   public final int defaults;

   /**
    * Order must match UIVideoCast exactly. Neighbours share types (two longs, four sb.a_2, three
    * booleans, three ints), so a swap still compiles.
    */
   public CastVideoTrackFunction(String scope, Uri stateHolder, Community.StateInfo controlHideJob, long viewModel, long onBack, sb.a_2 castingVideoState, sb.a_2 autoPlayState, sb.a_2 mapOfSettings, sb.a_2 page2, boolean page5, boolean castActions, boolean enabled, sb.a_2 onDismiss, k onSeekChange, int changed, int changed1, int defaults) {
      this.scope = scope;
      this.stateHolder = stateHolder;
      this.controlHideJob = controlHideJob;
      this.viewModel = viewModel;
      this.onBack = onBack;
      this.castingVideoState = castingVideoState;
      this.autoPlayState = autoPlayState;
      this.mapOfSettings = mapOfSettings;
      this.page2 = page2;
      this.page5 = page5;
      this.castActions = castActions;
      this.enabled = enabled;
      this.onDismiss = onDismiss;
      this.onSeekChange = onSeekChange;
      this.changed = changed;
      this.changed1 = changed1;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composer, Object flags) {
      // composer is cast to o_2 and flags is unboxed from Integer, so a null flags throws
      // NullPointerException.
      return TrackVideoKt.UIVideoCast(this.scope, this.stateHolder, this.controlHideJob, this.viewModel, this.onBack, this.castingVideoState, this.autoPlayState, this.mapOfSettings, this.page2, this.page5, this.castActions, this.enabled, this.onDismiss, this.onSeekChange, this.changed, this.changed1, this.defaults, (o_2) composer, (int) (Integer) flags);
   }
}

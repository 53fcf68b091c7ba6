/*
 * Stores every argument of TrackVideoKt.UIVideoCast except the Composer, so the same call can be
 * replayed later through invoke with a fresh Composer. It has the Function2<Composer, Integer,
 * Unit> shape, and since all fields are final, each invoke repeats the call with the values given
 * at construction.
 */
package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castvideo;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import android.net.Uri;

import co.garrebex.fluttv.community.Community;

public final class CastVideoTrackFunction implements Function2<Composer, Integer, Unit> {
   public final String scope;
   public final Uri stateHolder;
   public final Community.StateInfo controlHideJob;
   public final long viewModel;
   public final long onBack;
   public final Function0 castingVideoState;
   public final Function0 autoPlayState;
   public final Function0 mapOfSettings;
   public final Function0 page2;
   public final boolean page5;
   public final boolean castActions;
   public final boolean enabled;
   public final Function0 onDismiss;
   public final Function1 onSeekChange;
   /**
    * changed and changed1 hold the caller's two changed-flag words and defaults its
    * default-argument mask; they are stored raw and adjusted only inside invoke.
    */
   public final int changed;
   public final int changed1;
   public final int defaults;

   /**
    * Order must match UIVideoCast exactly. Neighbours share types (two longs, four Function0, three
    * booleans, three ints), so a swap still compiles.
    */
   public CastVideoTrackFunction(String scope, Uri stateHolder, Community.StateInfo controlHideJob, long viewModel, long onBack, Function0 castingVideoState, Function0 autoPlayState, Function0 mapOfSettings, Function0 page2, boolean page5, boolean castActions, boolean enabled, Function0 onDismiss, Function1 onSeekChange, int changed, int changed1, int defaults) {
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

   /**
    * invoke ignores its Integer argument and takes only the Composer from the caller; every other
    * UIVideoCast argument comes from the fields. changed | 1 sets bit 0 of the first flag word, so
    * a stored 6 becomes 7 before updateChangedFlags, while defaults passes through untouched.
    */
   @Override
   public final Unit invoke(Composer composer, Integer flags) {
      // The restart marks the call changed and passes its second changed and default flags on.
      TrackVideoKt.UIVideoCast(this.scope, this.stateHolder, this.controlHideJob, this.viewModel, this.onBack, this.castingVideoState, this.autoPlayState, this.mapOfSettings, this.page2, this.page5, this.castActions, this.enabled, this.onDismiss, this.onSeekChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
      // Nothing from UIVideoCast is returned; invoke yields Unit.INSTANCE once that call
      // completes.
      return Unit.INSTANCE;
   }
}

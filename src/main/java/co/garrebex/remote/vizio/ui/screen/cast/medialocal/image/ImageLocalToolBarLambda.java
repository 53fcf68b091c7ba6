/*
 * Restarts one of two composables when invoked with a Composer: the local image UI for kind 0 or
 * the media toolbar for kind 1. Each constructor fixes the kind and fills the shared primary,
 * secondary and tertiary slots with that target's arguments. invoke casts those slots back before
 * the call.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.image;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import android.content.Context;

import co.garrebex.remote.vizio.data.limit.tab.LimitTabViewModel;
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.view.ToolBarMediaKt;

public final class ImageLocalToolBarLambda implements Function2<Composer, Integer, Unit> {
   public final NavController config;
   public final int kind;
   public final Object primary;
   public final boolean flag;
   public final Object secondary;
   public final Object tertiary;
   public final int changed;
   public final int defaults;

   /**
    * Kind 0: primary holds the view model, secondary the context and tertiary the tab-limit view
    * model.
    */
   public ImageLocalToolBarLambda(boolean flag, ImageLocalViewModel viewModel, Context context, NavController config, LimitTabViewModel limitTabViewModel, int changed, int defaults) {
      this.kind = 0;
      this.flag = flag;
      this.primary = viewModel;
      this.secondary = context;
      this.config = config;
      this.tertiary = limitTabViewModel;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * Kind 1: primary holds the title, and secondary and tertiary hold the two actions.
    */
   public ImageLocalToolBarLambda(NavController config, String title, boolean flag, Function0 firstAction, Function0 secondAction, int changed, int defaults) {
      this.kind = 1;
      this.config = config;
      this.primary = title;
      this.flag = flag;
      this.secondary = firstAction;
      this.tertiary = secondAction;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Unit invoke(Composer composer, Integer force) {
      switch (this.kind) {
         case 0:
            // changed | 1 sets the lowest bit before updateChangedFlags, so for example changed 4
            // becomes 5; the force argument is not read.
            UIImageLocalKt.UIImageLocal(this.flag, (ImageLocalViewModel)this.primary, (Context)this.secondary, this.config, (LimitTabViewModel)this.tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
            break;
         default:
            ToolBarMediaKt.ToolBarMedia(this.config, (String)this.primary, this.flag, (Function0)this.secondary, (Function0)this.tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
      }

      // Returns Unit.INSTANCE for both kinds; the composables' own results are not used.
      return Unit.INSTANCE;
   }
}

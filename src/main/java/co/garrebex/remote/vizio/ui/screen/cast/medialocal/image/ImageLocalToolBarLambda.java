package co.garrebex.remote.vizio.ui.screen.cast.medialocal.image;

import Y.Composer;

import android.content.Context;

import co.garrebex.remote.vizio.data.limit.tab.LimitTabViewModel;
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.view.ToolBarMediaKt;

import sb.Function0;
import sb.Function2;

public final class ImageLocalToolBarLambda implements Function2 {
   public final u2.o_2 config;
   public final int kind;
   public final Object primary;
   public final boolean flag;
   public final Object secondary;
   public final Object tertiary;
   public final int changed;
   public final int defaults;

   /**
    * Kind 0: primary is the view model, secondary the Context and tertiary the LimitTabViewModel.
    */
   public ImageLocalToolBarLambda(boolean flag, ImageLocalViewModel viewModel, Context context, u2.o_2 config, LimitTabViewModel limitTabViewModel, int changed, int defaults) {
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
    * Kind 1: primary is the title and secondary and tertiary are the two actions. Only these
    * constructors set kind, so the casts in invoke always match the stored types.
    */
   public ImageLocalToolBarLambda(u2.o_2 config, String title, boolean flag, Function0 firstAction, Function0 secondAction, int changed, int defaults) {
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
   public final Object invoke(Object composer, Object force) {
      // Always overwritten by one of the two branches.
      Object result = null;
      switch (this.kind) {
         case 0:
            result = UIImageLocalKt.uiImageLocalContent(this.flag, (ImageLocalViewModel)this.primary, (Context)this.secondary, this.config, (LimitTabViewModel)this.tertiary, this.changed, this.defaults, (Composer)composer, ((Integer)force).intValue());
            break;
         default:
            result = ToolBarMediaKt.updateToolBarMedia(this.config, (String)this.primary, this.flag, (Function0)this.secondary, (Function0)this.tertiary, this.changed, this.defaults, (Composer)composer, ((Integer)force).intValue());
      }

      return result;
   }
}

/*
 * Handles a click on a LocalMedia by forwarding it to one of two click handlers on the image
 * screen, together with the captured navigation controller, tab-limit view model, image view
 * model, context, position and state. kind 0 uses the handler nested in ImageLocalScreen, and any
 * other kind uses the one in UIImageLocal.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.image;

import Y.T0_2;

import android.content.Context;

import co.garrebex.remote.vizio.data.limit.tab.LimitTabViewModel;
import co.garrebex.remote.vizio.data.model.media.LocalMedia;

import sb.Function1;

public final class ImageLocalMediaFunction implements Function1 {
   public final int kind;
   public final u2.o_2 navController;
   public final LimitTabViewModel limitTabViewModel;
   public final ImageLocalViewModel viewModel;
   public final Context context;
   /**
    * Captured item position, passed unchanged to whichever handler runs.
    */
   public final int position;
   public final T0_2 state;

   public ImageLocalMediaFunction(u2.o_2 navController, LimitTabViewModel limitTabViewModel, ImageLocalViewModel viewModel, Context context, int position, T0_2 state, int kind) {
      this.kind = kind;
      this.navController = navController;
      this.limitTabViewModel = limitTabViewModel;
      this.viewModel = viewModel;
      this.context = context;
      this.position = position;
      this.state = state;
   }

   @Override
   public final Object invoke(Object media) {
      Object result;
      switch (this.kind) {
         case 0:
            result = ImageLocalScreenKt$ImageLocalScreen$5$2$1$1$7$1$1$1$2.onMediaClick(this.navController, this.limitTabViewModel, this.viewModel, this.context, this.position, this.state, (LocalMedia)media);
            break;
         default:
            result = UIImageLocalKt$UIImageLocal$1$1$1$1.onMediaClick(this.navController, this.limitTabViewModel, this.viewModel, this.context, this.position, this.state, (LocalMedia)media);
      }

      return result;
   }
}

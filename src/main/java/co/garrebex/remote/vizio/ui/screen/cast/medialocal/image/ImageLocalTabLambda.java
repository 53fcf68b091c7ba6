/*
 * Binds the navigation controller, tab-limit view model, image view model, context and state into
 * a no-argument action that calls onNextMediaClick on the image screen.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.image;

import Y.T0_2;

import android.content.Context;

import co.garrebex.remote.vizio.data.limit.tab.LimitTabViewModel;

import sb.Function0;

public final class ImageLocalTabLambda implements Function0 {
   public final u2.o_2 navController;
   public final LimitTabViewModel limitTabViewModel;
   public final ImageLocalViewModel viewModel;
   public final Context context;
   public final T0_2 state;

   public ImageLocalTabLambda(u2.o_2 navController, LimitTabViewModel limitTabViewModel, ImageLocalViewModel viewModel, Context context, T0_2 state) {
      this.navController = navController;
      this.limitTabViewModel = limitTabViewModel;
      this.viewModel = viewModel;
      this.context = context;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      // Unlike ImageLocalMediaFunction, no media item or position is passed, only the five
      // captured values.
      return ImageLocalScreenKt$ImageLocalScreen$5$2.onNextMediaClick(this.navController, this.limitTabViewModel, this.viewModel, this.context, this.state);
   }
}

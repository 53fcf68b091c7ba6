/*
 * Supplies the content block for a lazy grid on the image screen. When invoked with the grid's
 * scope, it passes two states, the navigation controller, both view models and the context to one
 * of two builders. kind 0 calls lazyGridContent with the scope cast to u_2. Any other kind calls
 * imageGridContent with it cast to v_2.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.image;

import F.v_2;

import G.u_2;

import Y.T0_2;
import Y.b0_2;

import android.content.Context;

import co.garrebex.remote.vizio.data.limit.tab.LimitTabViewModel;

import sb.Function1;

public final class ImageLocalUiLambda implements Function1 {
   public final int kind;
   public final T0_2 firstState;
   public final T0_2 secondState;
   public final u2.o_2 navController;
   public final LimitTabViewModel limitTabViewModel;
   public final ImageLocalViewModel viewModel;
   public final Context context;

   public ImageLocalUiLambda(T0_2 firstState, T0_2 secondState, u2.o_2 navController, LimitTabViewModel limitTabViewModel, ImageLocalViewModel viewModel, Context context, int kind) {
      this.kind = kind;
      this.firstState = firstState;
      this.secondState = secondState;
      this.navController = navController;
      this.limitTabViewModel = limitTabViewModel;
      this.viewModel = viewModel;
      this.context = context;
   }

   @Override
   public final Object invoke(Object scope) {
      Object result;
      switch (this.kind) {
         case 0:
            result = ImageLocalScreenKt$ImageLocalScreen$5$2.lazyGridContent(this.firstState, this.secondState, this.navController, this.limitTabViewModel, this.viewModel, this.context, (u_2)scope);
            break;
         default:
            // The two T0_2 fields are downcast to b0_2 here, so for this kind both states must
            // also be b0_2 instances.
            result = UIImageLocalKt.imageGridContent((b0_2)this.firstState, (b0_2)this.secondState, this.navController, this.limitTabViewModel, this.viewModel, this.context, (v_2)scope);
      }

      return result;
   }
}

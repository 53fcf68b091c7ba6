/*
 * No-argument callback that calls either onNextClick (case 0) or onPreviousClick (any other
 * number) on the audio screen. Both handlers receive the same five captures in the same order, so
 * the two cases differ only in which handler runs.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.audio;

import Y.T0_2;

import android.content.Context;

import co.garrebex.remote.vizio.data.limit.tab.LimitTabViewModel;

import sb.a_2;

import u2.o_2;

public final class AudioLocalDispatchSupplier implements a_2 {
   public final o_2 arg0;
   public final T0_2 arg1;
   public final AudioLocalViewModel arg2;
   public final Context arg3;
   public final LimitTabViewModel arg4;
   // Selects which of the merged lambda bodies invoke() runs.
   public final int type;

   /**
    * Parameters arrive in a different order from the fields they fill. arg0 ends up as the nav
    * controller, arg1 the state, arg2 the view model, arg3 the context and arg4 the limit model.
    */
   public AudioLocalDispatchSupplier(o_2 navController, LimitTabViewModel limitTabViewModel, AudioLocalViewModel viewModel, Context context, T0_2 state, int type) {
      this.type = type;
      this.arg0 = navController;
      this.arg4 = limitTabViewModel;
      this.arg2 = viewModel;
      this.arg3 = context;
      this.arg1 = state;
   }

   @Override
   public final Object invoke() {
      switch (this.type) {
         case 0: {
            Context context = this.arg3;
            T0_2 state = this.arg1;
            return AudioLocalScreenKt$AudioLocalScreen$7$2.onNextClick(this.arg0, this.arg4, this.arg2, context, state);
         }
         default: {
            Context context = this.arg3;
            T0_2 state = this.arg1;
            return AudioLocalScreenKt$AudioLocalScreen$7$2.onPreviousClick(this.arg0, this.arg4, this.arg2, context, state);
         }
      }
   }
}

/*
 * Captures the five inputs of nextMediaOrSubscribe: a b0_2, a u2.o_2, the LimitTabViewModel, the
 * video view model and a Context. The call can then run later with no arguments, and invoke makes
 * that one call and returns its result.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.video;

import Y.b0_2;

import android.content.Context;

import co.garrebex.remote.vizio.data.limit.tab.LimitTabViewModel;

import u2.o_2;

import sb.a_2;

public final class VideoLocalScreenAction implements a_2 {
   public final b0_2 tabState;
   public final o_2 screenState;
   public final LimitTabViewModel limitTabViewModel;
   public final VideoLocalViewModel viewModel;
   public final Context context;

   /**
    * There is no kind switch here, so unlike the sibling action classes every instance runs the
    * same call.
    */
   public VideoLocalScreenAction(b0_2 tabState, o_2 screenState, LimitTabViewModel limitTabViewModel, VideoLocalViewModel viewModel, Context context) {
      this.tabState = tabState;
      this.screenState = screenState;
      this.limitTabViewModel = limitTabViewModel;
      this.viewModel = viewModel;
      this.context = context;
   }

   @Override
   public final Object invoke() {
      VideoLocalViewModel viewModel = this.viewModel;
      Context context = this.context;
      return VideoLocalScreenKt$VideoLocalScreen$7$2.nextMediaOrSubscribe(this.tabState, this.screenState, this.limitTabViewModel, viewModel, context);
   }
}

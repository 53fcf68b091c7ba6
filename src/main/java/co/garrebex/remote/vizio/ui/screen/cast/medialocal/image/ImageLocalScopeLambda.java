/*
 * Runs a back action for the image screen with a captured coroutine scope, view model, callback
 * and state. kind 0 selects backScreenNotCast, and any other kind selects backScreenCast.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.image;

import S.c1_2;

import kotlinx.coroutines.CoroutineScope;

import sb.Function0;

public final class ImageLocalScopeLambda implements Function0 {
   public final int kind;
   public final CoroutineScope scope;
   public final ImageLocalViewModel viewModel;
   public final Function0 callback;
   public final c1_2 state;

   public ImageLocalScopeLambda(CoroutineScope scope, ImageLocalViewModel viewModel, Function0 callback, c1_2 state, int kind) {
      this.kind = kind;
      this.scope = scope;
      this.viewModel = viewModel;
      this.callback = callback;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      Object result;
      switch (this.kind) {
         case 0:
            result = ImageLocalScreenKt.backScreenNotCast(scope, viewModel, callback, state);
            break;
         default:
            result = ImageLocalScreenKt.backScreenCast(scope, viewModel, callback, state);
      }

      return result;
   }
}

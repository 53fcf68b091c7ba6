/*
 * Captures a CoroutineScope, a view model, an a_2 and a c1_2 that two zero-argument actions share.
 * Kind 0 calls backScreenClose and any other kind calls backScreenCast, each with the four values
 * in the same order.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.video;

import S.c1_2;

import kotlinx.coroutines.CoroutineScope;

import sb.a_2;

public final class VideoLocalScopeAction implements a_2 {
   // Selects which of the merged lambda bodies runs.
   public final int kind;
   public final CoroutineScope scope;
   public final VideoLocalViewModel viewModel;
   public final a_2 onAction;
   public final c1_2 listState;

   /**
    * Kind is the last constructor argument, and it is the only thing that picks between the two
    * calls; the other fields are passed through unchanged either way.
    */
   public VideoLocalScopeAction(CoroutineScope scope, VideoLocalViewModel viewModel, a_2 onAction, c1_2 listState, int kind) {
      this.kind = kind;
      this.scope = scope;
      this.viewModel = viewModel;
      this.onAction = onAction;
      this.listState = listState;
   }

   @Override
   public final Object invoke() {
      a_2 onAction;
      switch(this.kind) {
      case 0:
         onAction = this.onAction;
         c1_2 closeState = this.listState;
         return VideoLocalScreenKt.backScreenClose(this.scope, this.viewModel, onAction, closeState);
      default:
         onAction = this.onAction;
         c1_2 castState = this.listState;
         return VideoLocalScreenKt.backScreenCast(this.scope, this.viewModel, onAction, castState);
      }
   }
}

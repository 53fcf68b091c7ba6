/*
 * Runs one of two screen handlers, onBackClick or onCloseClick, chosen by caseIndex, and returns
 * whatever that handler returns. The five captured values are fixed at construction and passed to
 * either handler in the same order, so one instance always runs the same branch with the same
 * arguments.
 */
package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castvideo;

import S.c1_2;

import Y.T0_2;

import kotlinx.coroutines.CoroutineScope;

public final class CastVideoCoroutineAction implements sb.a_2 {
   // Selects which of the merged lambda bodies runs.
   public final int caseIndex;
   public final CoroutineScope scope;
   public final T0_2 controlHideJob;
   public final CastVideoViewModel viewModel;
   public final sb.a_2 onBack;
   public final c1_2 modalBottomSheetState;

   public CastVideoCoroutineAction(CoroutineScope scope, T0_2 controlHideJob, CastVideoViewModel viewModel, sb.a_2 onBack, c1_2 modalBottomSheetState, int caseIndex) {
      this.caseIndex = caseIndex;
      this.scope = scope;
      this.controlHideJob = controlHideJob;
      this.viewModel = viewModel;
      this.onBack = onBack;
      this.modalBottomSheetState = modalBottomSheetState;
   }

   @Override
   public final Object invoke() {
      Object result;
      // Only 0 picks onBackClick; default catches every other value, so 1, 5 or -1 all run
      // onCloseClick.
      switch (this.caseIndex) {
         case 0:
            result = CastVideoScreenKt$CastVideoScreen$8$1.onBackClick(this.scope, this.controlHideJob, this.viewModel, this.onBack, this.modalBottomSheetState);
            break;
         default:
            result = CastVideoScreenKt$CastVideoScreen$8$3.onCloseClick(this.scope, this.controlHideJob, this.viewModel, this.onBack, this.modalBottomSheetState);
            break;
      }

      return result;
   }
}

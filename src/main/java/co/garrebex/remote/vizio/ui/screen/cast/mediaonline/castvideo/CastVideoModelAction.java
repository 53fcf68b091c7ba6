/*
 * Maps caseIndex to one of four calls on a single CastVideoViewModel and returns the chosen call's
 * result; the view model is the only argument any branch receives.
 */
package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castvideo;

public final class CastVideoModelAction implements sb.a_2 {
   // Selects which of the merged lambda bodies runs.
   public final int caseIndex;
   public final CastVideoViewModel viewModel;

   public CastVideoModelAction(CastVideoViewModel viewModel, int caseIndex) {
      this.caseIndex = caseIndex;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke() {
      Object result;
      // Cases 0, 1 and 2 are explicit; any other index, including negative ones, falls to
      // refreshState.
      switch (this.caseIndex) {
         case 0:
            result = CastVideoScreenKt$CastVideoScreen$8$2.onPreviousClick(this.viewModel);
            break;
         case 1:
            result = CastVideoScreenKt$CastVideoScreen$8$2.onNextClick(this.viewModel);
            break;
         case 2:
            result = CastVideoScreenKt.onDisconnectClick(this.viewModel);
            break;
         default:
            result = CastVideoViewModel.refreshState(this.viewModel);
            break;
      }

      return result;
   }
}

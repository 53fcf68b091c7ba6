/*
 * Runs one of two calls on a captured IPTVViewModel and returns its result: postPreviousMedia when
 * caseIndex is 0, postPauseVideo for every other value, including negatives. The view model is the
 * only argument either call receives.
 */
package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.iptv;

public final class IPTVViewModelAction implements sb.a_2 {
   // Selects which of the merged lambda bodies runs.
   public final int caseIndex;
   public final IPTVViewModel viewModel;

   public IPTVViewModelAction(IPTVViewModel viewModel, int caseIndex) {
      this.caseIndex = caseIndex;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke() {
      Object result;
      switch (this.caseIndex) {
         case 0:
            result = IPTVScreenKt$IPTVScreen$3$2.postPreviousMedia(this.viewModel);
            break;
         default:
            result = IPTVScreenKt$IPTVScreen$3$2.postPauseVideo(this.viewModel);
            break;
      }

      return result;
   }
}

/*
 * Runs one of four handlers on the single b0_2 state captured at construction, picked by
 * caseIndex: 0 showSettingSheet, 1 goBack, 2 toggleControls, and any other value showCastSheet.
 */
package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castvideo;

import Y.b0_2;

public final class CastVideoStateAction implements sb.a_2 {
   // Selects which of the merged lambda bodies runs.
   public final int caseIndex;
   public final b0_2 state;

   public CastVideoStateAction(b0_2 state, int caseIndex) {
      this.caseIndex = caseIndex;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      Object result;
      // Every branch receives the same state object, so instances built over one state with
      // different indexes all work on that one object.
      switch (this.caseIndex) {
         case 0:
            result = CastVideoScreenKt$CastVideoScreen$8$2.showSettingSheet(this.state);
            break;
         case 1:
            result = CastVideoScreenKt$CastVideoScreen$8$4.goBack(this.state);
            break;
         case 2:
            result = CastVideoScreenKt$CastVideoScreen$8$4.toggleControls(this.state);
            break;
         default:
            result = CastVideoScreenKt$CastVideoScreen$8$4.showCastSheet(this.state);
            break;
      }

      return result;
   }
}

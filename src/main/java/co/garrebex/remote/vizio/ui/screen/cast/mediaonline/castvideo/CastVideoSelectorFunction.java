/*
 * Holds no captured state: caseIndex alone decides whether the argument is cast to Integer and
 * given to keyForPage (0) or cast to d1_2 and given to confirmSheetValueChange (any other value).
 */
package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castvideo;

import S.d1_2;

import sb.k;

public final class CastVideoSelectorFunction implements k {
   // Selects which of the merged lambda bodies runs.
   public final int caseIndex;

   public CastVideoSelectorFunction(int caseIndex) {
      this.caseIndex = caseIndex;
   }

   @Override
   public final Object invoke(Object value) {
      Object result;
      switch (this.caseIndex) {
         case 0:
            result = CastVideoScreenKt$CastVideoScreen$8$2.keyForPage((Integer) value);
            break;
         default:
            result = CastVideoScreenKt.confirmSheetValueChange((d1_2) value);
            break;
      }

      return result;
   }
}

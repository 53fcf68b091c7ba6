/*
 * Passes its argument, with a captured target, to one of three handlers chosen by caseIndex,
 * casting both to the types that handler takes.
 */
package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castvideo;

import Y.b0_2;

import co.garrebex.fluttv.community.Community;

import sb.k;

public final class CastVideoStringFunction implements k {
   // Selects which of the merged lambda bodies runs.
   public final int caseIndex;
   public final Object target;

   public CastVideoStringFunction(Object target, int caseIndex) {
      this.caseIndex = caseIndex;
      this.target = target;
   }

   @Override
   public final Object invoke(Object value) {
      Object result;
      // For 0 and 1 the target must be a b0_2 and the argument a String; for any other index they
      // must be a CastVideoViewModel and a Community.SeekingInfo, or the cast throws
      // ClassCastException.
      switch (this.caseIndex) {
         case 0:
            result = CastVideoScreenKt$CastVideoScreen$8$3.onUrlChange((b0_2) this.target, (String) value);
            break;
         case 1:
            result = CastVideoScreenKt$CastVideoScreen$8$5$1$1$1.onTextChange((b0_2) this.target, (String) value);
            break;
         default:
            result = CastVideoScreenKt$CastVideoScreen$8$2.changeSeek((CastVideoViewModel) this.target, (Community.SeekingInfo) value);
            break;
      }

      return result;
   }
}

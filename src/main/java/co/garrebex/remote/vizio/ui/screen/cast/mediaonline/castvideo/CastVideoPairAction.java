/*
 * Holds two untyped values and, on invoke, casts them for one of two handlers picked by caseIndex:
 * toggleAutoPlay for 0, onItemVideoClick for anything else.
 */
package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castvideo;

import Y.T0_2;

import co.garrebex.remote.vizio.data.model.media.LocalMedia;

import sb.k;

public final class CastVideoPairAction implements sb.a_2 {
   // Selects which of the merged lambda bodies runs.
   public final int caseIndex;
   public final Object first;
   public final Object second;

   public CastVideoPairAction(int caseIndex, Object first, Object second) {
      this.caseIndex = caseIndex;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object invoke() {
      Object result;
      // The casts run only here, so values of the wrong type for the chosen branch fail with
      // ClassCastException at invoke, not at construction; a null value passes the cast.
      switch (this.caseIndex) {
         case 0:
            result = CastVideoScreenKt$CastVideoScreen$8$2.toggleAutoPlay((CastVideoViewModel) this.first, (T0_2) this.second);
            break;
         default:
            result = CastVideoScreenKt.onItemVideoClick((k) this.first, (LocalMedia) this.second);
            break;
      }

      return result;
   }
}

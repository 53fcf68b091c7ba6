/*
 * Turns an Integer argument into a key through one of three functions chosen by caseIndex: itemKey
 * for 0, recentItemKey for 1, channelItemKey for any other value.
 */
package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.iptv;

import sb.k;

public final class IPTVIndexFunction implements k {
   // Selects which of the merged lambda bodies runs.
   public final int caseIndex;

   public IPTVIndexFunction(int caseIndex) {
      this.caseIndex = caseIndex;
   }

   @Override
   public final Object invoke(Object value) {
      Object result;
      // The argument is cast to Integer in every branch, so a non-Integer value throws
      // ClassCastException.
      switch (this.caseIndex) {
         case 0:
            result = IPTVScreenKt$IPTVScreen$3$2.itemKey((Integer) value);
            break;
         case 1:
            result = IPTVScreenKt$IPTVScreen$3$2.recentItemKey((Integer) value);
            break;
         default:
            result = IPTVScreenKt$IPTVScreen$3$2.channelItemKey((Integer) value);
            break;
      }

      return result;
   }
}

/*
 * Binds one item to a click handler: invoke passes the captured action and item to onMediaClick,
 * onRecentMediaClick or onChannelClick according to caseIndex.
 */
package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.iptv;

import co.garrebex.remote.vizio.data.model.IPChannel;
import co.garrebex.remote.vizio.data.model.media.LocalMedia;

import sb.k;

public final class IPTVLocalMediaAction implements sb.a_2 {
   // Selects which of the merged lambda bodies runs.
   public final int caseIndex;
   public final k action;
   public final Object item;

   /**
    * Parameter order here is item, caseIndex, action, which differs from the field order.
    */
   public IPTVLocalMediaAction(Object item, int caseIndex, k action) {
      this.caseIndex = caseIndex;
      this.action = action;
      this.item = item;
   }

   @Override
   public final Object invoke() {
      Object result;
      // Cases 0 and 1 expect a LocalMedia item; any other index expects an IPChannel, and a
      // mismatch throws ClassCastException on invoke.
      switch (this.caseIndex) {
         case 0:
            result = IPTVScreenKt.onMediaClick(this.action, (LocalMedia) this.item);
            break;
         case 1:
            result = IPTVScreenKt.onRecentMediaClick(this.action, (LocalMedia) this.item);
            break;
         default:
            result = IPTVScreenKt.onChannelClick(this.action, (IPChannel) this.item);
            break;
      }

      return result;
   }
}

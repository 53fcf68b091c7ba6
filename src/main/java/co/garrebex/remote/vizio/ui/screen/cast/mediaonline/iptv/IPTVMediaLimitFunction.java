/*
 * Forwards a selected LocalMedia, together with five captured values, to one of two selection
 * handlers chosen by caseIndex. Both handlers receive the same values in the same order, so only
 * the handler differs between instances.
 */
package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.iptv;

import Y.T0_2;

import co.garrebex.remote.vizio.data.limit.usage.LimitUsageViewModel;
import co.garrebex.remote.vizio.data.model.media.LocalMedia;

import sb.k;

import u2.o_2;

public final class IPTVMediaLimitFunction implements k {
   // Selects which of the merged lambda bodies runs.
   public final int caseIndex;
   public final o_2 callbacks;
   public final int callLimit;
   public final LimitUsageViewModel channel;
   public final IPTVViewModel channelLimited;
   public final T0_2 selected;

   /**
    * callLimit comes fourth here, between channelLimited and selected, and keeps that slot in both
    * handler calls; caseIndex is last.
    */
   public IPTVMediaLimitFunction(o_2 callbacks, LimitUsageViewModel channel, IPTVViewModel channelLimited, int callLimit, T0_2 selected, int caseIndex) {
      this.caseIndex = caseIndex;
      this.callbacks = callbacks;
      this.channel = channel;
      this.channelLimited = channelLimited;
      this.callLimit = callLimit;
      this.selected = selected;
   }

   @Override
   public final Object invoke(Object value) {
      Object result;
      // 0 runs onMediaSelected; any other index, such as 1, runs onListMediaSelected. The argument
      // is cast to LocalMedia either way.
      switch (this.caseIndex) {
         case 0:
            result = IPTVScreenKt$IPTVScreen$3$2$1$6$1$1$1$2.onMediaSelected(this.callbacks, this.channel, this.channelLimited, this.callLimit, this.selected, (LocalMedia) value);
            break;
         default:
            result = IPTVScreenKt$IPTVScreen$3$2$2$1$4.onListMediaSelected(this.callbacks, this.channel, this.channelLimited, this.callLimit, this.selected, (LocalMedia) value);
            break;
      }

      return result;
   }
}

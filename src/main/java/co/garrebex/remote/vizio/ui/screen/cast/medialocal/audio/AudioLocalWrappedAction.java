/*
 * No-argument callback that wraps one action and passes it to one of four handlers by case number.
 * Cases 0 and 1 use two invokeAction variants, case 2 the cast-disconnect handler, and any other
 * number the cast-connect handler.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.audio;

import sb.a_2;

public final class AudioLocalWrappedAction implements a_2 {
   public final a_2 arg0;
   // Selects which of the merged lambda bodies invoke() runs.
   public final int type;

   public AudioLocalWrappedAction(a_2 action, int type) {
      this.type = type;
      this.arg0 = action;
   }

   @Override
   public final Object invoke() {
      switch (this.type) {
         case 0:
            return UIAudioLocalKt$UIAudioLocal$1$1$1.invokeAction(this.arg0);
         case 1:
            return UIAudioLocalKt$UIAudioLocal$1$1$4.invokeAction(this.arg0);
         case 2:
            return UIAudioLocalKt.invokeCastDisconnect(this.arg0);
         default:
            return UIAudioLocalKt.invokeCastConnectAction(this.arg0);
      }
   }
}

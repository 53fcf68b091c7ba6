/*
 * No-argument callback holding one captured object and a case number; invoke() casts the object to
 * whatever the chosen handler needs. Cases 0 to 2 expect an AudioLocalViewModel and call the stop,
 * top-audio and load handlers. Any other number expects a b0_2 and passes it to readState.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.audio;

import Y.b0_2;

import sb.a_2;

public final class AudioLocalDispatchSupplierByIndex implements a_2 {
   public final Object arg0;
   // Selects which of the merged lambda bodies invoke() runs.
   public final int type;

   public AudioLocalDispatchSupplierByIndex(Object target, int type) {
      this.type = type;
      this.arg0 = target;
   }

   @Override
   public final Object invoke() {
      switch (this.type) {
         case 0:
            return AudioLocalScreenKt$AudioLocalScreen$7$2.onStopClick((AudioLocalViewModel)this.arg0);
         case 1:
            return AudioLocalScreenKt.showTopAudio$lambda$16((AudioLocalViewModel)this.arg0);
         case 2:
            return AudioLocalViewModel.loadAudioLocal((AudioLocalViewModel)this.arg0);
         default:
            return AudioLocalScreenKt$AudioLocalScreen$7$2.readState((b0_2)this.arg0);
      }
   }
}

/*
 * No-argument callback that holds a coroutine scope and a c1_2. When run, it passes both to
 * showSheet (case 0) or hideSheet (any other number). The constructor takes the c1_2 before the
 * scope, the reverse of the handler arguments.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.audio;

import S.c1_2;

import kotlinx.coroutines.CoroutineScope;

import sb.a_2;

public final class AudioLocalScopedSupplier implements a_2 {
   public final CoroutineScope arg0;
   public final c1_2 arg1;
   // Selects which of the merged lambda bodies invoke() runs.
   public final int type;

   public AudioLocalScopedSupplier(int type, c1_2 sheetState, CoroutineScope scope) {
      this.type = type;
      this.arg0 = scope;
      this.arg1 = sheetState;
   }

   @Override
   public final Object invoke() {
      switch (this.type) {
         case 0:
            return AudioLocalScreenKt$AudioLocalScreen$7$2.showSheet(this.arg0, this.arg1);
         default:
            return ListAudioBottomKt$ListAudioBottom$1$1.hideSheet(this.arg0, this.arg1);
      }
   }
}

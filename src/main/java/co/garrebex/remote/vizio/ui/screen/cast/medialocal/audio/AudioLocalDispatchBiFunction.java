/*
 * Two-argument callback that re-runs one of two composables, the audio local content or the video
 * local UI. It passes the stored captures plus the composer and change flags it receives. The
 * constructor takes the case number directly, so the caller must pair it with captures of matching
 * types. Case 0 expects a view model, an a_2 and a c1_2; any other number expects video state, a
 * video view model and a Context.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.audio;

import S.c1_2;

import Y.o_2;

import android.content.Context;

import co.garrebex.remote.vizio.ui.screen.cast.medialocal.video.UIVideoLocalKt;
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.video.VideoLocalState;
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.video.VideoLocalViewModel;

import sb.a_2;

import sb.n_2;

public final class AudioLocalDispatchBiFunction implements n_2 {
   public final Object arg0;
   public final Object arg1;
   public final Object arg2;
   public final int arg3;
   public final boolean arg4;
   // Selects which of the merged lambda bodies invoke() runs.
   public final int type;

   public AudioLocalDispatchBiFunction(boolean flag, Object first, Object second, Object third, int changed, int type) {
      this.type = type;
      this.arg4 = flag;
      this.arg0 = first;
      this.arg1 = second;
      this.arg2 = third;
      this.arg3 = changed;
   }

   @Override
   public final Object invoke(Object composer, Object changedFlags) {
      switch (this.type) {
         case 0:
            return AudioLocalScreenKt.audioLocalContentRestart(
               this.arg4, (AudioLocalViewModel)this.arg0, (a_2)this.arg1, (c1_2)this.arg2, this.arg3, (o_2)composer, (Integer)changedFlags
            );
         default:
            boolean flag = this.arg4;
            return UIVideoLocalKt.uiVideoLocalRestart(
               flag, (VideoLocalState)this.arg0, (VideoLocalViewModel)this.arg1, (Context)this.arg2, this.arg3, (o_2)composer, (Integer)changedFlags
            );
      }
   }
}

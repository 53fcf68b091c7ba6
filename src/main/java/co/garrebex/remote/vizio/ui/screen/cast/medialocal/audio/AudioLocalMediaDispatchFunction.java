/*
 * Two-argument callback that forwards a chosen track to one of two media handlers, together with
 * five captured values. Case 0 calls onMediaSelected and any other number calls onMediaClick. Both
 * handlers take the index before the media, but the two cases receive their arguments in opposite
 * orders.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.audio;

import Y.T0_2;

import android.content.Context;

import co.garrebex.remote.vizio.data.limit.tab.LimitTabViewModel;
import co.garrebex.remote.vizio.data.model.media.LocalMedia;

import sb.n_2;

import u2.o_2;

public final class AudioLocalMediaDispatchFunction implements n_2 {
   public final o_2 arg0;
   public final T0_2 arg1;
   public final AudioLocalViewModel arg2;
   public final Context arg3;
   public final LimitTabViewModel arg4;
   // Selects which of the merged lambda bodies invoke() runs.
   public final int type;

   public AudioLocalMediaDispatchFunction(o_2 navController, LimitTabViewModel limitTabViewModel, AudioLocalViewModel viewModel, Context context, T0_2 state, int type) {
      this.type = type;
      this.arg0 = navController;
      this.arg4 = limitTabViewModel;
      this.arg2 = viewModel;
      this.arg3 = context;
      this.arg1 = state;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      switch (this.type) {
         case 0: {
            // In this case the media comes first and the index second. Unboxing the index throws
            // NullPointerException if it is null.
            LocalMedia media = (LocalMedia)first;
            int index = (Integer)second;
            return AudioLocalScreenKt$AudioLocalScreen$7$2.onMediaSelected(this.arg0, this.arg4, this.arg2, this.arg3, this.arg1, index, media);
         }
         default: {
            // In this case the index comes first and the media second, so the casts are swapped.
            int index = (Integer)first;
            LocalMedia media = (LocalMedia)second;
            return AudioLocalScreenKt.onMediaClick(this.arg0, this.arg4, this.arg2, this.arg3, this.arg1, index, media);
         }
      }
   }
}

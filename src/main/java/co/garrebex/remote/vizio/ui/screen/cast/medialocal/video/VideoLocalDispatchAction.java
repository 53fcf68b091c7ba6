/*
 * Wraps one of two zero-argument actions over two captured values. Kind 0 passes a
 * VideoLocalViewModel and a T0_2 to toggleAutoPlay; any other kind passes a k and a LocalMedia to
 * onVideoClick. Invoke returns whatever the chosen call returns.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.video;

import Y.T0_2;

import co.garrebex.remote.vizio.data.model.media.LocalMedia;

import sb.a_2;
import sb.k;

public final class VideoLocalDispatchAction implements a_2 {
   // Selects which of the merged lambda bodies runs.
   public final int kind;
   public final Object firstArg;
   public final Object secondArg;

   /**
    * In this class kind is the first constructor argument, unlike the sibling classes that take it
    * last.
    */
   public VideoLocalDispatchAction(int kind, Object firstArg, Object secondArg) {
      this.kind = kind;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
   }

   @Override
   public final Object invoke() {
      Object result;
      switch(this.kind) {
      case 0:
         VideoLocalViewModel viewModel = (VideoLocalViewModel)this.firstArg;
         T0_2 autoPlayState = (T0_2)this.secondArg;
         result = VideoLocalScreenKt$VideoLocalScreen$7$2.toggleAutoPlay(viewModel, autoPlayState);
         return result;
      default:
         k onClick = (k)this.firstArg;
         LocalMedia media = (LocalMedia)this.secondArg;
         result = UIVideoLocalKt.onVideoClick(onClick, media);
         return result;
      }
   }
}

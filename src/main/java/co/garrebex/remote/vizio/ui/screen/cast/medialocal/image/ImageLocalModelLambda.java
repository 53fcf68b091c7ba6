/*
 * Captures a view model and a boolean, and when run applies that boolean to the album-list toggle
 * of either the image or the video screen.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.image;

import co.garrebex.remote.vizio.base.BaseViewModel;
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.video.VideoLocalScreenKt;
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.video.VideoLocalViewModel;

import sb.Function0;

public final class ImageLocalModelLambda implements Function0 {
   // 0 targets the image screen, anything else the video screen
   public final int kind;
   /**
    * Held as BaseViewModel and downcast in invoke. It must be an ImageLocalViewModel for kind 0
    * and a VideoLocalViewModel for any other kind.
    */
   public final BaseViewModel viewModel;
   /**
    * Passed unchanged to showListAlbum or toggleListAlbum.
    */
   public final boolean value;

   public ImageLocalModelLambda(BaseViewModel viewModel, boolean value, int kind) {
      this.kind = kind;
      this.viewModel = viewModel;
      this.value = value;
   }

   @Override
   public final Object invoke() {
      Object result;
      switch (this.kind) {
         case 0:
            result = ImageLocalScreenKt.showListAlbum((ImageLocalViewModel)this.viewModel, this.value);
            break;
         default:
            result = VideoLocalScreenKt.toggleListAlbum((VideoLocalViewModel)this.viewModel, this.value);
      }

      return result;
   }
}

/*
 * Holds a view model and a Context for two zero-argument actions: kind 0 calls playPauseMedia and
 * any other kind calls previousMedia, each with the same pair.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.video;

import android.content.Context;

import sb.a_2;

public final class VideoLocalNoArgAction implements a_2 {
   // Selects which of the merged lambda bodies runs.
   public final int kind;
   public final VideoLocalViewModel viewModel;
   public final Context context;

   /**
    * Kind comes first and the view model last, the reverse of the field declarations; swapping
    * context and viewModel does not compile, since their types differ.
    */
   public VideoLocalNoArgAction(int kind, Context context, VideoLocalViewModel viewModel) {
      this.kind = kind;
      this.viewModel = viewModel;
      this.context = context;
   }

   @Override
   public final Object invoke() {
      Context context;
      VideoLocalViewModel viewModel;
      switch(this.kind) {
      case 0:
         viewModel = this.viewModel;
         context = this.context;
         return VideoLocalScreenKt$VideoLocalScreen$7$2.playPauseMedia(viewModel, context);
      default:
         viewModel = this.viewModel;
         context = this.context;
         return VideoLocalScreenKt$VideoLocalScreen$7$2.previousMedia(viewModel, context);
      }
   }
}

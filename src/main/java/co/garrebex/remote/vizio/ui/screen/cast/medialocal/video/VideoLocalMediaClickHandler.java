/*
 * Binds a view model, a position and a Context to a one-argument handler. Invoke casts its
 * argument to LocalMedia and forwards all four values to showCastVideoAction, returning that
 * call's result.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.video;

import android.content.Context;

import co.garrebex.remote.vizio.data.model.media.LocalMedia;

import sb.k;

public final class VideoLocalMediaClickHandler implements k {
   public final VideoLocalViewModel viewModel;
   public final int position;
   public final Context context;

   /**
    * The parameter order is position, context, viewModel, which differs from the field order;
    * callers must follow the constructor.
    */
   public VideoLocalMediaClickHandler(int position, Context context, VideoLocalViewModel viewModel) {
      this.viewModel = viewModel;
      this.position = position;
      this.context = context;
   }

   @Override
   public final Object invoke(Object arg) {
      Context context = this.context;
      LocalMedia media = (LocalMedia)arg;
      return UIVideoLocalKt$UIVideoLocal$1$1$1$1.showCastVideoAction(this.viewModel, this.position, context, media);
   }
}

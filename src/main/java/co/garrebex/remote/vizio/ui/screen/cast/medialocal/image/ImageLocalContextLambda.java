/*
 * Defers one of three no-argument actions on the local image screen until invoked: loading local
 * media with a view model and context, or passing a clicked album or image to a callback. kind
 * chooses the action, and owner and value must hold the types that action casts them to.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.image;

import android.content.Context;

import co.garrebex.remote.vizio.data.model.media.Album;
import co.garrebex.remote.vizio.data.model.media.LocalMedia;

import sb.Function0;
import sb.Function1;

public final class ImageLocalContextLambda implements Function0 {
   public final int kind;
   public final Object owner;
   public final Object value;

   public ImageLocalContextLambda(int kind, Object owner, Object value) {
      this.kind = kind;
      this.owner = owner;
      this.value = value;
   }

   @Override
   public final Object invoke() {
      Object result;
      switch (this.kind) {
         case 0:
            result = ImageLocalScreenKt$ImageLocalScreen$5$2.loadLocalMedia((ImageLocalViewModel)this.owner, (Context)this.value);
            break;
         case 1:
            result = UIImageLocalKt.onAlbumClicked((Function1)this.owner, (Album)this.value);
            break;
         // Every kind other than 0 and 1 is treated as an image click.
         default:
            result = UIImageLocalKt.onImageClicked((Function1)this.owner, (LocalMedia)this.value);
      }

      return result;
   }
}

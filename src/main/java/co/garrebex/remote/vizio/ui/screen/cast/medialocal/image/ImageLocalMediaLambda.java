/*
 * Wraps one captured target in a no-argument action. Kind 0 treats it as an ImageLocalViewModel
 * and shows the album list. Any other kind treats it as a Function0 and hands it to
 * invokeCloseDialog.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.image;

import sb.Function0;

public final class ImageLocalMediaLambda implements Function0 {
   public final int kind;
   /**
    * Its type depends on kind; a mismatch surfaces only when invoke runs.
    */
   public final Object target;

   public ImageLocalMediaLambda(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      Object result;
      switch (this.kind) {
         case 0:
            result = ImageLocalScreenKt$ImageLocalScreen$5$2.onShowListAlbumClick((ImageLocalViewModel)this.target);
            return result;
         default:
            result = ImageLocalScreenKt.invokeCloseDialog((Function0)this.target);
            return result;
      }
   }
}

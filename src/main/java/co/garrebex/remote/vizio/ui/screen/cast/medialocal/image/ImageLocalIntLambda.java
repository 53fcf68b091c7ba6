/*
 * Turns a position into a key: kind 0 gives an item key for the image screen, and any other kind
 * gives an album key.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.image;

import sb.Function1;

public final class ImageLocalIntLambda implements Function1 {
   public final int kind;

   public ImageLocalIntLambda(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object index) {
      Object result;
      switch (this.kind) {
         case 0:
            result = ImageLocalScreenKt$ImageLocalScreen$5$2.itemKey(((Integer)index).intValue());
            break;
         default:
            result = UIImageLocalKt.albumKey(((Integer)index).intValue());
      }

      return result;
   }
}

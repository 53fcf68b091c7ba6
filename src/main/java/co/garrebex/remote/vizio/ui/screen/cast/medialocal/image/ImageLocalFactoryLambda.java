/*
 * Zero-argument supplier whose kind picks one of two providers on the image screen, with no other
 * captured state.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.image;

import sb.Function0;

public final class ImageLocalFactoryLambda implements Function0 {
   public final int kind;

   public ImageLocalFactoryLambda(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      Object result;
      switch (this.kind) {
         case 0:
            result = ImageLocalScreenKt$ImageLocalScreen$5$2.provideDefault();
            break;
         // Any kind other than 0 yields provideAlternative.
         default:
            result = ImageLocalScreenKt$ImageLocalScreen$5$2.provideAlternative();
      }

      return result;
   }
}

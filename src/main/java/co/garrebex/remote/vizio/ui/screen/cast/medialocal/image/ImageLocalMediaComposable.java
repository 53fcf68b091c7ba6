/*
 * Re-runs one of four media item composables (local image, local video, online image, IPTV) with
 * the same captured arguments, so one class serves each as its recomposition callback. The two
 * LocalMedia values, the callback, changed and defaults pass through untouched. Only the Composer
 * and the Integer force come from the call.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.image;

import Y.Composer;

import co.garrebex.remote.vizio.data.model.media.LocalMedia;
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.video.UIVideoLocalKt;
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castimage.CastImageOnlineScreenKt;
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.iptv.IPTVScreenKt;

import sb.Function1;
import sb.Function2;

public final class ImageLocalMediaComposable implements Function2 {
   public final int kind;
   /**
    * Passed to the target exactly as captured; no bits are added here, unlike
    * ImageLocalToolBarLambda.
    */
   public final int changed;
   public final LocalMedia media;
   public final LocalMedia otherMedia;
   public final Function1 callback;
   /**
    * Forwarded unchanged alongside changed on every invoke.
    */
   public final int defaults;

   public ImageLocalMediaComposable(LocalMedia media, LocalMedia otherMedia, Function1 callback, int changed, int defaults, int kind) {
      this.kind = kind;
      this.media = media;
      this.otherMedia = otherMedia;
      this.callback = callback;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composer, Object force) {
      Object result;
      switch (this.kind) {
         case 0:
            result = UIImageLocalKt.imageItemContent(this.media, this.otherMedia, this.callback, this.changed, this.defaults, (Composer)composer, ((Integer)force).intValue());
            return result;
         case 1:
            result = UIVideoLocalKt.renderItemVideo(this.media, this.otherMedia, this.callback, this.changed, this.defaults, (Composer)composer, ((Integer)force).intValue());
            return result;
         case 2:
            result = CastImageOnlineScreenKt.recomposeItemImageOnline(this.media, this.otherMedia, this.callback, this.changed, this.defaults, (Composer)composer, ((Integer)force).intValue());
            return result;
         // Any kind above 2 goes to the IPTV item.
         default:
            result = IPTVScreenKt.recomposeIptvItem(this.media, this.otherMedia, this.callback, this.changed, this.defaults, (Composer)composer, ((Integer)force).intValue());
            return result;
      }
   }
}

/*
 * Bundles up to four captured arguments and an index into one Function2 that, when called with a
 * Composer and an Integer change mask, runs one of five composable item functions across the
 * album, video, track, rating and whiteboard screens. The kind field picks the target. The four
 * Object slots are cast back to the types that target expects, so the caller must store matching
 * values for the chosen kind.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.image;

import E.v_2;

import G.D_2;

import Y.Composer;
import Y.b0_2;

import co.garrebex.fluttv.community.Community;
import co.garrebex.remote.vizio.data.cast.CastType;
import co.garrebex.remote.vizio.data.model.media.Album;
import co.garrebex.remote.vizio.data.model.media.LocalMedia;
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.video.VideoLocalScreenKt;
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castvideo.TrackVideoKt;
import co.garrebex.remote.vizio.ui.screen.rating.view.RatingViewKt;
import co.garrebex.remote.vizio.ui.screen.whiteboard.WhiteboardListScreenKt;
import co.garrebex.remote.vizio.ui.screen.whiteboard.model.SavedModel;

import java.util.List;

import sb.Function0;
import sb.Function1;
import sb.Function2;

public final class ImageLocalComposableLambda implements Function2 {
   public final int kind;
   public final int index;
   public final Object obj1;
   public final Object obj2;
   public final Object obj3;
   public final Object obj4;

   /**
    * Generic constructor for any kind. The second argument lands in obj3 and the third in obj2, so
    * for kind 1 the D_2 goes second and the LocalMedia third, matching the casts in invoke.
    */
   public ImageLocalComposableLambda(Object first, Object second, Object third, Object fourth, int index, int kind) {
      this.kind = kind;
      this.obj1 = first;
      this.obj3 = second;
      this.obj2 = third;
      this.obj4 = fourth;
      this.index = index;
   }

   /**
    * Fixed to kind 0, the album item case: CastType goes into obj2 and the second Album into obj3.
    */
   public ImageLocalComposableLambda(Album album, CastType castType, Album otherAlbum, Function1 callback, int index) {
      this.kind = 0;
      this.obj1 = album;
      this.obj2 = castType;
      this.obj3 = otherAlbum;
      this.obj4 = callback;
      this.index = index;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      Object result;
      switch (this.kind) {
         case 0:
            result = UIImageLocalKt.recomposeAlbumItem((Album)this.obj1, (CastType)this.obj2, (Album)this.obj3, (Function1)this.obj4, this.index, (Composer)composer, ((Integer)changed).intValue());
            return result;
         case 1:
            result = VideoLocalScreenKt.recomposeVideoList((List)this.obj1, (D_2)this.obj3, (LocalMedia)this.obj2, (Function2)this.obj4, this.index, (Composer)composer, ((Integer)changed).intValue());
            return result;
         case 2:
            result = TrackVideoKt.recomposeTrackVideo((v_2)this.obj1, (Long)this.obj3, (Long)this.obj2, (Community.StateInfo)this.obj4, this.index, (Composer)composer, ((Integer)changed).intValue());
            return result;
         case 3:
            result = RatingViewKt.recomposeRatingView((b0_2)this.obj1, (u2.o_2)this.obj3, (Function0)this.obj2, (Function0)this.obj4, this.index, (Composer)composer, ((Integer)changed).intValue());
            return result;
         // Any kind other than 0 to 3 falls through to the whiteboard saved item.
         default:
            result = WhiteboardListScreenKt.recomposeSavedItem((SavedModel)this.obj1, (Function0)this.obj3, (Function0)this.obj2, (Function0)this.obj4, this.index, (Composer)composer, ((Integer)changed).intValue());
            return result;
      }
   }
}

/*
 * Packs the arguments of one of two nine-parameter calls so the call can run later from two invoke
 * arguments. Kind 0 calls viewTopVideo and any other kind calls TabHomeViewRestart. Both calls
 * take two flags, four objects and a position in the same layout, so the general Object fields are
 * cast to a different type in each branch. The first invoke argument is cast to o_2 and the second
 * is unboxed as the int mask.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.video;

import J.G_2;

import S.c1_2;

import Y.o_2;

import co.garrebex.remote.vizio.data.model.media.Album;
import co.garrebex.remote.vizio.ui.screen.home.tab.TabHomeViewKt;

import java.util.List;

import sb.a_2;
import sb.k;
import sb.n_2;

public final class VideoLocalContentFunction implements n_2 {
   // Selects which of the merged lambda bodies runs.
   public final int kind;
   public final boolean flagFirst;
   public final Object firstArg;
   public final boolean flagSecond;
   public final Object secondArg;
   public final Object thirdArg;
   public final Object callback;
   public final int position;

   /**
    * Here kind is the last constructor parameter, placed after position, while the field is set
    * first; callers must follow this order.
    */
   public VideoLocalContentFunction(boolean flagFirst, Object firstArg, boolean flagSecond, Object secondArg, Object thirdArg, Object callback, int position, int kind) {
      this.kind = kind;
      this.flagFirst = flagFirst;
      this.firstArg = firstArg;
      this.flagSecond = flagSecond;
      this.secondArg = secondArg;
      this.thirdArg = thirdArg;
      this.callback = callback;
      this.position = position;
   }

   @Override
   public final Object invoke(Object arg1, Object arg2) {
      switch(this.kind) {
      case 0:
         o_2 composer = (o_2)arg1;
         // The second argument is unboxed from Integer, so a null value throws
         // NullPointerException before any call is made.
         int changed = (Integer)arg2;
         return VideoLocalScreenKt.viewTopVideo(
            this.flagFirst,
            (VideoLocalViewModel)this.firstArg,
            this.flagSecond,
            (Album)this.secondArg,
            (a_2)this.thirdArg,
            (c1_2)this.callback,
            this.position,
            composer,
            changed
         );
      default:
         o_2 homeComposer = (o_2)arg1;
         int homeChanged = (Integer)arg2;
         // This branch reads the same fields with other casts: firstArg must be a u2.o_2,
         // secondArg a List, thirdArg a G_2 and callback a k, or invoke fails at run time.
         return TabHomeViewKt.TabHomeViewRestart(
            this.flagFirst,
            (u2.o_2)this.firstArg,
            this.flagSecond,
            (List)this.secondArg,
            (G_2)this.thirdArg,
            (k)this.callback,
            this.position,
            homeComposer,
            homeChanged
         );
      }
   }
}

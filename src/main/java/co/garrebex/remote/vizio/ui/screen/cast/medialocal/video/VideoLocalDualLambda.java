/*
 * Turns a scope argument into a grid build using three captured values. Kind 0 casts the argument
 * to v_2 and calls buildVideoGrid with a state, the view model and a Context. Any other kind casts
 * it to u_2 and calls populateVideoGrid with a media list, a LocalMedia and an n_2.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.video;

import F.v_2;

import G.u_2;

import android.content.Context;

import co.garrebex.remote.vizio.data.model.media.LocalMedia;

import java.util.List;

import sb.k;
import sb.n_2;

public final class VideoLocalDualLambda implements k {
   // Selects which of the merged lambda bodies runs.
   public final int kind;
   public final Object firstArg;
   public final Object secondArg;
   public final Object thirdArg;

   public VideoLocalDualLambda(Object firstArg, Object secondArg, Object thirdArg, int kind) {
      this.kind = kind;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
      this.thirdArg = thirdArg;
   }

   @Override
   public final Object invoke(Object arg) {
      // What the three fields must hold depends on kind, so a mismatch between the constructor
      // values and kind surfaces only as a ClassCastException when invoke runs.
      switch(this.kind) {
      case 0:
         VideoLocalState state = (VideoLocalState)this.firstArg;
         VideoLocalViewModel viewModel = (VideoLocalViewModel)this.secondArg;
         Context context = (Context)this.thirdArg;
         v_2 listScope = (v_2)arg;
         return UIVideoLocalKt.buildVideoGrid(state, viewModel, context, listScope);
      default:
         List mediaList = (List)this.firstArg;
         LocalMedia media = (LocalMedia)this.secondArg;
         n_2 content = (n_2)this.thirdArg;
         u_2 gridScope = (u_2)arg;
         return VideoLocalScreenKt.populateVideoGrid(mediaList, media, content, gridScope);
      }
   }
}

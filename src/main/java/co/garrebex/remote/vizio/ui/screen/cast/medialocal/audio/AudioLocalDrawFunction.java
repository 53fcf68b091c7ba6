/*
 * Two-argument composable callback shared by the audio local UI and the whiteboard. Each
 * constructor stores its screen's captures in the same eight fields and fixes the case. invoke()
 * casts the fields back and calls that screen's composable with the Composer and change flags. The
 * first constructor sets case 0, which calls invokeUIAudioLocal; the second sets case 1, which
 * calls invokeWhiteboard.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.audio;

import E.v_2;

import co.garrebex.remote.vizio.ui.screen.whiteboard.WhiteboardKt;
import co.garrebex.remote.vizio.ui.screen.whiteboard.util.DrawInfo;

import java.util.List;

import k0.o_2;

import r0.E_2;

import sb.a_2;

import sb.k;

import sb.n_2;

public final class AudioLocalDrawFunction implements n_2 {
   public final List arg0;
   public final List arg1;
   /**
    * arg2 to arg6 are typed Object so both cases can share them, and their meaning depends on the
    * case. For example, arg2 is an F.E_2 in case 0 but a v_2 in case 1.
    */
   public final Object arg2;
   public final Object arg3;
   public final Object arg4;
   public final Object arg5;
   public final Object arg6;
   public final int arg7;
   // Selects which of the merged lambda bodies invoke() runs.
   public final int type;

   public AudioLocalDrawFunction(List items, List titles, F.E_2 itemScope, a_2 onClick, a_2 action, n_2 content, k onResult, int changed) {
      this.type = 0;
      this.arg0 = items;
      this.arg1 = titles;
      this.arg2 = itemScope;
      this.arg3 = onClick;
      this.arg4 = action;
      this.arg5 = content;
      this.arg6 = onResult;
      this.arg7 = changed;
   }

   /**
    * The two lists go into arg0 and arg1, the same slots case 0 uses for items and titles. The
    * whiteboard call receives them after the draw target.
    */
   public AudioLocalDrawFunction(v_2 scope, o_2 modifier, DrawInfo drawInfo, i0.r_2 drawTarget, List first, List second, E_2 state, int changed) {
      this.type = 1;
      this.arg2 = scope;
      this.arg3 = modifier;
      this.arg4 = drawInfo;
      this.arg5 = drawTarget;
      this.arg0 = first;
      this.arg1 = second;
      this.arg6 = state;
      this.arg7 = changed;
   }

   @Override
   public final Object invoke(Object composer, Object changedFlags) {
      switch (this.type) {
         case 0:
            return UIAudioLocalKt.invokeUIAudioLocal(
               this.arg0,
               this.arg1,
               (F.E_2)this.arg2,
               (a_2)this.arg3,
               (a_2)this.arg4,
               (n_2)this.arg5,
               (k)this.arg6,
               this.arg7,
               (Y.o_2)composer,
               (Integer)changedFlags
            );
         default:
            return WhiteboardKt.invokeWhiteboard(
               (v_2)this.arg2,
               (o_2)this.arg3,
               (DrawInfo)this.arg4,
               (i0.r_2)this.arg5,
               this.arg0,
               this.arg1,
               (E_2)this.arg6,
               this.arg7,
               (Y.o_2)composer,
               (Integer)changedFlags
            );
      }
   }
}

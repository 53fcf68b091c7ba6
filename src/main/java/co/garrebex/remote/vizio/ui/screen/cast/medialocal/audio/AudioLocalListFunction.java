package co.garrebex.remote.vizio.ui.screen.cast.medialocal.audio;

import S.c1_2;

import Y.o_2;

import co.garrebex.remote.vizio.widget.ToolbarKt;

import eb.e_2;

import java.util.List;

import sb.a_2;

import sb.k;

import sb.n_2;

public final class AudioLocalListFunction implements n_2 {
   public final Object arg0;
   public final Object arg1;
   public final Object arg2;
   public final boolean arg3;
   public final e_2 arg4;
   public final e_2 arg5;
   public final int arg6;
   public final int arg7;
   // Selects which of the merged lambda bodies invoke() runs.
   public final int type;

   /**
    * Type 0 is the bottom list. onSelect and itemContent are stored in the e_2 fields arg4 and
    * arg5, and invoke() casts them back to k and n_2.
    */
   public AudioLocalListFunction(c1_2 sheetState, List options, List titles, boolean flag, k onSelect, n_2 itemContent, int changed, int defaults) {
      this.type = 0;
      this.arg0 = sheetState;
      this.arg1 = options;
      this.arg2 = titles;
      this.arg3 = flag;
      this.arg4 = onSelect;
      this.arg5 = itemContent;
      this.arg6 = changed;
      this.arg7 = defaults;
   }

   /**
    * Type 1 is the toolbar. The flag goes into arg3 and onBack into arg4, even though the flag is
    * the fifth parameter; invoke() puts them back in the order the callee expects.
    */
   public AudioLocalListFunction(String title, Integer icon, u2.o_2 navController, a_2 onBack, boolean flag, a_2 onAction, int changed, int defaults) {
      this.type = 1;
      this.arg0 = title;
      this.arg1 = icon;
      this.arg2 = navController;
      this.arg4 = onBack;
      this.arg3 = flag;
      this.arg5 = onAction;
      this.arg6 = changed;
      this.arg7 = defaults;
   }

   @Override
   public final Object invoke(Object composer, Object changedFlags) {
      switch (this.type) {
         case 0:
            return ListAudioBottomKt.listAudioBottomRestart(
               (c1_2)this.arg0,
               (List)this.arg1,
               (List)this.arg2,
               this.arg3,
               (k)this.arg4,
               (n_2)this.arg5,
               this.arg6,
               this.arg7,
               (o_2)composer,
               (Integer)changedFlags
            );
         default:
            // Every type other than 0 reaches this branch. Here navController is a u2.o_2, which
            // is a different type from the Y.o_2 used for the composer.
            return ToolbarKt.toolBarRemoteContent(
               (String)this.arg0,
               (Integer)this.arg1,
               (u2.o_2)this.arg2,
               (a_2)this.arg4,
               this.arg3,
               (a_2)this.arg5,
               this.arg6,
               this.arg7,
               (o_2)composer,
               (Integer)changedFlags
            );
      }
   }
}

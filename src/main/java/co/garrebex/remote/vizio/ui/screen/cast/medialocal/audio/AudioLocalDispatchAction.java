/*
 * Packs five captured values into a no-argument callback that runs either the audio screen's back
 * handler or the settings screen's item-click handler. Each constructor fixes the case: the first
 * builds case 0 for the audio screen and the second builds case 1 for settings. invoke() casts the
 * stored values back to the types the chosen handler expects.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.audio;

import S.c1_2;

import android.content.Context;

import co.garrebex.remote.vizio.ui.screen.setting.data.SettingItemsModel;
import co.garrebex.remote.vizio.ui.screen.setting.view.SettingScreenKt;

import kotlinx.coroutines.CoroutineScope;

import sb.a_2;

import u2.o_2;

public final class AudioLocalDispatchAction implements a_2 {
   public final Object arg0;
   public final boolean arg1;
   public final Object arg2;
   public final a_2 arg3;
   public final Object arg4;
   // Selects which of the merged lambda bodies invoke() runs.
   public final int type;

   public AudioLocalDispatchAction(CoroutineScope scope, boolean flag, AudioLocalViewModel viewModel, a_2 action, c1_2 sheetState) {
      this.type = 0;
      this.arg0 = scope;
      this.arg1 = flag;
      this.arg2 = viewModel;
      this.arg3 = action;
      this.arg4 = sheetState;
   }

   /**
    * Fields are reused by position, not meaning: here arg0 holds the settings item and arg2 the
    * context. The default branch must cast them to those types, and the boolean still goes last.
    */
   public AudioLocalDispatchAction(SettingItemsModel item, Context context, a_2 action, o_2 navController, boolean flag) {
      this.type = 1;
      this.arg0 = item;
      this.arg2 = context;
      this.arg3 = action;
      this.arg4 = navController;
      this.arg1 = flag;
   }

   @Override
   public final Object invoke() {
      switch (this.type) {
         case 0:
            return AudioLocalScreenKt.onBackClick(
               (CoroutineScope)this.arg0, this.arg1, (AudioLocalViewModel)this.arg2, this.arg3, (c1_2)this.arg4
            );
         default:
            return SettingScreenKt.onSettingItemClick(
               (SettingItemsModel)this.arg0, (Context)this.arg2, this.arg3, (o_2)this.arg4, this.arg1
            );
      }
   }
}

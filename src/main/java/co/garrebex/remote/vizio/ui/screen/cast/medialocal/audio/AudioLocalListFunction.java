/*
 * Composer callback that re-invokes either the bottom audio list (case 0) or the remote toolbar
 * (case 1) with the values it captured. Both constructors fill the same eight fields, so a field's
 * meaning depends on the case, and invoke() casts each one back before the call. The changed bits
 * get bit 0 set and pass through updateChangedFlags, while the defaults mask passes unchanged.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.audio;

import androidx.compose.material.ModalBottomSheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import co.garrebex.remote.vizio.widget.ToolbarKt;

import java.util.List;

public final class AudioLocalListFunction implements Function2<Composer, Integer, Unit> {
   /**
    * Holds the sheet state in case 0 and the title String in case 1.
    */
   public final Object arg0;
   /**
    * Holds the options list in case 0 and the icon Integer in case 1.
    */
   public final Object arg1;
   /**
    * Holds the titles list in case 0 and the NavController in case 1.
    */
   public final Object arg2;
   /**
    * The boolean flag is passed fourth to the list and fifth to the toolbar.
    */
   public final boolean arg3;
   public final Function arg4;
   public final Function arg5;
   public final int arg6;
   public final int arg7;
   // Selects which of the merged lambda bodies invoke() runs.
   public final int type;

   /**
    * Type 0 is the bottom list. onSelect and itemContent are stored in the Function fields arg4 and
    * arg5, and invoke() casts them back to Function1 and Function2.
    */
   public AudioLocalListFunction(ModalBottomSheetState sheetState, List options, List titles, boolean flag, Function1 onSelect, Function2 itemContent, int changed, int defaults) {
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
    * Toolbar constructor. onBack goes to arg4 and onAction to arg5, the same slots case 0 uses for
    * onSelect and itemContent.
    */
   public AudioLocalListFunction(String title, Integer icon, NavController navController, Function0 onBack, boolean flag, Function0 onAction, int changed, int defaults) {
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
   public final Unit invoke(Composer composer, Integer changedFlags) {
      switch (this.type) {
         case 0:
            // Example: a callback created with changed = 0 passes updateChangedFlags(1) to the
            // list.
            ListAudioBottomKt.ListAudioBottom(
               (ModalBottomSheetState)this.arg0,
               (List)this.arg1,
               (List)this.arg2,
               this.arg3,
               (Function1)this.arg4,
               (Function2)this.arg5, composer, RecomposeScopeImplKt.updateChangedFlags(this.arg6 | 1), this.arg7);
            return Unit.INSTANCE;
         default:
            // Every type other than 0 reaches this branch.
            ToolbarKt.ToolBarRemote(
               (String)this.arg0,
               (Integer)this.arg1,
               (NavController)this.arg2,
               (Function0)this.arg4,
               this.arg3,
               (Function0)this.arg5, composer, RecomposeScopeImplKt.updateChangedFlags(this.arg6 | 1), this.arg7);
            return Unit.INSTANCE;
      }
   }
}

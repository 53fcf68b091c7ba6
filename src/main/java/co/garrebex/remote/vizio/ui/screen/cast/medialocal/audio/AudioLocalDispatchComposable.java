/*
 * Recomposition callback for five cast screens: audio local, image local, video local, online
 * image cast and IPTV. Each instance stores one screen's parameters in nine shared fields. When
 * invoked with a Composer, it calls that screen's composable with them, casting the generic view
 * model field back to the screen's own view model type. The dedicated constructors set cases 0, 3
 * and 4, and the generic constructor takes the case as an argument, which is how cases 1 and 2 are
 * built. The changed bits are recomputed from the stored value on every call.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.audio;

import androidx.compose.material.ModalBottomSheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import co.garrebex.remote.vizio.base.BaseViewModel;
import co.garrebex.remote.vizio.data.limit.tab.LimitTabViewModel;
import co.garrebex.remote.vizio.data.limit.usage.LimitUsageViewModel;
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.image.ImageLocalScreenKt;
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.image.ImageLocalViewModel;
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.video.VideoLocalScreenKt;
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.video.VideoLocalViewModel;
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castimage.CastImageOnlineScreenKt;
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castimage.CastImageOnlineViewModel;
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.iptv.IPTVScreenKt;
import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.iptv.IPTVViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class AudioLocalDispatchComposable implements Function2<Composer, Integer, Unit> {
   /**
    * Every case passes this sheet state to its screen: first for image and video, second for
    * audio, third for the two online screens.
    */
   public final ModalBottomSheetState arg0;
   public final NavController arg1;
   /**
    * Typed as BaseViewModel so one field can hold any of the five screen view models. invoke()
    * casts it per case, so a case number that does not match the stored view model fails with
    * ClassCastException.
    */
   public final BaseViewModel arg2;
   public final Function0 arg3;
   public final Function3 arg4;
   public final Function1 arg5;
   /**
    * Holds a LimitTabViewModel for cases 0 to 2 and a LimitUsageViewModel for cases 3 and 4. Both
    * are assignable to BaseViewModel, which lets one field serve all cases.
    */
   public final BaseViewModel arg6;
   /**
    * Changed bits from the call that created this callback. invoke() ORs in 1 before passing them
    * through updateChangedFlags, so a stored 6 becomes 7.
    */
   public final int arg7;
   /**
    * Defaults bitmask, passed unchanged as the last argument of every screen call.
    */
   public final int arg8;
   // Selects which of the merged lambda bodies invoke() runs.
   public final int type;

   /**
    * Takes the case number from the caller together with a LimitTabViewModel. Only cases 0 to 2
    * cast arg6 back to that type, so this constructor matches those cases.
    */
   public AudioLocalDispatchComposable(ModalBottomSheetState sheetState, NavController navController, BaseViewModel viewModel, Function0 onBack, Function3 onAction, Function1 onResult, LimitTabViewModel limitTabViewModel, int changed, int defaults, int type) {
      this.type = type;
      this.arg0 = sheetState;
      this.arg1 = navController;
      this.arg2 = viewModel;
      this.arg3 = onBack;
      this.arg4 = onAction;
      this.arg5 = onResult;
      this.arg6 = limitTabViewModel;
      this.arg7 = changed;
      this.arg8 = defaults;
   }

   /**
    * Builds case 4. The nav controller stored here is later cast to NavHostController, so the
    * caller must pass one.
    */
   public AudioLocalDispatchComposable(NavController navController, IPTVViewModel viewModel, ModalBottomSheetState sheetState, Function0 onBack, Function1 onResult, Function3 onAction, LimitUsageViewModel limitUsageViewModel, int changed, int defaults) {
      this.type = 4;
      this.arg1 = navController;
      this.arg2 = viewModel;
      this.arg0 = sheetState;
      this.arg3 = onBack;
      this.arg5 = onResult;
      this.arg4 = onAction;
      this.arg6 = limitUsageViewModel;
      this.arg7 = changed;
      this.arg8 = defaults;
   }

   /**
    * Builds case 3. Its arguments land in the same slots the other constructors use, and invoke()
    * reads them back in the online screen's order: view model, nav controller, sheet state, back,
    * result, action.
    */
   public AudioLocalDispatchComposable(CastImageOnlineViewModel viewModel, NavController navController, ModalBottomSheetState sheetState, Function0 onBack, Function1 onResult, Function3 onAction, LimitUsageViewModel limitUsageViewModel, int changed, int defaults) {
      this.type = 3;
      this.arg2 = viewModel;
      this.arg1 = navController;
      this.arg0 = sheetState;
      this.arg3 = onBack;
      this.arg5 = onResult;
      this.arg4 = onAction;
      this.arg6 = limitUsageViewModel;
      this.arg7 = changed;
      this.arg8 = defaults;
   }

   /**
    * Builds case 0 with a concrete AudioLocalViewModel, which is widened to BaseViewModel when
    * stored in arg2.
    */
   public AudioLocalDispatchComposable(NavController navController, ModalBottomSheetState sheetState, AudioLocalViewModel viewModel, Function0 onBack, Function3 onAction, Function1 onResult, LimitTabViewModel limitTabViewModel, int changed, int defaults) {
      this.type = 0;
      this.arg1 = navController;
      this.arg0 = sheetState;
      this.arg2 = viewModel;
      this.arg3 = onBack;
      this.arg4 = onAction;
      this.arg5 = onResult;
      this.arg6 = limitTabViewModel;
      this.arg7 = changed;
      this.arg8 = defaults;
   }

   @Override
   public final Unit invoke(Composer composer, Integer changedFlags) {
      switch (this.type) {
         case 0:
            // The audio screen takes the nav controller first and the sheet state second, the
            // reverse of cases 1 and 2.
            AudioLocalScreenKt.AudioLocalScreen(
               this.arg1,
               this.arg0,
               (AudioLocalViewModel)this.arg2,
               this.arg3,
               this.arg4,
               this.arg5,
               (LimitTabViewModel)this.arg6,
               composer, RecomposeScopeImplKt.updateChangedFlags(this.arg7 | 1), this.arg8);
            return Unit.INSTANCE;
         case 1:
            ImageLocalScreenKt.ImageLocalScreen(
               this.arg0,
               this.arg1,
               (ImageLocalViewModel)this.arg2,
               this.arg3,
               this.arg4,
               this.arg5,
               (LimitTabViewModel)this.arg6,
               composer, RecomposeScopeImplKt.updateChangedFlags(this.arg7 | 1), this.arg8);
            return Unit.INSTANCE;
         case 2:
            VideoLocalScreenKt.VideoLocalScreen(
               this.arg0,
               this.arg1,
               (VideoLocalViewModel)this.arg2,
               this.arg3,
               this.arg4,
               this.arg5,
               (LimitTabViewModel)this.arg6,
               composer, RecomposeScopeImplKt.updateChangedFlags(this.arg7 | 1), this.arg8);
            return Unit.INSTANCE;
         case 3:
            // The online screens take the result callback (arg5) before the action callback
            // (arg4), the reverse of the local screens.
            CastImageOnlineScreenKt.CastImageOnlineScreen((CastImageOnlineViewModel)this.arg2, this.arg1, this.arg0, this.arg3, this.arg5, this.arg4, (LimitUsageViewModel)this.arg6, composer, RecomposeScopeImplKt.updateChangedFlags(this.arg7 | 1), this.arg8);
            return Unit.INSTANCE;
         // Any case number other than 0 to 3 reaches this branch, which casts arg1 to
         // NavHostController and arg6 to LimitUsageViewModel.
         default:
            IPTVScreenKt.IPTVScreen(
               (NavHostController)this.arg1,
               (IPTVViewModel)this.arg2,
               this.arg0,
               this.arg3,
               this.arg5,
               this.arg4,
               (LimitUsageViewModel)this.arg6,
               composer, RecomposeScopeImplKt.updateChangedFlags(this.arg7 | 1), this.arg8);
            return Unit.INSTANCE;
      }
   }
}

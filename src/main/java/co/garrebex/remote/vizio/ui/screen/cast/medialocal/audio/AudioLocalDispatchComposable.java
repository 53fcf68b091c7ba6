package co.garrebex.remote.vizio.ui.screen.cast.medialocal.audio;

import S.c1_2;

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

import sb.a_2;

import sb.k;

import sb.n_2;

import u2.o_2;

public final class AudioLocalDispatchComposable implements n_2 {
   public final c1_2 arg0;
   public final o_2 arg1;
   public final BaseViewModel arg2;
   public final a_2 arg3;
   public final sb.o_2 arg4;
   public final k arg5;
   public final BaseViewModel arg6;
   public final int arg7;
   public final int arg8;
   // Selects which of the merged lambda bodies invoke() runs.
   public final int type;

   /**
    * This is the only constructor that takes type from the caller, so types 1 and 2 can only be
    * built here. Use it only with type 0, 1 or 2, because types 3 and up cast arg6 to
    * LimitUsageViewModel, while this constructor stores a LimitTabViewModel there.
    */
   public AudioLocalDispatchComposable(c1_2 sheetState, o_2 navController, BaseViewModel viewModel, a_2 onBack, sb.o_2 onAction, k onResult, LimitTabViewModel limitTabViewModel, int changed, int defaults, int type) {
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
    * Always sets type 4. Its arguments arrive in a different order, but each one lands in the same
    * field as in the other constructors, so invoke() reads them the same way.
    */
   public AudioLocalDispatchComposable(o_2 navController, IPTVViewModel viewModel, c1_2 sheetState, a_2 onBack, k onResult, sb.o_2 onAction, LimitUsageViewModel limitUsageViewModel, int changed, int defaults) {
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
    * Always sets type 3, using the same field layout as the IPTV constructor.
    */
   public AudioLocalDispatchComposable(CastImageOnlineViewModel viewModel, o_2 navController, c1_2 sheetState, a_2 onBack, k onResult, sb.o_2 onAction, LimitUsageViewModel limitUsageViewModel, int changed, int defaults) {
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
    * Always sets type 0. It gives the same result as the shared constructor with type 0; only the
    * parameter order differs.
    */
   public AudioLocalDispatchComposable(o_2 navController, c1_2 sheetState, AudioLocalViewModel viewModel, a_2 onBack, sb.o_2 onAction, k onResult, LimitTabViewModel limitTabViewModel, int changed, int defaults) {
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
   public final Object invoke(Object composer, Object changedFlags) {
      switch (this.type) {
         case 0:
            // The audio screen receives navController (arg1) before sheetState (arg0), while the
            // image and video screens receive them the other way round. Each call has to keep the
            // order its callee expects.
            return AudioLocalScreenKt.audioLocalScreenRestart(
               this.arg1,
               this.arg0,
               (AudioLocalViewModel)this.arg2,
               this.arg3,
               this.arg4,
               this.arg5,
               (LimitTabViewModel)this.arg6,
               this.arg7,
               this.arg8,
               (Y.o_2)composer,
               (Integer)changedFlags
            );
         case 1:
            return ImageLocalScreenKt.imageLocalScreenRestart(
               this.arg0,
               this.arg1,
               (ImageLocalViewModel)this.arg2,
               this.arg3,
               this.arg4,
               this.arg5,
               (LimitTabViewModel)this.arg6,
               this.arg7,
               this.arg8,
               (Y.o_2)composer,
               (Integer)changedFlags
            );
         case 2:
            return VideoLocalScreenKt.videoLocalScreenRestart(
               this.arg0,
               this.arg1,
               (VideoLocalViewModel)this.arg2,
               this.arg3,
               this.arg4,
               this.arg5,
               (LimitTabViewModel)this.arg6,
               this.arg7,
               this.arg8,
               (Y.o_2)composer,
               (Integer)changedFlags
            );
         case 3:
            // The cast image and IPTV screens receive onResult (arg5) before onAction (arg4),
            // which is the reverse of the local screens.
            return CastImageOnlineScreenKt.castImageOnlineScreenRestart((CastImageOnlineViewModel)this.arg2, this.arg1, this.arg0, this.arg3, this.arg5, this.arg4, (LimitUsageViewModel)this.arg6, this.arg7, this.arg8, (Y.o_2)composer, (Integer)changedFlags);
         // Every type above 3 reaches this branch, not just 4.
         default:
            return IPTVScreenKt.iPTVScreenEntry(
               this.arg1,
               (IPTVViewModel)this.arg2,
               this.arg0,
               this.arg3,
               this.arg5,
               this.arg4,
               (LimitUsageViewModel)this.arg6,
               this.arg7,
               this.arg8,
               (Y.o_2)composer,
               (Integer)changedFlags
            );
      }
   }
}

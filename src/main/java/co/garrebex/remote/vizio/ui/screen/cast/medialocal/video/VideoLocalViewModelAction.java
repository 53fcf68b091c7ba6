/*
 * Runs one of four zero-argument actions on a single captured target, chosen by kind. Values 0, 1
 * and 2 call showAlbumList, closeDialog and showSupportDialog on a VideoLocalViewModel; any other
 * value calls enableState on a b0_2.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.video;

import Y.b0_2;

import sb.a_2;

public final class VideoLocalViewModelAction implements a_2 {
   // Selects which of the merged lambda bodies runs.
   public final int kind;
   public final Object target;

   public VideoLocalViewModelAction(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0:
         return VideoLocalScreenKt$VideoLocalScreen$7$2.showAlbumList((VideoLocalViewModel)this.target);
      case 1:
         return VideoLocalScreenKt.closeDialog((VideoLocalViewModel)this.target);
      case 2:
         return VideoLocalViewModel.showSupportDialog((VideoLocalViewModel)this.target);
      default:
         // Because default catches every other kind, the target must be a b0_2 whenever kind is
         // not 0, 1 or 2, or the cast throws.
         return VideoLocalScreenKt$VideoLocalScreen$7$2.enableState((b0_2)this.target);
      }
   }
}

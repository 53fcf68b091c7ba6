/*
 * One-argument callback that maps an Integer index to an item key. Case 0 uses the bottom list's
 * itemKey and any other number uses audioItemKey.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.audio;

import sb.k;

public final class AudioLocalIndexFunction implements k {
   // Selects which of the merged lambda bodies invoke() runs.
   public final int type;

   public AudioLocalIndexFunction(int type) {
      this.type = type;
   }

   @Override
   public final Object invoke(Object index) {
      return this.type != 0 ? UIAudioLocalKt.audioItemKey((Integer)index) : ListAudioBottomKt$ListAudioBottom$1$2.itemKey((Integer)index);
   }
}

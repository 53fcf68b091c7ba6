/*
 * No-argument callback that closes over two values and forwards them to one of four handlers.
 * Cases 0 and 1 pair an AudioLocalViewModel with a Context or a T0_2, to load audios or update the
 * play state. Cases 2 and 3 pass an Album or a LocalMedia to a k.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.audio;

import Y.T0_2;

import android.content.Context;

import co.garrebex.remote.vizio.data.model.media.Album;
import co.garrebex.remote.vizio.data.model.media.LocalMedia;

import sb.a_2;

import sb.k;

public final class AudioLocalDispatchThunk implements a_2 {
   public final Object arg0;
   public final Object arg1;
   // Selects which of the merged lambda bodies invoke() runs.
   public final int type;

   /**
    * The case number comes first here. arg0 is always the receiver or callback and arg1 the value
    * handed to it.
    */
   public AudioLocalDispatchThunk(int type, Object target, Object value) {
      this.type = type;
      this.arg0 = target;
      this.arg1 = value;
   }

   @Override
   public final Object invoke() {
      switch (this.type) {
         case 0:
            return AudioLocalScreenKt$AudioLocalScreen$7$2.loadAudios((AudioLocalViewModel)this.arg0, (Context)this.arg1);
         case 1:
            return AudioLocalScreenKt$AudioLocalScreen$7$2.updatePlayState((AudioLocalViewModel)this.arg0, (T0_2)this.arg1);
         case 2:
            return ListAudioBottomKt.onAlbumClick((k)this.arg0, (Album)this.arg1);
         default:
            return UIAudioLocalKt.selectMedia((k)this.arg0, (LocalMedia)this.arg1);
      }
   }
}

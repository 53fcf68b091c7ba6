/*
 * Wraps one captured object and a case number into a one-argument callback whose invoke() passes
 * the argument to one of three audio-screen handlers. Cases 0 and 1 cast the captured object to
 * AudioLocalViewModel and forward seeking info or an Album. Any other number casts it to k and
 * forwards an Album.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.audio;

import co.garrebex.fluttv.community.Community;
import co.garrebex.remote.vizio.data.model.media.Album;

import sb.k;

public final class AudioLocalAlbumFunction implements k {
   public final Object arg0;
   // Selects which of the merged lambda bodies invoke() runs.
   public final int type;

   public AudioLocalAlbumFunction(Object target, int type) {
      this.type = type;
      this.arg0 = target;
   }

   @Override
   public final Object invoke(Object value) {
      switch (this.type) {
         case 0:
            return AudioLocalScreenKt$AudioLocalScreen$7$2.onSeek((AudioLocalViewModel)this.arg0, (Community.SeekingInfo)value);
         case 1:
            return AudioLocalScreenKt.selectAlbum$lambda$5((AudioLocalViewModel)this.arg0, (Album)value);
         default:
            return UIAudioLocalKt$UIAudioLocal$1$1$5.selectAlbum((k)this.arg0, (Album)value);
      }
   }
}

/*
 * Routes one-argument callbacks to video view-model calls. Kind 0 casts the argument to Album and
 * passes it to selectAlbumAction; any other kind casts it to Community.SeekingInfo and passes it
 * to changeSeek.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.video;

import co.garrebex.fluttv.community.Community;
import co.garrebex.remote.vizio.data.model.media.Album;

import sb.k;

public final class VideoLocalAlbumSeekHandler implements k {
   // Selects which of the merged lambda bodies runs.
   public final int kind;
   public final VideoLocalViewModel viewModel;

   public VideoLocalAlbumSeekHandler(VideoLocalViewModel viewModel, int kind) {
      this.kind = kind;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object arg) {
      // Every kind other than 0 takes the seek branch, so a wrong kind shows up as a
      // ClassCastException on the argument, not as an ignored call.
      switch(this.kind) {
      case 0:
         Album album = (Album)arg;
         return UIVideoLocalKt$UIVideoAlbum$1$1$2.selectAlbumAction(this.viewModel, album);
      default:
         Community.SeekingInfo seekingInfo = (Community.SeekingInfo)arg;
         return VideoLocalScreenKt$VideoLocalScreen$7$2.changeSeek(this.viewModel, seekingInfo);
      }
   }
}

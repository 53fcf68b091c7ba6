package co.garrebex.remote.vizio.ui.screen.cast.medialocal.mediaaction;

import co.garrebex.fluttv.community.Community;
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.audio.ReplayAudio;

import k0.o_2;

import sb.a_2;
import sb.n_2;

/**
 * Captures every argument so the same call can be replayed; invoke passes them unchanged to
 * recomposeAudioCast.
 */
public final class ActionMediaViewComposable implements n_2 {
   public final o_2 host;
   public final a_2 onPlayClick;
   public final a_2 onPauseClick;
   public final a_2 onNextClick;
   public final a_2 onPreviousClick;
   public final a_2 onStopClick;
   public final ReplayAudio replayAudio;
   public final boolean isPlaying;
   public final boolean isMuted;
   public final boolean isLooping;
   public final Community.StateInfo stateInfo;
   public final int selectedIndex;
   public final int pageSize;
   public final int columnCount;

   public ActionMediaViewComposable(o_2 host, a_2 onPlayClick, a_2 onPauseClick, a_2 onNextClick, a_2 onPreviousClick, a_2 onStopClick, ReplayAudio replayAudio, boolean isPlaying, boolean isMuted, boolean isLooping, Community.StateInfo stateInfo, int selectedIndex, int pageSize, int columnCount) {
      this.host = host;
      this.onPlayClick = onPlayClick;
      this.onPauseClick = onPauseClick;
      this.onNextClick = onNextClick;
      this.onPreviousClick = onPreviousClick;
      this.onStopClick = onStopClick;
      this.replayAudio = replayAudio;
      this.isPlaying = isPlaying;
      this.isMuted = isMuted;
      this.isLooping = isLooping;
      this.stateInfo = stateInfo;
      this.selectedIndex = selectedIndex;
      this.pageSize = pageSize;
      this.columnCount = columnCount;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // The first argument must be a Y.o_2 and the second an Integer; a null second argument
      // throws NullPointerException when unboxed.
      Y.o_2 composer = (Y.o_2)p1;
      int changed = (Integer)p2;
      // Argument order must match recomposeAudioCast exactly: five a_2 callbacks, three booleans
      // and three ints sit side by side, so swapping two still compiles.
      return ActionMediaViewKt.recomposeAudioCast(this.host, this.onPlayClick, this.onPauseClick, this.onNextClick, this.onPreviousClick, this.onStopClick, this.replayAudio, this.isPlaying, this.isMuted, this.isLooping, this.stateInfo, this.selectedIndex, this.pageSize, this.columnCount, composer, changed);
   }
}

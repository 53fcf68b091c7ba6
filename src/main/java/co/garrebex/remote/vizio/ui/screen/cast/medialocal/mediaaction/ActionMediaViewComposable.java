package co.garrebex.remote.vizio.ui.screen.cast.medialocal.mediaaction;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import co.garrebex.fluttv.community.Community;
import co.garrebex.remote.vizio.ui.screen.cast.medialocal.audio.ReplayAudio;

/**
 * Captures every argument so the same call can be replayed; invoke passes them unchanged to
 * UIActionAudioCast.
 */
public final class ActionMediaViewComposable implements Function2<Composer, Integer, Unit> {
   public final Modifier host;
   public final Function0 onPlayClick;
   public final Function0 onPauseClick;
   public final Function0 onNextClick;
   public final Function0 onPreviousClick;
   public final Function0 onStopClick;
   public final ReplayAudio replayAudio;
   public final boolean isPlaying;
   public final boolean isMuted;
   public final boolean isLooping;
   public final Community.StateInfo stateInfo;
   public final int selectedIndex;
   public final int pageSize;
   public final int columnCount;

   public ActionMediaViewComposable(Modifier host, Function0 onPlayClick, Function0 onPauseClick, Function0 onNextClick, Function0 onPreviousClick, Function0 onStopClick, ReplayAudio replayAudio, boolean isPlaying, boolean isMuted, boolean isLooping, Community.StateInfo stateInfo, int selectedIndex, int pageSize, int columnCount) {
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
   public final Unit invoke(Composer composer, Integer p2) {
      // Argument order must match UIActionAudioCast exactly: five Function0 callbacks and three
      // booleans sit side by side, so swapping two still compiles. selectedIndex, pageSize and
      // columnCount carry the call's two changed flags and its default flags.
      ActionMediaViewKt.UIActionAudioCast(this.host, this.onPlayClick, this.onPauseClick, this.onNextClick, this.onPreviousClick, this.onStopClick, this.replayAudio, this.isPlaying, this.isMuted, this.isLooping, this.stateInfo, composer, RecomposeScopeImplKt.updateChangedFlags(this.selectedIndex | 1), RecomposeScopeImplKt.updateChangedFlags(this.pageSize), this.columnCount);
      return Unit.INSTANCE;
   }
}

/*
 * Single-argument callback that unboxes its argument to a boolean and passes it with the captured
 * state to a setter chosen by variant. Variants 0 to 4 set the bottom, video, image, audio and
 * online sheet flags, and any other value calls updateVisibility.
 */
package co.garrebex.remote.vizio.ui.screen.cast.main.view;

import Y.b0_2;

/**
 * Boolean setter lambda; {@link #variant} selects which flag is updated.
 */
public final class CastScreenFunction1 implements sb.k {
  public final int variant;

  public final b0_2 state;

  public CastScreenFunction1(b0_2 state, int variant) {
    this.variant = variant;
    this.state = state;
  }

  @Override
  public final Object invoke(Object valueArg) {
    // A non-Boolean argument fails this cast with ClassCastException, and a null fails unboxing
    // with NullPointerException.
    boolean value = (Boolean) valueArg;
    switch (variant) {
      case 0:
      return CastScreenKt.setBottomSheetFlag(state, value);

      case 1:
      return CastScreenKt.setVideoSheetFlag(state, value);

      case 2:
      return CastScreenKt.setImageSheetFlag(state, value);

      case 3:
      return CastScreenKt.setAudioSheetFlag(state, value);

      case 4:
      return CastScreenKt.setOnlineSheetFlag(state, value);

      default:
      return CastScreenKt.updateVisibility(state, value);
    }
  }
}

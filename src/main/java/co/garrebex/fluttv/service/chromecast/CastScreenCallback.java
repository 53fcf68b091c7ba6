/*
 * One callback type serves two unrelated call sites. Kind 0 forwards a Boolean to
 * ChromeCastRepository.handlePlayMedia together with a captured play request. Kind 1 forwards its
 * argument to CastScreenKt.buildMainContentList together with captured screen state. Each
 * constructor fixes kind and fills the shared generic slots in its own order. The casts in invoke
 * therefore match only the constructor that built the object, and a slot's meaning depends on
 * kind.
 */
package co.garrebex.fluttv.service.chromecast;

import F.v_2;

import Ga.c_2;

import Y.b0_2;

import co.garrebex.remote.vizio.data.limit.ad.LimitAdViewModel;
import co.garrebex.remote.vizio.ui.screen.cast.main.view.CastScreenKt;
import co.garrebex.remote.vizio.ui.screen.cast.main.viewmodel.CastState;

import sb.a_2;
import sb.k;

import u2.o_2;

/** Shared single-argument callback; {@code kind} selects which captured values the slots hold. */
public final class CastScreenCallback implements k {
  public final int kind;
  public final String text;
  public final Object first;
  public final Object second;
  public final Object third;
  public final Object fourth;
  public final Object owner;
  public final boolean flag;
  public final Object callback;

  public CastScreenCallback(ChromeCastRepository repository, String deviceId, String deviceName, String mediaUrl, String token, String page, boolean isPlay, c_2 emitter) {
    this.kind = 0;
    this.text = deviceId;
    this.first = deviceName;
    this.second = mediaUrl;
    this.third = token;
    this.fourth = page;
    this.owner = repository;
    this.flag = isPlay;
    this.callback = emitter;
  }

  @Override
  public final Object invoke(Object obj) {
    switch (kind) {
      case 0: {
        // Unboxing throws NullPointerException for null and ClassCastException for a non-Boolean
        // argument.
        boolean booleanValue = (Boolean) obj;
        return ChromeCastRepository.handlePlayMedia(text, (String) first, (String) second, (String) third, (String) fourth,
            (ChromeCastRepository) owner, flag, (c_2) callback, booleanValue);
      }
      default:
        // In kind 1 the argument itself is cast to v_2 and passed last, while first and second
        // hold the back action and the state delegate.
        return CastScreenKt.buildMainContentList((a_2) first, flag, (o_2) second, (CastState) third, text, (b0_2) fourth,
            (LimitAdViewModel) owner, (k) callback, (v_2) obj);
    }
  }

  public CastScreenCallback(a_2 onBack, boolean toastExceedSubTitleLimit, o_2 stateDelegate, CastState state, String tabPlayYoutube, b0_2 adConfig, LimitAdViewModel limitAdViewModel, k block) {
    this.kind = 1;
    this.first = onBack;
    this.flag = toastExceedSubTitleLimit;
    this.second = stateDelegate;
    this.third = state;
    this.text = tabPlayYoutube;
    this.fourth = adConfig;
    this.owner = limitAdViewModel;
    this.callback = block;
  }
}

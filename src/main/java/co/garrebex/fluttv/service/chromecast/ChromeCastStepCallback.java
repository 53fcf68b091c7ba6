/*
 * Adapts a ChromeCastRepository into a c callback whose kind chooses disconnect, session-state
 * emission or media-state emission, each passed the received emitter.
 */
package co.garrebex.fluttv.service.chromecast;

import Ga.d_2;
import Oa.b_2;

public final class ChromeCastStepCallback implements d_2 {
  public final int kind;
  public final ChromeCastRepository repository;

  public ChromeCastStepCallback(ChromeCastRepository repository, int kind) {
    this.kind = kind;
    this.repository = repository;
  }

  @Override
  public final void c(b_2 emitter) {
    // Every value other than 0 and 1 falls through to emitMediaState.
    switch (kind) {
      case 0:
        ChromeCastRepository.disconnect(repository, emitter);
        return;
      case 1:
        ChromeCastRepository.emitSessionState(repository, emitter);
        return;
      default:
        ChromeCastRepository.emitMediaState(repository, emitter);
        return;
    }
  }
}

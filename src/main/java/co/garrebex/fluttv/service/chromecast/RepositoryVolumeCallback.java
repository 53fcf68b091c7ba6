/*
 * Holds a set-volume request for one device and runs it through c, on a ChromeCastRepository when
 * kind is 0 and on a RokuRepository for any other kind.
 */
package co.garrebex.fluttv.service.chromecast;

import Ga.d_2;
import Oa.b_2;

import co.garrebex.fluttv.service.roku.RokuRepository;

public final class RepositoryVolumeCallback implements d_2 {
  public final int kind;
  /**
   * Must match kind, or the cast in c throws ClassCastException.
   */
  public final Object repository;
  public final String deviceId;
  public final float volume;

  public RepositoryVolumeCallback(Object repository, String deviceId, float volume, int kind) {
    this.kind = kind;
    this.repository = repository;
    this.deviceId = deviceId;
    this.volume = volume;
  }

  @Override
  public final void c(b_2 emitter) {
    switch (kind) {
      case 0:
        ChromeCastRepository.setVolume((ChromeCastRepository) repository, deviceId, volume, emitter);
        return;
      default:
        RokuRepository.setVolume((RokuRepository) repository, deviceId, volume, emitter);
        return;
    }
  }
}

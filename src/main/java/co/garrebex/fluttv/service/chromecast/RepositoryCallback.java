/*
 * Holds one play-media request so it can run later through c, on a ChromeCastRepository when kind
 * is 0 and on a SamsungRepository otherwise. The emitter given to c is forwarded along with the
 * stored arguments.
 */
package co.garrebex.fluttv.service.chromecast;

import Ga.d_2;
import Oa.b_2;

import co.garrebex.fluttv.service.samsung.SamsungRepository;

public final class RepositoryCallback implements d_2 {
  public final int kind;
  /**
   * Typed as Object so that one class serves both repositories. It must match kind, or the cast in
   * c throws ClassCastException.
   */
  public final Object repository;
  public final String deviceId;
  public final String deviceName;
  public final String mediaUrl;
  public final String token;
  public final String page;
  public final boolean isPlay;

  public RepositoryCallback(Object repository, String deviceId, String deviceName, String mediaUrl, String token, String page, boolean isPlay, int kind) {
    this.kind = kind;
    this.repository = repository;
    this.deviceId = deviceId;
    this.deviceName = deviceName;
    this.mediaUrl = mediaUrl;
    this.token = token;
    this.page = page;
    this.isPlay = isPlay;
  }

  @Override
  public final void c(b_2 emitter) {
    switch (kind) {
      case 0:
        ChromeCastRepository.playMedia((ChromeCastRepository) repository, deviceId, deviceName, mediaUrl, token, page, isPlay, emitter);
        return;
      default:
        SamsungRepository.playMedia((SamsungRepository) repository, deviceId, deviceName, mediaUrl, token, page, isPlay, emitter);
        return;
    }
  }
}

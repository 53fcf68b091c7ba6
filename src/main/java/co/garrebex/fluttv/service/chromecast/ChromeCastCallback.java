/*
 * Binds a ChromeCastRepository and a Device so they can be passed wherever the b and c callbacks
 * are expected. Each callback hands the emitter it receives to a static repository method.
 */
package co.garrebex.fluttv.service.chromecast;

import Ga.d_2;
import Ga.l_2;

import Oa.b_2;
import Pa.a_2;

import co.garrebex.fluttv.community.Device;

import org.json.JSONException;

public final class ChromeCastCallback implements l_2, d_2 {
  public final int kind;
  public final ChromeCastRepository repository;
  public final Device device;

  public ChromeCastCallback(ChromeCastRepository repository, Device device, int kind) {
    this.kind = kind;
    this.repository = repository;
    this.device = device;
  }

  @Override
  public void b(a_2 emitter) {
    // Kind affects only b: 0 emits the connection and any other value emits the check, while c
    // ignores kind.
    switch (kind) {
      case 0:
        ChromeCastRepository.emitDeviceConnection(repository, device, emitter);
        return;
      default:
        ChromeCastRepository.emitDeviceCheck(repository, device, emitter);
        return;
    }
  }

  @Override
  public void c(b_2 emitter) throws JSONException {
    ChromeCastRepository.emitDeviceStatus(repository, device, emitter);
  }
}

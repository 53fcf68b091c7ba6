/*
 * Turns a one-argument callback into a call on one of four static ConnectSdkImp handlers. Each
 * handler gets the stored ConnectSdkImp, the stored Device and the argument cast to Boolean.
 */
package co.garrebex.fluttv.community;

import sb.k;

/** Routes a Boolean callback for a device to one of the ConnectSdkImp handlers, chosen by {@code kind}. */
public final class ConnectSdkImpDeviceDispatch implements k {
    /**
     * Values 0, 1 and 2 each choose their own handler, and any other value, negatives included,
     * goes to handleDeviceStatus.
     */
    public final int kind;
    public final Device device;
    public final ConnectSdkImp imp;

    public ConnectSdkImpDeviceDispatch(int kind, ConnectSdkImp imp, Device device) {
        this.kind = kind;
        this.device = device;
        this.imp = imp;
    }

    @Override
    public final Object invoke(Object o) {
        // A non-Boolean argument throws ClassCastException at the cast, while null passes through
        // as a null Boolean.
        switch (kind) {
            case 0:
                return ConnectSdkImp.onDeviceConnected(imp, device, (Boolean) o);
            case 1:
                return ConnectSdkImp.onDeviceState(imp, device, (Boolean) o);
            case 2:
                return ConnectSdkImp.handleDeviceResult(imp, device, (Boolean) o);
            default:
                return ConnectSdkImp.handleDeviceStatus(imp, device, (Boolean) o);
        }
    }

    /**
     * Always sets kind to 2 (handleDeviceResult), and takes imp before device, unlike the
     * three-argument constructor.
     */
    public ConnectSdkImpDeviceDispatch(ConnectSdkImp imp, Device device) {
        kind = 2;
        this.imp = imp;
        this.device = device;
    }
}

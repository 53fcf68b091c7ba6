/*
 * Binds a ConnectSdkImp and a Device into a no-argument callback that runs one of two static
 * ConnectSdkImp methods and returns its result.
 */
package co.garrebex.fluttv.community;

import sb.a_2;

/** Runs one of the ConnectSdkImp device actions, chosen by {@code kind}. */
public final class ConnectSdkImpThunk implements a_2 {
    public final int kind;
    public final ConnectSdkImp imp;
    public final Device device;

    public ConnectSdkImpThunk(int kind, ConnectSdkImp imp, Device device) {
        this.kind = kind;
        this.imp = imp;
        this.device = device;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 reaches runDeviceAction, and every other value runs runDeviceTask.
        switch (kind) {
            case 0:
                return ConnectSdkImp.runDeviceAction(imp, device);
            default:
                return ConnectSdkImp.runDeviceTask(imp, device);
        }
    }
}

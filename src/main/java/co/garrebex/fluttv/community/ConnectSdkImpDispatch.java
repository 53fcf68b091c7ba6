/*
 * Wraps a ConnectSdkImp so that a one-argument callback can reach one of eleven static
 * ConnectSdkImp handlers. Before each call the argument is cast to the type that handler takes:
 * Throwable, l_2, Device, List or Boolean.
 */
package co.garrebex.fluttv.community;

import eb.l_2;

import java.util.List;

import sb.k;

/** Routes a single-argument callback to one of the ConnectSdkImp handlers, chosen by {@code kind}. */
public final class ConnectSdkImpDispatch implements k {
    /**
     * Values 0 to 9 each choose one handler, and any other value reaches onFailureReceived. If a
     * kind's handler expects a different type than the argument, the cast throws
     * ClassCastException.
     */
    public final int kind;
    public final ConnectSdkImp imp;

    public ConnectSdkImpDispatch(ConnectSdkImp imp, int kind) {
        this.kind = kind;
        this.imp = imp;
    }

    @Override
    public final Object invoke(Object o) {
        switch (kind) {
            case 0:
                return ConnectSdkImp.onError(imp, (Throwable) o);
            case 1:
                return ConnectSdkImp.onDeviceResult(imp, (l_2) o);
            case 2:
                return ConnectSdkImp.onDevice(imp, (Device) o);
            case 3:
                // The List is cast as a raw type, so its element types are not checked here.
                return ConnectSdkImp.onDeviceList(imp, (List) o);
            case 4:
                return ConnectSdkImp.onStatus(imp, (Boolean) o);
            case 5:
                return ConnectSdkImp.handleResult(imp, (l_2) o);
            case 6:
                return ConnectSdkImp.onFailure(imp, (Throwable) o);
            case 7:
                return ConnectSdkImp.handleError(imp, (Throwable) o);
            case 8:
                return ConnectSdkImp.handleFailure(imp, (Throwable) o);
            case 9:
                return ConnectSdkImp.onErrorReceived(imp, (Throwable) o);
            default:
                return ConnectSdkImp.onFailureReceived(imp, (Throwable) o);
        }
    }
}

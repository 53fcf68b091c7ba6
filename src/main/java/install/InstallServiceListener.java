/*
 * Registrar callback that turns route events for serviceType into client notifications. An added
 * route that is not tcomm reports the device as discovered, and any removed route of that type
 * reports it as lost. Events from senders matched by p_2.q are ignored, search-complete events are
 * only logged, and notifications go to InstallDiscovery.clientCallback when it is set.
 */
package install;

import E4.p_2;

import android.util.Log;

import x4.A_2;
import x4.j_2;

public final class InstallServiceListener extends z4.a_2 implements A_2 {
    /**
     * Read on every event; while it is null, no route matches and nothing is reported.
     */
    public static String serviceType;

    @Override
    public final nd.e_2 P() {
        Log.d("InstallServiceListener", "RegistrarCb: create install processor");
        // P creates a j_2 processor bound to this listener.
        return new j_2(this);
    }

    @Override
    public final void o(x4.f_2 sender, x4.c_2 route, String deviceRoute) {
        // Senders matched by p_2.q are dropped before any logging or reporting.
        if (p_2.q(sender)) {
            return;
        }
        // tcomm is excluded here, as in the initial search, so a route added over tcomm does not
        // report the device.
        if (route.a.equals(serviceType) && !deviceRoute.equals("tcomm")) {
            Log.d("InstallServiceListener", "RegistrarCb: install service added - " + sender.b + " [" + deviceRoute + "]");
            if (InstallDiscovery.clientCallback != null) {
                try {
                    DiscoveredInstallService service = new DiscoveredInstallService(sender);
                    InstallDiscovery.clientCallback.installServiceDiscovered(service);
                } catch (Exception e) {
                    Log.e("K4.f", "Exception in client discovery callback", e);
                }
            }
        }
    }

    @Override
    public final void j(x4.f_2 sender, x4.c_2 route, String deviceRoute) {
        if (p_2.q(sender)) {
            return;
        }
        // Removal has no tcomm check, and a lost route reports installServiceLost even when
        // sender.e, shown in the log, still lists other routes.
        if (route.a.equals(serviceType)) {
            Log.d("InstallServiceListener", "RegistrarCb: install route removed - " + sender.b + " [" + deviceRoute + "] remain routes" + sender.e.toString());
            if (InstallDiscovery.clientCallback != null) {
                try {
                    DiscoveredInstallService service = new DiscoveredInstallService(sender);
                    InstallDiscovery.clientCallback.installServiceLost(service);
                } catch (Exception e) {
                    Log.e("K4.f", "Exception in client discovery (removed) callback", e);
                }
            }
        }
    }

    @Override
    public final void K(String searchContext) {
        Log.d("InstallServiceListener", "RegistrarCb: install discovery complete");
    }

    @Override
    public final void d(String searchContext) {
        Log.d("InstallServiceListener", "RegistrarCb: search install complete");
    }

    /**
     * S returns this listener itself.
     */
    @Override
    public final Object S() {
        return this;
    }
}

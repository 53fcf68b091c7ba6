/*
 * Starts discovery of install-capable devices over a registrar connection. It registers the
 * InstallServiceListener handle, starts a search over every route except tcomm, then reports each
 * known device that has a usable route to clientCallback. The static fields are shared with
 * InstallServiceListener, which reports later additions and losses through the same
 * clientCallback. callbackHandler must be set first, or the method only logs an error; registrar
 * is passed as the device filter.
 */
package install;

import E4.i_2;
import E4.p_2;

import G4.j_2;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import x4.s_2;

public abstract class InstallDiscovery {
    /**
     * Gets both the initial device list from here and later add and loss events from
     * InstallServiceListener.
     */
    public static J4.a_2 clientCallback;
    public static z4.j_2 callbackHandler;
    public static i_2 registrar;
    public static final j_2 taskQueue = new j_2(1);
    /**
     * Guards registration, search and initial reporting so that concurrent calls run them one at a
     * time.
     */
    public static final Object lock = new Object();

    public static void initRegistrarListener() {
        ArrayList<x4.f_2> installServices;
        E4.b_2 connection = null;
        try {
            try {
                // The finally block closes the connection on every path, including a null
                // callbackHandler and a caught nd.d_2.
                connection = p_2.n();
                s_2 registrarClient = (s_2) connection.d();
                if (callbackHandler != null) {
                    synchronized (lock) {
                        // Looks up the handle registered for InstallServiceListener and passes its
                        // a field to the registrar through J.
                        z4.a_2 cbHandle = (z4.a_2) callbackHandler.i(InstallServiceListener.class);
                        registrarClient.J(cbHandle.a);
                        Log.i("K4.f", "initRegistrarListener - searchAll");
                        // tcomm is removed from the list returned by v() in place; a null list
                        // becomes an empty one before y is called with it.
                        List route = registrarClient.v();
                        if (route != null) {
                            route.remove("tcomm");
                        } else {
                            route = new ArrayList();
                        }
                        registrarClient.y(null, route, false);
                        // The filter reads whatever devices x(registrar) reports right after the
                        // search call.
                        installServices = filterInstallServices(registrarClient, registrar);
                        Iterator<x4.f_2> it = installServices.iterator();
                        while (it.hasNext()) {
                            // Each callback call has its own try, so one failure does not stop the
                            // remaining devices; with clientCallback null, every call throws and
                            // is logged.
                            try {
                                clientCallback.installServiceDiscovered(new DiscoveredInstallService(it.next()));
                            } catch (Exception e) {
                                Log.e("K4.f", "Exception in client discovery callback", e);
                            }
                        }
                        Log.i("K4.f", "Number of initial devices supporting:" + installServices.size());
                    }
                } else {
                    Log.e("K4.f", "initRegistrar - CallbackHandler was null");
                }
            } catch (nd.d_2 e) {
                Log.e("K4.f", "TException connecting to registrar", e);
            }
        } finally {
            if (connection != null) {
                connection.a();
            }
        }
    }

    public static ArrayList<x4.f_2> filterInstallServices(s_2 registrarClient, i_2 filter) {
        List<x4.f_2> devices = registrarClient.x(filter);
        ArrayList<x4.f_2> result = new ArrayList<>();
        for (x4.f_2 device : devices) {
            Map routes = device.e;
            if (routes != null) {
                Log.d("K4.f", "device=" + device.b + " routes=" + routes.keySet().toString());
                // Keeps a device that has at least one route, unless cloud is its only route:
                // {cloud} is dropped, {cloud, inet} and {inet} are kept, and an empty map is
                // dropped. A null map skips the device without logging.
                if (routes.size() > 0 && (!routes.containsKey("cloud") || routes.size() != 1)) {
                    result.add(device);
                }
            }
        }
        return result;
    }
}

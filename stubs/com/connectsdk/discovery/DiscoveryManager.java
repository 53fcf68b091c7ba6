// Stand-in for Connect SDK (not served here): only the members this project calls. Runs the
// registered discovery providers and turns the services they find into devices, one per address.
package com.connectsdk.discovery;

import android.content.Context;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.provider.CastDiscoveryProvider;
import com.connectsdk.discovery.provider.FireTVDiscoveryProvider;
import com.connectsdk.discovery.provider.SSDPDiscoveryProvider;
import com.connectsdk.service.CastService;
import com.connectsdk.service.DIALService;
import com.connectsdk.service.DLNAService;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.FireTVService;
import com.connectsdk.service.RokuService;
import com.connectsdk.service.WebOSTVService;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class DiscoveryManager {
    public enum PairingLevel { OFF, ON }

    private static DiscoveryManager instance;

    private final List<DiscoveryManagerListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<Class<? extends DiscoveryProvider>, DiscoveryProvider> providers = new LinkedHashMap<>();
    private final Map<String, ConnectableDevice> devices = new LinkedHashMap<>();
    private PairingLevel pairingLevel = PairingLevel.OFF;
    private boolean started;

    public static synchronized void init(Context context) {
        if (instance == null) instance = new DiscoveryManager();
    }

    public static synchronized DiscoveryManager getInstance() {
        if (instance == null) throw new IllegalStateException("Call DiscoveryManager.init(Context) first");
        return instance;
    }

    public PairingLevel getPairingLevel() { return pairingLevel; }

    public void setPairingLevel(PairingLevel pairingLevel) { this.pairingLevel = pairingLevel; }

    public synchronized void registerDeviceService(Class<? extends DeviceService> serviceClass, Class<? extends DiscoveryProvider> providerClass) {
        DiscoveryProvider provider = providers.get(providerClass);
        if (provider == null) {
            try {
                provider = providerClass.getConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException(e);
            }
            providers.put(providerClass, provider);
            if (started) provider.start(this);
        }
        provider.addServiceFilter(serviceClass);
    }

    public void registerDefaultDeviceTypes() {
        registerDeviceService(DIALService.class, SSDPDiscoveryProvider.class);
        registerDeviceService(DLNAService.class, SSDPDiscoveryProvider.class);
        registerDeviceService(RokuService.class, SSDPDiscoveryProvider.class);
        registerDeviceService(WebOSTVService.class, SSDPDiscoveryProvider.class);
        registerDeviceService(CastService.class, CastDiscoveryProvider.class);
        registerDeviceService(FireTVService.class, FireTVDiscoveryProvider.class);
    }

    public void addListener(DiscoveryManagerListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
        synchronized (this) {
            for (ConnectableDevice d : devices.values()) listener.onDeviceAdded(this, d);
        }
    }

    public void removeListener(DiscoveryManagerListener listener) { listeners.remove(listener); }

    public synchronized void start() {
        if (started) return;
        started = true;
        for (DiscoveryProvider p : providers.values()) p.start(this);
    }

    public synchronized void stop() {
        devices.clear();
        if (!started) return;
        started = false;
        for (DiscoveryProvider p : providers.values()) p.stop();
    }

    public synchronized Map<String, ConnectableDevice> getAllDevices() { return new LinkedHashMap<>(devices); }

    /** Called by a provider for each service it finds. */
    public void onServiceAdded(DeviceService service, String id, String friendlyName, String manufacturer, String modelName, String modelNumber) {
        ConnectableDevice device;
        boolean added;
        synchronized (this) {
            // Devices are keyed by address, port and service name here, so two services on one
            // host become two devices; the SDK keys devices by IP address and adds each further
            // service to the device already found there.
            String key = service.getIpAddress() + ":" + service.getPort() + "/" + service.getServiceName();
            device = devices.get(key);
            added = device == null;
            if (added) {
                device = new ConnectableDevice(id, service.getIpAddress(), friendlyName, manufacturer, modelName, modelNumber);
                device.addService(service);
                devices.put(key, device);
            }
        }
        for (DiscoveryManagerListener l : listeners) {
            if (added) l.onDeviceAdded(this, device);
            else l.onDeviceUpdated(this, device);
        }
    }

    public void onDiscoveryFailed(Exception error) {
        com.connectsdk.service.command.ServiceCommandError e =
                new com.connectsdk.service.command.ServiceCommandError(0, error.getMessage(), null);
        for (DiscoveryManagerListener l : listeners) l.onDiscoveryFailed(this, e);
    }
}

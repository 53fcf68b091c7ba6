// Stand-in for Connect SDK (not served here): only the members this project calls. A device found
// on the network with the services it offers; it connects through its first service.
package com.connectsdk.device;

import com.connectsdk.service.DeviceService;
import com.connectsdk.service.command.ServiceCommandError;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;

public class ConnectableDevice implements DeviceService.DeviceServiceListener {
    private String id;
    private String ipAddress;
    private String friendlyName;
    private String manufacturer;
    private String modelName;
    private String modelNumber;
    private final List<DeviceService> services = new ArrayList<>();
    private final List<ConnectableDeviceListener> listeners = new CopyOnWriteArrayList<>();
    private DeviceService.PairingType pairingType = DeviceService.PairingType.NONE;

    public ConnectableDevice() {}

    public ConnectableDevice(String id, String ipAddress, String friendlyName, String manufacturer, String modelName, String modelNumber) {
        this.id = id;
        this.ipAddress = ipAddress;
        this.friendlyName = friendlyName;
        this.manufacturer = manufacturer;
        this.modelName = modelName;
        this.modelNumber = modelNumber;
    }

    /** Rebuilds a device from its toJSONObject form, without its services. */
    public ConnectableDevice(JSONObject json) {
        this(json.optString("id", null), json.optString("ipAddress", null), json.optString("friendlyName", null),
                json.optString("manufacturer", null), json.optString("modelName", null), json.optString("modelNumber", null));
    }

    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("ipAddress", ipAddress);
            json.put("friendlyName", friendlyName);
            json.put("manufacturer", manufacturer);
            json.put("modelName", modelName);
            json.put("modelNumber", modelNumber);
            // Stores only the first service, as one object under "services"; the SDK writes every
            // service into a map keyed by service ID.
            if (!services.isEmpty()) json.put("services", services.get(0).toJSONObject());
        } catch (Exception ignored) {
        }
        return json;
    }

    private String serviceId;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public void setIpAddress(String ipAddress) { this.ipAddress = ipAddress; }
    public void setFriendlyName(String friendlyName) { this.friendlyName = friendlyName; }
    public void setManufacturer(String manufacturer) { this.manufacturer = manufacturer; }
    public void setModelName(String modelName) { this.modelName = modelName; }
    public void setModelNumber(String modelNumber) { this.modelNumber = modelNumber; }
    public String getServiceId() { return serviceId; }
    public void setServiceId(String serviceId) { this.serviceId = serviceId; }

    public com.connectsdk.service.capability.Launcher getLauncher() { return getCapability(com.connectsdk.service.capability.Launcher.class); }
    public String getIpAddress() { return ipAddress; }
    public String getFriendlyName() { return friendlyName; }
    public String getManufacturer() { return manufacturer; }
    public String getModelName() { return modelName; }
    public String getModelNumber() { return modelNumber; }

    public Collection<DeviceService> getServices() { return services; }

    public void addService(DeviceService service) {
        if (service == null) return;
        service.setListener(this);
        services.add(service);
    }

    public DeviceService getServiceByName(String name) {
        for (DeviceService s : services) if (s.getServiceName().equals(name)) return s;
        return null;
    }

    public <T> T getCapability(Class<T> type) {
        for (DeviceService s : services) if (type.isInstance(s)) return type.cast(s);
        return null;
    }

    /**
     * The capability name is ignored here, so any device with at least one service answers true;
     * the SDK checks whether one of its services offers the named capability.
     */
    public boolean hasCapability(String capability) { return !services.isEmpty(); }

    public List<String> getCapabilities() {
        List<String> names = new ArrayList<>();
        // Lists service names here, such as DLNAService, where the SDK lists capability names.
        for (DeviceService s : services) names.add(s.getServiceName());
        return names;
    }

    public boolean isConnected() {
        for (DeviceService s : services) if (s.isConnected()) return true;
        return false;
    }

    public void setPairingType(DeviceService.PairingType pairingType) { this.pairingType = pairingType; }

    public DeviceService.PairingType getPairingType() { return pairingType; }

    public List<ConnectableDeviceListener> getListeners() { return new ArrayList<>(listeners); }

    public void addListener(ConnectableDeviceListener listener) { if (!listeners.contains(listener)) listeners.add(listener); }

    public void removeListener(ConnectableDeviceListener listener) { listeners.remove(listener); }

    public void connect() {
        if (services.isEmpty()) {
            for (ConnectableDeviceListener l : listeners) l.onConnectionFailed(this, new ServiceCommandError(0, "no service", null));
            return;
        }
        // Only the first service is connected here, with the device's pairing type; the SDK starts
        // a connection on each of the device's services.
        DeviceService service = services.get(0);
        service.setPairingType(pairingType);
        service.connect();
    }

    public void sendPairingKey(String key) {
        if (!services.isEmpty()) services.get(0).sendPairingKey(key);
    }

    public void disconnect() {
        for (DeviceService s : services) s.disconnect();
    }

    @Override public void onConnectionSuccess(DeviceService service) { for (ConnectableDeviceListener l : listeners) l.onDeviceReady(this); }

    @Override
    public void onPairingRequired(DeviceService service, DeviceService.PairingType type) {
        for (ConnectableDeviceListener l : listeners) l.onPairingRequired(this, service, type);
    }

    @Override
    public void onConnectionFailure(DeviceService service, ServiceCommandError error) {
        for (ConnectableDeviceListener l : listeners) l.onConnectionFailed(this, error);
    }

    @Override public void onDisconnect(DeviceService service) { for (ConnectableDeviceListener l : listeners) l.onDeviceDisconnected(this); }

    @Override
    public String toString() {
        return "ConnectableDevice{" + friendlyName + " @" + ipAddress + " " + manufacturer + " " + services.size() + " service(s)}";
    }
}

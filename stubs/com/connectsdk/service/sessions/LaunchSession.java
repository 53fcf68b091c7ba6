// Stand-in for Connect SDK (not served here): only the members this project calls.
package com.connectsdk.service.sessions;

import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.listeners.ResponseListener;

public class LaunchSession {
    private final String appId;
    private final DeviceService service;

    public LaunchSession(String appId, DeviceService service) {
        this.appId = appId;
        this.service = service;
    }

    public String getAppId() { return appId; }

    public DeviceService getService() { return service; }

    public void close(ResponseListener<Object> listener) { service.closeMedia(this, listener); }
}

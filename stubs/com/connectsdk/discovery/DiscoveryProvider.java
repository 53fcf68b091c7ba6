// Stand-in for Connect SDK (not served here): only the members this project calls.
package com.connectsdk.discovery;

import com.connectsdk.service.DeviceService;

/** Finds the services of one kind; it reports each to the manager. */
public interface DiscoveryProvider {
    void addServiceFilter(Class<? extends DeviceService> serviceClass);
    void start(DiscoveryManager manager);
    void stop();
}

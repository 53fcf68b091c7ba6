// Stand-in for Connect SDK (not served here): only the members this project calls. This kind of
// discovery (mDNS / Fling) has no stand-in device here, so it finds nothing.
package com.connectsdk.discovery.provider;

import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.discovery.DiscoveryProvider;
import com.connectsdk.service.DeviceService;

public class FireTVDiscoveryProvider implements DiscoveryProvider {
    @Override public void addServiceFilter(Class<? extends DeviceService> serviceClass) {}
    @Override public void start(DiscoveryManager manager) {}
    @Override public void stop() {}
}

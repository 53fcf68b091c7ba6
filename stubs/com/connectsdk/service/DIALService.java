// Stand-in for Connect SDK (not served here): only the members this project calls.
package com.connectsdk.service;

public class DIALService extends DeviceService {
    /** What its discovery provider searches for. */
    public static final String FILTER = "urn:dial-multiscreen-org:service:dial:1";

    public DIALService(String ipAddress, int port) { super(ipAddress, port); }
}

// Stand-in for Connect SDK (not served here): only the members this project calls.
package com.connectsdk.service;

public class RokuService extends DeviceService {
    /** What its discovery provider searches for. */
    public static final String FILTER = "roku:ecp";

    public RokuService(String ipAddress, int port) { super(ipAddress, port); }
}

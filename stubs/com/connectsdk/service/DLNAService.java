// Stand-in for Connect SDK (not served here): only the members this project calls.
package com.connectsdk.service;

public class DLNAService extends DeviceService {
    /** What its discovery provider searches for. */
    public static final String FILTER = "urn:schemas-upnp-org:device:MediaRenderer:1";

    public DLNAService(String ipAddress, int port) { super(ipAddress, port); }
}

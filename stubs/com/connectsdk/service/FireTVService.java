// Stand-in for Connect SDK (not served here): only the members this project calls.
package com.connectsdk.service;

public class FireTVService extends DeviceService {
    /** What its discovery provider searches for. */
    public static final String FILTER = "amzn.thin.pl";

    public FireTVService(String ipAddress, int port) { super(ipAddress, port); }
}

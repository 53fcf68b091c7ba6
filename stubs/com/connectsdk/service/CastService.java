// Stand-in for Connect SDK (not served here): only the members this project calls.
package com.connectsdk.service;

public class CastService extends DeviceService {
    /** What its discovery provider searches for. */
    public static final String FILTER = "_googlecast._tcp.local.";

    public CastService(String ipAddress, int port) { super(ipAddress, port); }

    private static String applicationID;

    public static void setApplicationID(String id) { applicationID = id; }

}

// Stand-in for Connect SDK (not served here): only the members this project calls.
package com.connectsdk.service;

public class WebOSTVService extends DeviceService {
    /** What its discovery provider searches for. */
    public static final String FILTER = "urn:lge-com:service:webos-second-screen:1";

    public WebOSTVService(String ipAddress, int port) { super(ipAddress, port); }
}

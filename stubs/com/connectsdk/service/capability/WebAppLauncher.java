// Stand-in for Connect SDK (not served here): only the members this project calls.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

public interface WebAppLauncher {
    /** Sends a message to the web app that runs on the device. */
    void sendMessage(String message, ResponseListener<Object> listener);
}

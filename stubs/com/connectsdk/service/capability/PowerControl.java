// Stand-in for Connect SDK (not served here): only the members this project calls.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

public interface PowerControl {
    void powerOff(ResponseListener<Object> listener);
}

// Stand-in for Connect SDK (not served here): only the members this project calls.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

public interface TVControl {
    void channelUp(ResponseListener<Object> listener);
    void channelDown(ResponseListener<Object> listener);
    void set3DEnabled(boolean enabled, ResponseListener<Object> listener);
}

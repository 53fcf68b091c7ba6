// Stand-in for Connect SDK (not served here): only the members this project calls.
package com.connectsdk.service.capability.listeners;

import com.connectsdk.service.command.ServiceCommandError;

public interface ResponseListener<T> {
    void onSuccess(T object);

    void onError(ServiceCommandError error);
}

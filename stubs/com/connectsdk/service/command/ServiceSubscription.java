// Stand-in for Connect SDK (not served here): only the members this project calls.
package com.connectsdk.service.command;

public interface ServiceSubscription<T> {
    void unsubscribe();

    default void removeListener(T listener) { unsubscribe(); }
}

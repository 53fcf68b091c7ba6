// Stand-in for Connect SDK (not served here): only the members this project calls.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

/**
 * Unlike the library's KeyControl, this declares no capability getter or priority-level getter.
 */
public interface KeyControl {
    enum KeyCode { NUM_0, NUM_1, NUM_2, NUM_3, NUM_4, NUM_5, NUM_6, NUM_7, NUM_8, NUM_9, ENTER, MENU, RED, GREEN, YELLOW, BLUE }

    void up(ResponseListener<Object> listener);
    void down(ResponseListener<Object> listener);
    void left(ResponseListener<Object> listener);
    void right(ResponseListener<Object> listener);
    void ok(ResponseListener<Object> listener);
    void back(ResponseListener<Object> listener);
    void home(ResponseListener<Object> listener);
    void sendKeyCode(KeyCode keyCode, ResponseListener<Object> listener);
}

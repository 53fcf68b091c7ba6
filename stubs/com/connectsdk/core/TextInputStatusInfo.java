// Stand-in for Connect SDK (not served here): only the members this project calls.
package com.connectsdk.core;

public class TextInputStatusInfo {
    private final boolean focused;

    public TextInputStatusInfo(boolean focused) { this.focused = focused; }

    public boolean isFocused() { return focused; }
}

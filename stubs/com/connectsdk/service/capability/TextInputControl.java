// Stand-in for Connect SDK (not served here): only the members this project calls.
package com.connectsdk.service.capability;

import com.connectsdk.core.TextInputStatusInfo;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceSubscription;

public interface TextInputControl {
    interface TextInputStatusListener extends ResponseListener<TextInputStatusInfo> {}

    void sendText(String input);
    ServiceSubscription<TextInputStatusListener> subscribeTextInputStatus(TextInputStatusListener listener);
}

// Stand-in for Connect SDK (not served here): only the members this project calls.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceSubscription;

/**
 * Unlike the library's MediaControl, this declares no capability getter or priority-level getter.
 */
public interface MediaControl {
    String Position = "MediaControl.Position";
    String Duration = "MediaControl.Duration";
    String PlayState = "MediaControl.PlayState";

    enum PlayStateStatus { Unknown, Idle, Playing, Paused, Buffering, Finished }

    interface PlayStateListener extends ResponseListener<PlayStateStatus> {}

    interface DurationListener extends ResponseListener<Long> {}

    interface PositionListener extends ResponseListener<Long> {}

    void play(ResponseListener<Object> listener);
    void pause(ResponseListener<Object> listener);
    void stop(ResponseListener<Object> listener);
    void rewind(ResponseListener<Object> listener);
    void fastForward(ResponseListener<Object> listener);
    void seek(long position, ResponseListener<Object> listener);
    void getDuration(DurationListener listener);
    void getPosition(PositionListener listener);
    void getPlayState(PlayStateListener listener);
    ServiceSubscription<PlayStateListener> subscribePlayState(PlayStateListener listener);
}

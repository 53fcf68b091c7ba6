// Stand-in for Connect SDK (not served here): only the members this project calls.
package com.connectsdk.service.capability;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.sessions.LaunchSession;

/**
 * Unlike the library's MediaPlayer, this declares no capability getter or priority-level getter.
 */
public interface MediaPlayer {
    class MediaLaunchObject {
        public LaunchSession launchSession;
        public MediaControl mediaControl;

        public MediaLaunchObject(LaunchSession launchSession, MediaControl mediaControl) {
            this.launchSession = launchSession;
            this.mediaControl = mediaControl;
        }
    }

    interface LaunchListener extends ResponseListener<MediaLaunchObject> {}

    void playMedia(MediaInfo mediaInfo, boolean shouldLoop, LaunchListener listener);
    void displayImage(MediaInfo mediaInfo, LaunchListener listener);
    void closeMedia(LaunchSession launchSession, ResponseListener<Object> listener);
}

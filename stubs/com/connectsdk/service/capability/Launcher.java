// Stand-in for Connect SDK (not served here): only the members this project calls.
package com.connectsdk.service.capability;

import com.connectsdk.core.AppInfo;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.sessions.LaunchSession;
import java.util.List;

/**
 * Unlike the library's Launcher, this declares no capability getter or priority-level getter.
 */
public interface Launcher {
    String Browser_Params = "Launcher.Browser.Params";

    interface AppLaunchListener extends ResponseListener<LaunchSession> {}

    interface AppListListener extends ResponseListener<List<AppInfo>> {}

    void launchApp(String appId, AppLaunchListener listener);
    void launchYouTube(String contentId, float startTime, AppLaunchListener listener);
    void launchBrowser(String url, AppLaunchListener listener);
    void getAppList(AppListListener listener);
    void closeApp(LaunchSession launchSession, ResponseListener<Object> listener);
}

// Stand-in for Connect SDK (not served here): only the members this project calls.
package com.connectsdk.service.sessions;

public class WebAppSession {
}

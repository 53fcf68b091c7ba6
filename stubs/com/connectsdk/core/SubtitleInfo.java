// Stand-in for Connect SDK (not served here): only the members this project calls.
package com.connectsdk.core;

public class SubtitleInfo {
    private final String url;

    public SubtitleInfo(String url) { this.url = url; }

    public String getUrl() { return url; }

    @Override
    public String toString() { return "SubtitleInfo{" + url + "}"; }
}

// Stand-in for Connect SDK (not served here): only the members this project calls.
package com.connectsdk.core;

public class ImageInfo {
    private final String url;

    public ImageInfo(String url) { this.url = url; }

    public String getUrl() { return url; }
}

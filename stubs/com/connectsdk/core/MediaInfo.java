// Stand-in for Connect SDK (not served here): only the members this project calls.
package com.connectsdk.core;

import java.util.ArrayList;
import java.util.List;

public class MediaInfo {
    private final String url;
    private final String mimeType;
    private String title;
    private String description;
    private final List<ImageInfo> images = new ArrayList<>();
    private SubtitleInfo subtitleInfo;
    private long duration;

    private MediaInfo(String url, String mimeType) {
        this.url = url;
        this.mimeType = mimeType;
    }

    public String getUrl() { return url; }
    public String getMimeType() { return mimeType; }
    public String getTitle() { return title; }
    public String getDescription() { return description; }
    public List<ImageInfo> getImages() { return images; }
    public SubtitleInfo getSubtitleInfo() { return subtitleInfo; }
    public long getDuration() { return duration; }

    public static class Builder {
        private final MediaInfo info;

        public Builder(String url, String mimeType) { info = new MediaInfo(url, mimeType); }

        public Builder setTitle(String title) { info.title = title; return this; }

        public Builder setDescription(String description) { info.description = description; return this; }

        public Builder setIcon(String iconUrl) {
            if (iconUrl != null && !iconUrl.isEmpty()) info.images.add(new ImageInfo(iconUrl));
            return this;
        }

        /**
         * Returns the builder's single MediaInfo, so later setters still change it; Connect SDK's
         * build makes a new MediaInfo on each call.
         */
        public MediaInfo build() { return info; }
    }
}

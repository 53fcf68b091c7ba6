// Stand-in for Firebase Remote Config (not served; a server is not rebuilt): only the members the
// app calls. It keeps the defaults the app sets and returns them; a fetch brings nothing new.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    public final long fetchTimeoutInSeconds;
    public final long minimumFetchIntervalInSeconds;

    private FirebaseRemoteConfigSettings(Builder b) {
        fetchTimeoutInSeconds = b.fetchTimeout;
        minimumFetchIntervalInSeconds = b.minimumFetchInterval;
    }

    public static class Builder {
        private long fetchTimeout = 60;
        private long minimumFetchInterval = 43200;

        public Builder setFetchTimeoutInSeconds(long seconds) { fetchTimeout = seconds; return this; }

        public Builder setMinimumFetchIntervalInSeconds(long seconds) { minimumFetchInterval = seconds; return this; }

        public FirebaseRemoteConfigSettings build() { return new FirebaseRemoteConfigSettings(this); }
    }
}

// Stand-in for Firebase Remote Config (not served; a server is not rebuilt): only the members the
// app calls. It keeps the defaults the app sets; a fetch activates what `server` holds, which is
// nothing unless a test puts the project's server values there, and activated values come first.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private final Map<String, Object> values = new ConcurrentHashMap<>();
    private final Map<String, Object> active = new ConcurrentHashMap<>();
    /** The values the project's Remote Config server holds, for a test to set. */
    public static final Map<String, Object> server = new ConcurrentHashMap<>();
    private FirebaseRemoteConfigSettings settings;

    public static FirebaseRemoteConfig getInstance() { return INSTANCE; }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        values.putAll(defaults);
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        boolean changed = !active.equals(server);
        active.clear();
        active.putAll(server);
        return Tasks.forResult(changed);
    }

    private Object get(String key) { return active.containsKey(key) ? active.get(key) : values.get(key); }

    public String getString(String key) {
        Object value = get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public boolean getBoolean(String key) { return Boolean.parseBoolean(getString(key)); }

    public long getLong(String key) {
        Object value = get(key);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }
}

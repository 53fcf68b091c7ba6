/*
 * Describes a TV service by id, version, name, type, support map and URI. A static request helper
 * dispatches a URI with a timeout, wrapping the caller's callback in a ResponseCallback. Two
 * services are equal exactly when their ids are equal, whatever the other fields hold.
 */
package player.tv;

import android.net.Uri;

import dispatch.Dispatcher;

import callbacks.ResponseCallback;

import java.util.Map;

public final class TvService {
    public final String id;
    public final String version;
    public final String name;
    public final String type;
    public final Map supported;
    public final Uri uri;

    public TvService(String id, String version, String name, String type, Map supported, Uri uri) {
        this.id = id;
        this.version = version;
        this.name = name;
        this.type = type;
        this.supported = supported;
        this.uri = uri;
    }

    /**
     * Only the callback comes from the caller, not the options; the timeout passes to Dispatcher
     * unchanged.
     */
    public static void request(Uri uri, int timeout, Callback callback) {
        RequestOptions options = new RequestOptions(1);
        Dispatcher.dispatch(uri, timeout, new ResponseCallback(15, callback, options));
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TvService)) return false;
        TvService other = (TvService) o;
        other.getClass();
        String ownId = this.id;
        String otherId = other.id;
        if (ownId == null) {
            if (otherId != null) return false;
        } else if (!ownId.equals(otherId)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = 1;
        String ownId = this.id;
        // Same scheme as equals, on id alone: a null id hashes to 1*59+43 = 102.
        result = result * 59 + (ownId == null ? 43 : ownId.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        // The secure-mode and standby entries are fixed text, not read from any field.
        return "Service(isSecureModeSupported=" + "Unknown"
                + ", id=" + id
                + ", version=" + version
                + ", name=" + name
                + ", type=" + type
                + ", isSupport=" + supported
                + ", uri=" + uri
                + ", isStandbyService=" + Boolean.FALSE
                + ")";
    }
}

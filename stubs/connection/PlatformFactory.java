// Stand-in for the Amazon remote-install (WhisperPlay) SDK, which is not served: only the members
// FireTVRemoteInstallService and FireTVRepository call. No install service is ever discovered here.
package connection;

import client.TvPlayer;

public final class PlatformFactory {
    /** A connection to the platform's registrar. */
    public interface Connection {
        Object obtainClient();
        void close();
    }

    public static Connection openConnection() {
        return new Connection() {
            @Override public Object obtainClient() { return new TvPlayer(); }
            @Override public void close() {}
        };
    }
}

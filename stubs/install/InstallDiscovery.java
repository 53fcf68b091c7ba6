// Stand-in for the Amazon remote-install (WhisperPlay) SDK, which is not served: only the members
// FireTVRemoteInstallService and FireTVRepository call. No install service is ever discovered here.
package install;

import connection.ServiceDescription;
import remoteinstall.DiscoveryListener;

public abstract class InstallDiscovery {
    /** The discovery that runs; its components are looked up by type. */
    public interface Adapter {
        Object findComponent(Class<?> type);
        void shutdown();
    }

    public static DiscoveryListener clientCallback;
    public static ServiceDescription registrar;
    public static final Object taskQueue = new Object();
    public static final Object lock = new Object();
    public static Adapter adapter;
}

// Stand-in for the Amazon remote-install (WhisperPlay) SDK, which is not served: only the members
// FireTVRemoteInstallService and FireTVRepository call. No install service is ever discovered here.
package install;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import remoteinstall.RemoteInstallService;

public final class DiscoveredInstallService implements RemoteInstallService {
    /** The device that offers the install service. */
    public static final class Service {
        public final String name;
        public final String uuid;

        public Service(String name, String uuid) {
            this.name = name;
            this.uuid = uuid;
        }
    }

    public final Service service;
    public final InstallHandler handler = new InstallHandler();
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public DiscoveredInstallService(Service service) { this.service = service; }

    @Override
    public boolean equals(Object o) { return o instanceof DiscoveredInstallService && ((DiscoveredInstallService) o).service.uuid.equals(service.uuid); }

    @Override
    public int hashCode() { return service.uuid.hashCode(); }

    @Override
    public String toString() { return service.name + " (" + service.uuid + ")"; }
}

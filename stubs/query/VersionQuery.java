// Stand-in for the Amazon remote-install (WhisperPlay) SDK, which is not served: only the members
// FireTVRemoteInstallService and FireTVRepository call. No install service is ever discovered here.
package query;

import install.DiscoveredInstallService;
import install.InstallException;
import java.util.concurrent.Callable;

/** Asks the service for a package's installed version; no service is reached here, so it fails. */
public final class VersionQuery implements Callable<String> {
    public final String packageName;

    public VersionQuery(DiscoveredInstallService service, String packageName) { this.packageName = packageName; }

    @Override
    public String call() throws Exception { throw new InstallException("No remote install service", null); }
}

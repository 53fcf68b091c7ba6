// Stand-in for the Amazon remote-install (WhisperPlay) SDK, which is not served: only the members
// FireTVRemoteInstallService and FireTVRepository call. No install service is ever discovered here.
package install;

import java.util.concurrent.Callable;

/** Asks the service to install a product; no service is reached here, so it fails. */
public final class PackageInstallCall implements Callable<Object> {
    public final String asin;
    public final int attempts;

    public PackageInstallCall(String asin, int attempts) {
        this.asin = asin;
        this.attempts = attempts;
    }

    @Override
    public Object call() throws Exception { throw new InstallException("No remote install service", null); }
}

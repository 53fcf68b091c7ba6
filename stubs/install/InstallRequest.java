// Stand-in for the Amazon remote-install (WhisperPlay) SDK, which is not served: only the members
// FireTVRemoteInstallService and FireTVRepository call. No install service is ever discovered here.
package install;

import java.util.concurrent.Callable;

public final class InstallRequest implements Callable<Object> {
    private final PackageInstallCall call;

    public InstallRequest(String asin, int attempts) { call = new PackageInstallCall(asin, attempts); }

    @Override
    public Object call() throws Exception { return call.call(); }
}

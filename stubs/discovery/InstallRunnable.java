// Stand-in for the Amazon remote-install (WhisperPlay) SDK, which is not served: only the members
// FireTVRemoteInstallService and FireTVRepository call. No install service is ever discovered here.
package discovery;

import android.util.Log;
import install.DiscoveredInstallService;
import java.util.concurrent.Callable;

/** Runs a request against a service and logs the message when it fails. */
public final class InstallRunnable implements Runnable {
    private final DiscoveredInstallService service;
    private final Callable<?> request;
    private final String failure;

    public InstallRunnable(int kind, DiscoveredInstallService service, Callable<?> request, String failure) {
        this.service = service;
        this.request = request;
        this.failure = failure;
    }

    @Override
    public void run() {
        try {
            request.call();
        } catch (Exception e) {
            Log.e("InstallRunnable", failure + ": " + service, e);
        }
    }
}

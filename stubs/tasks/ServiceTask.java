// Stand-in for the Amazon remote-install (WhisperPlay) SDK, which is not served: only the members
// FireTVRemoteInstallService and FireTVRepository call. No install service is ever discovered here.
package tasks;

import install.DiscoveredInstallService;
import java.util.concurrent.Callable;

/** A call against a service; a failure carries the given message. */
public final class ServiceTask<T> implements Callable<T> {
    private final Callable<T> call;
    private final String failure;

    public ServiceTask(int kind, DiscoveredInstallService service, Callable<T> call, String failure) {
        this.call = call;
        this.failure = failure;
    }

    @Override
    public T call() throws Exception {
        try {
            return call.call();
        } catch (Exception e) {
            throw new Exception(failure, e);
        }
    }
}

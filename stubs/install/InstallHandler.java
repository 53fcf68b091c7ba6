// Stand-in for the Amazon remote-install (WhisperPlay) SDK, which is not served: only the members
// FireTVRemoteInstallService and FireTVRepository call. No install service is ever discovered here.
package install;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/** Runs a service's tasks one after the other; each result is an InstallFutureTask. */
public final class InstallHandler {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public <T> Future<T> submit(Callable<T> task) {
        InstallFutureTask<T> future = new InstallFutureTask<>(task);
        executor.execute(future);
        return future;
    }
}

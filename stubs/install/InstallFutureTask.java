// Stand-in for the Amazon remote-install (WhisperPlay) SDK, which is not served: only the members
// FireTVRemoteInstallService and FireTVRepository call. No install service is ever discovered here.
package install;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import remoteinstall.RemoteFuture;

public class InstallFutureTask<T> extends FutureTask<T> implements RemoteFuture<T> {
    /** Told when the task is done. */
    public interface FutureTaskOwner {
        void onComplete(Future<?> future);
    }

    public FutureTaskOwner owner;

    public InstallFutureTask(Callable<T> callable) { super(callable); }

    @Override
    protected void done() {
        FutureTaskOwner o;
        synchronized (this) { o = owner; }
        if (o != null) o.onComplete(this);
    }
}

/*
 * A FutureTask that also serves as an AsyncFuture and, when finished, notifies its callback
 * listener if one is set at that moment.
 */
package discovery;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import remote.AsyncFuture;
import remote.FutureListener;

public final class TrackedFutureTask extends FutureTask implements AsyncFuture {
    public FutureListener callback;

    /**
     * FutureTask calls done once after completion, failure or cancellation; a listener assigned
     * afterwards is not called.
     */
    @Override // java.util.concurrent.FutureTask
    public final synchronized void done() {
        FutureListener callback = this.callback;
        if (callback != null) {
            callback.futureIsNow(this);
        }
    }

    public TrackedFutureTask(Runnable runnable, Object obj) {
        super(runnable, obj);
    }

    public TrackedFutureTask(Callable callable) {
        super(callable);
    }
}

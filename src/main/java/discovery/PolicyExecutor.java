/*
 * Extends ThreadPoolExecutor with a kind number fixed by the chosen constructor, and switches on
 * it to decide how tasks are wrapped and how the pool ends. Kind 0, built for a player, creates
 * TrackedFutureTask futures. Kind 1, built for an install service, creates InstallFutureTask
 * futures. Both use one worker with an unbounded LinkedBlockingQueue. Kind 2 takes caller-supplied
 * pool settings, keeps the standard futures, and passes each runnable through zzdi.zza().zza
 * before queuing it.
 */
package discovery;

import com.google.android.gms.internal.measurement.zzdi;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class PolicyExecutor extends ThreadPoolExecutor {
    @Override
    public final void execute(Runnable runnable) {
        switch (this.kind) {
            case 2:
                super.execute(zzdi.zza().zza(runnable));
                return;
            default:
                super.execute(runnable);
                return;
        }
    }

    @Override
    public void finalize() {
        // Kinds 0 and 1 shut the pool down on finalization so their worker thread can end; kind 2
        // defers to the superclass.
        switch (this.kind) {
            case 0:
                shutdown();
                return;
            case 1:
                shutdown();
                return;
            default:
                super.finalize();
                return;
        }
    }

    @Override
    public final RunnableFuture newTaskFor(Runnable runnable, Object obj) {
        // ThreadPoolExecutor.submit calls these factories, so the kind decides the concrete future
        // type that submit returns.
        switch (this.kind) {
            case 0:
                return new TrackedFutureTask(runnable, obj);
            case 1:
                return new install.InstallFutureTask(runnable, obj);
            default:
                return super.newTaskFor(runnable, obj);
        }
    }

    @Override
    public final RunnableFuture newTaskFor(Callable callable) {
        switch (this.kind) {
            case 0:
                return new TrackedFutureTask(callable);
            case 1:
                return new install.InstallFutureTask(callable);
            default:
                return super.newTaskFor(callable);
        }
    }

    /**
     * Holds 0, 1 or 2 and is assigned only in the constructors.
     */
    public final int kind;

    public PolicyExecutor(install.DiscoveredInstallService discoveredInstallService) {
        super(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
        this.kind = 1;
    }

    public PolicyExecutor(DiscoveredPlayer discoveredPlayer) {
        super(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
        this.kind = 0;
    }

    public PolicyExecutor(int i, int i2, long j, TimeUnit timeUnit, BlockingQueue blockingQueue) {
        super(i, i2, j, timeUnit, blockingQueue);
        this.kind = 2;
    }
}

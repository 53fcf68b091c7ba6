/*
 * FutureTask for an install job that, when it finishes, hands itself to completeInstall through
 * the service of the handler stored in owner.
 */
package install;

import co.garrebex.fluttv.service.firetv.FireTVRemoteInstallService;
import co.garrebex.fluttv.service.firetv.InstallCompletionHandler;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class InstallFutureTask extends FutureTask implements J4.c_2 {

    public InstallCompletionHandler owner;

    public InstallFutureTask(Runnable runnable, Object result) {
        super(runnable, result);
    }

    public InstallFutureTask(Callable callable) {
        super(callable);
    }

    @Override // java.util.concurrent.FutureTask
    public final synchronized void done() {
        InstallCompletionHandler handler = this.owner;
        if (handler != null) {
            FireTVRemoteInstallService.completeInstall(handler.service, this);
        }
    }
}

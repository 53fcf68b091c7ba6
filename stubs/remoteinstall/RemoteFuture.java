// Stand-in for the Amazon remote-install (WhisperPlay) SDK, which is not served: only the members
// FireTVRemoteInstallService and FireTVRepository call. No install service is ever discovered here.
package remoteinstall;

import java.util.concurrent.Future;

public interface RemoteFuture<T> extends Future<T> {
}

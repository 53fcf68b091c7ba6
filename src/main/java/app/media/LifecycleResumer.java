/*
 * Holds a cancellable continuation and completes it with Unit from the lifecycle's onStart
 * callback, so code suspended on it continues once the owner starts.
 */
package app.media;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

// Resumes the waiting continuation once the lifecycle reaches the started state.
public final class LifecycleResumer implements DefaultLifecycleObserver {
    public final CancellableContinuation continuation;
    public LifecycleResumer(CancellableContinuationImpl continuation) { this.continuation = continuation; }
    @Override
    public final void onStart(LifecycleOwner lifecycleOwner) {
        // Runs on every onStart this observer receives; the observer never removes itself after
        // resuming.
        continuation.resumeWith(Unit.INSTANCE);
    }
}

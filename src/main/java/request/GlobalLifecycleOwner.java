/*
 * Owner whose getLifecycle always returns GlobalLifecycle.INSTANCE; it is passed to the observers
 * that lifecycle notifies.
 */
package request;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class GlobalLifecycleOwner implements LifecycleOwner {
    @Override // androidx.lifecycle.LifecycleOwner
    public final Lifecycle getLifecycle() {
        return GlobalLifecycle.INSTANCE;
    }
}

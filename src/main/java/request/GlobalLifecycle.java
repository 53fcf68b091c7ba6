/*
 * A Lifecycle that is always RESUMED and never ends, used by ImageRequestBuilder when no lifecycle
 * owner is found. Adding an observer immediately delivers onCreate, onStart and onResume with
 * GlobalLifecycleOwner as the owner. Nothing is stored, so removal does nothing.
 */
package request;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

public final class GlobalLifecycle extends Lifecycle {
    public static final GlobalLifecycle INSTANCE = new GlobalLifecycle();
    public static final GlobalLifecycleOwner owner = new GlobalLifecycleOwner();

    @Override // androidx.lifecycle.Lifecycle
    public Lifecycle.State getCurrentState() {
        return Lifecycle.State.RESUMED;
    }

    @Override // androidx.lifecycle.Lifecycle
    public void addObserver(LifecycleObserver observer) {
        // Only DefaultLifecycleObserver is accepted because the events are delivered by direct
        // method calls; any other observer, null included, gets an IllegalArgumentException.
        if (observer instanceof DefaultLifecycleObserver) {
            DefaultLifecycleObserver defaultLifecycleObserver = (DefaultLifecycleObserver) observer;
            GlobalLifecycleOwner globalLifecycleOwner = owner;
            defaultLifecycleObserver.onCreate(globalLifecycleOwner);
            defaultLifecycleObserver.onStart(globalLifecycleOwner);
            defaultLifecycleObserver.onResume(globalLifecycleOwner);
            return;
        }
        throw new IllegalArgumentException((observer + " must implement androidx.lifecycle.DefaultLifecycleObserver.").toString());
    }

    @Override // androidx.lifecycle.Lifecycle
    public void removeObserver(LifecycleObserver observer) {
    }

    @Override
    public String toString() {
        return "coil.request.GlobalLifecycle";
    }
}

/*
 * A DefaultLifecycleObserver with no added methods, so GlobalLifecycle accepts its implementers.
 */
package request;

import androidx.lifecycle.DefaultLifecycleObserver;

public interface RequestLifecycleObserver extends DefaultLifecycleObserver {
}

// Stand-in for the Samsung Smart View SDK (not served here): only the members the Samsung path calls.
package player.tv;

import android.content.Context;
import java.util.ArrayList;

/** Tells the registered search listeners that a search ended; none registers here. */
public final class ListenerDispatcher {
    public final ArrayList<Runnable> listeners = new ArrayList<>();
    public final Context context;
    public static ListenerDispatcher instance;

    public ListenerDispatcher(Context context) { this.context = context; }

    public void dispatchAll() {
        for (Runnable listener : new ArrayList<>(listeners)) listener.run();
    }
}

/*
 * Holds a list of listener entries and, in dispatchAll, runs a PlatformInitTask(9) once per entry
 * after passing that entry to MessageBuilder.require.
 */
package player.tv;

import support.MessageBuilder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import dispatch.MainExecutor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import platform.task.PlatformInitTask;

public final class ListenerDispatcher {
    public final ArrayList listeners = new ArrayList<>();

    public final Context context;

    public static ListenerDispatcher instance;

    public ListenerDispatcher(Context context) {
        new ArrayList<>();
        new CopyOnWriteArrayList<>();
        this.context = context;
    }

    public final void dispatchAll() {
        Iterator iterator = listeners.iterator();

        while (iterator.hasNext()) {
            Object listenerEntry = iterator.next();
            MessageBuilder.require(listenerEntry);
            PlatformInitTask task = new PlatformInitTask(9);
            Handler handler = MainExecutor.handler;
            // Off the main thread the task runs inline on the calling thread; on the main thread
            // it is handed to MainExecutor.executor rather than run inline.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                task.run();
                continue;
            }
            MainExecutor.executor.execute(task);
        }
    }

}

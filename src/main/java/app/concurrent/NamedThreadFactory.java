/*
 * Creates threads named with a fixed prefix and a running number, all normal-priority non-daemon
 * members of one thread group chosen at construction.
 */
package app.concurrent;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final ThreadGroup group;
    public final String namePrefix;
    /**
     * Starts at 1 and increments atomically, so concurrent calls never reuse a number; prefix
     * "io-" yields io-1, then io-2.
     */
    public final AtomicInteger threadCount = new AtomicInteger(1);

    public NamedThreadFactory(String str) {
        SecurityManager securityManager = System.getSecurityManager();
        this.group = securityManager != null ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
        this.namePrefix = str;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        StringBuilder sb = new StringBuilder();
        sb.append(this.namePrefix);
        sb.append(this.threadCount.getAndIncrement());
        // Stack size 0 requests the platform default.
        Thread thread = new Thread(this.group, runnable, sb.toString(), 0);
        // New threads inherit daemon status and priority from the creating thread, so both are
        // reset here.
        if (thread.isDaemon()) {
            thread.setDaemon(false);
        }
        if (thread.getPriority() != 5) {
            thread.setPriority(5);
        }
        return thread;
    }
}

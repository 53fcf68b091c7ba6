/*
 * Holds a runnable with the time it should run.
 */
package app.concurrent;

public final class DelayedTask {
    public Runnable task;
    public long scheduledTime;
}

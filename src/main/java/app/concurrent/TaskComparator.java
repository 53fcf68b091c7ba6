/*
 * One comparator class with three orderings chosen by kind: delayed tasks by ascending scheduled
 * time, internet addresses with IPv4 ahead of IPv6, and byte buffers by ascending capacity.
 * TIME_ORDER is a shared instance for the time ordering. The comparator is raw, so handing it an
 * object of the wrong type fails with a ClassCastException at the cast.
 */
package app.concurrent;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Comparator;

public final class TaskComparator implements Comparator {
    public static final TaskComparator TIME_ORDER = new TaskComparator(0);
    // 0: delayed tasks by time, 1: IPv4 before IPv6, otherwise: byte buffers by capacity.
    public final int kind;

    public TaskComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        boolean z = false;
        switch (this.kind) {
            case 0:
                DelayedTask delayedTask = (DelayedTask) obj;
                DelayedTask delayedTask2 = (DelayedTask) obj2;
                long j = delayedTask.scheduledTime;
                long j2 = delayedTask2.scheduledTime;
                // Comparing explicitly rather than subtracting the two times avoids long overflow
                // when they are far apart; equal times give 0.
                if (j != j2) {
                    if (j > j2) {
                        return 1;
                    }
                    return -1;
                }
                return 0;
            case 1:
                InetAddress inetAddress = (InetAddress) obj;
                InetAddress inetAddress2 = (InetAddress) obj2;
                // Only the address family matters: the same family gives 0, IPv4 against IPv6
                // gives -1, and every other pairing, including IPv6 against IPv4, gives 1.
                if (inetAddress instanceof Inet4Address) {
                    z = true;
                }
                if (z && (inetAddress2 instanceof Inet4Address)) {
                    return 0;
                }
                if ((inetAddress instanceof Inet6Address) && (inetAddress2 instanceof Inet6Address)) {
                    return 0;
                }
                if (z && (inetAddress2 instanceof Inet6Address)) {
                    return -1;
                }
                return 1;
            case 2:
            default:
                Buffer buffer = (ByteBuffer) obj;
                Buffer buffer2 = (ByteBuffer) obj2;
                // Equal capacities give 0; for example, 512 against 1024 gives -1 and 1024 against
                // 512 gives 1.
                if (buffer.capacity() != buffer2.capacity()) {
                    if (buffer.capacity() <= buffer2.capacity()) {
                        return -1;
                    }
                    return 1;
                }
                return 0;
        }
    }
}

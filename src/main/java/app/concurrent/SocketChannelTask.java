/*
 * A cancellable task holding a socket channel and a connect callback; cancelling closes the
 * channel when one is set.
 */
package app.concurrent;

import java.io.IOException;
import java.nio.channels.SocketChannel;
import java.nio.channels.spi.AbstractInterruptibleChannel;

import async.CancellableTask;
import callbacks.ConnectCallback;

public final class SocketChannelTask extends CancellableTask {
    public ConnectCallback callback;
    public SocketChannel channel;

    @Override
    public final void cancel() {
        try {
            AbstractInterruptibleChannel abstractInterruptibleChannel = this.channel;
            if (abstractInterruptibleChannel != null) {
                // Closing an interruptible channel aborts an operation blocked on it; an
                // IOException from close is dropped so cancel does not throw it.
                abstractInterruptibleChannel.close();
            }
        } catch (IOException unused) {
        }
    }
}

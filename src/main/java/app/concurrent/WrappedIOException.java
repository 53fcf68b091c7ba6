/*
 * Wraps any throwable as an IOException, keeping it as the cause.
 */
package app.concurrent;

import java.io.IOException;

public final class WrappedIOException extends IOException {
    public WrappedIOException(Throwable th) {
        super(th);
    }
}

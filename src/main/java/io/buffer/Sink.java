package io.buffer;

import java.io.Closeable;
import java.io.Flushable;

/**
 * Receives a stream of bytes.
 */
public interface Sink extends Closeable, Flushable {

    void write(Buffer source, long byteCount);

    /**
     * flush and close are redeclared without IOException, so callers need no catch.
     */
    @Override
    void flush();

    /** Returns the timeout for this sink. */
    Timeout timeout();

    @Override
    void close();
}

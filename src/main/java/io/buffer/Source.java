package io.buffer;

import java.io.Closeable;

/**
 * Supplies a stream of bytes.
 */
public interface Source extends Closeable {

  
  /**
   * Declared without checked exceptions, so callers are not forced into try/catch.
   */
  long read(Buffer sink, long byteCount);


  Timeout timeout();
}

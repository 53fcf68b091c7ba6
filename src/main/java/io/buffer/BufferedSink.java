/*
 * A Sink with its own buffer that is also usable as a WritableByteChannel. Every write method
 * except writeAll returns a BufferedSink, so calls can be chained.
 */
package io.buffer;

import java.nio.channels.WritableByteChannel;

public interface BufferedSink extends Sink, WritableByteChannel {

    /** Returns this sink's internal buffer. */
    Buffer buffer();

    
    BufferedSink writeUtf8(String string);

   
    BufferedSink write(byte[] source);

   
    /**
     * offset and byteCount come before the array here.
     */
    BufferedSink writeRange(int offset, int byteCount, byte[] source);

    
    long writeAll(Source source);

    
    BufferedSink emitCompleteSegments();

   
    BufferedSink emit();

    /**
     * Redeclared without IOException, so callers of flush do not have to catch a checked
     * exception.
     */
    @Override void flush();


    BufferedSink write(RequestOptions byteString);

 
    BufferedSink writeUtf8(int beginIndex, int endIndex, String string);

    
    BufferedSink writeDecimalLong(long v);

   
    BufferedSink writeHexadecimalLong(long v);

   
    BufferedSink writeByte(int b);

    
    BufferedSink writeInt(int i);


    BufferedSink writeShort(int s);

}

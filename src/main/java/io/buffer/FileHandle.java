/*
 * Wraps a RandomAccessFile and counts the source and sink streams opened on it, so the file stays
 * open until the handle is closed and the count is zero. A ReentrantLock guards closed and
 * openStreamCount, while the handle's own monitor serializes length, sync and close calls on the
 * file. source and sink refuse to open a stream once the handle is closed. sink and flush also
 * refuse on a read-only handle.
 */
package io.buffer;

import java.io.Closeable;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class FileHandle implements Closeable {

    /**
     * Raised under the lock by source and sink, and close closes the file only when this count is
     * zero.
     */
    public int openStreamCount;

    public final RandomAccessFile file;

    public final boolean readWrite;

    /**
     * Set by close and never cleared here, and checked under the lock before size, source, sink
     * and flush proceed.
     */
    public boolean closed;

    public final ReentrantLock lock = new ReentrantLock();

    public FileHandle(boolean readWrite, RandomAccessFile file) {
        this.readWrite = readWrite;
        this.file = file;
    }


    @Override
    public final void close() {
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            // A repeated close returns early, so this method closes the file at most once.
            if (closed) return;
            closed = true;
            // While streams are open, only the flag is set and the file itself stays open.
            if (openStreamCount != 0) return;
        } finally {
            lock.unlock();
        }

        // The close runs outside the lock but inside the monitor, so it cannot overlap a length or
        // sync call made under the same monitor.
        synchronized (this) {
            try {
                file.close();
            } catch (IOException e) {
                // The IOException escapes unchecked, so close does not declare it.
                throw sneakyThrow(e);
            }
        }
    }

    public final long size() throws IOException {
        Lock lock = this.lock;
        lock.lock();
        try {
            if (closed) throw new IllegalStateException("closed");
        } finally {
            lock.unlock();
        }
        synchronized (this) {
            return file.length();
        }
    }


    public final FileHandleSource source(long position) {
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            if (closed) throw new IllegalStateException("closed");
            openStreamCount++;
        } finally {
            lock.unlock();
        }

        return new FileHandleSource(this, position);
    }

    /**
     * Static, unlike source: it counts the new stream just as source does but always starts it at
     * offset 0, and it refuses read-only or closed handles.
     */
    public static FileHandleSink sink(FileHandle fileHandle) {
        if(!fileHandle.readWrite) {
            throw new IllegalStateException("file handle is read-only".toString());
        } else {
            ReentrantLock lock1 = fileHandle.lock;
            lock1.lock();

            try {
                if(!fileHandle.closed) {
                    ++fileHandle.openStreamCount;
                } else {
                    throw new IllegalStateException("closed".toString());
                }

            } finally {
                lock1.unlock();
            }
            return new FileHandleSink(fileHandle, 0L);

        }
    }

    public final void flush() {
        if(!this.readWrite) {
            throw new IllegalStateException("file handle is read-only".toString());
        } else {
            ReentrantLock lock = this.lock;
            lock.lock();

            try {
                if(this.closed) {
                    throw new IllegalStateException("closed".toString());
                }
            } finally {
                lock.unlock();
            }

            synchronized(this) {
                try {
                    // FileDescriptor.sync blocks until the system buffers for this file are
                    // written to the underlying device.
                    this.file.getFD().sync();
                } catch (IOException e) {
                    throw sneakyThrow(e);
                }
            }

        }

    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T makes the compiler treat a checked exception as unchecked, and
        // the return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }

}

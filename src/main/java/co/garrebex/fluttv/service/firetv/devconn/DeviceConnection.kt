/*
 * Runs an ADB shell on a reader thread. startConnect loads the key pair from the listener,
 * connects within five seconds and opens a "shell:" stream. Once connected it starts a writer
 * thread that drains the command queue, while the reader hands every output chunk to the listener.
 * close is shared by both threads: it sets the volatile flag both loops check and wakes the
 * writer.
 */
package co.garrebex.fluttv.service.firetv.devconn

import com.tananaev.adblib.AdbConnection
import com.tananaev.adblib.AdbStream
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.LinkedBlockingQueue

/**
 * An ADB shell on a device: connects with the listener's key pair, then writes the queued
 * commands to the shell and hands its output to the listener, each on its own thread.
 */
class DeviceConnection(
    private val listener: DeviceConnectionListener,
    val host: String,
    val port: Int,
) {
    /**
     * Commands queued before the connection is ready wait here until the writer starts.
     */
    private val commands = LinkedBlockingQueue<String>()
    private var connection: AdbConnection? = null
    private var stream: AdbStream? = null

    @Volatile
    var isClosed = false
        private set

    fun queueCommand(command: String) {
        commands.add(command)
    }

    fun startConnect() {
        Thread({
            try {
                // A missing key pair is treated like a connect failure: the connection is closed
                // and notifyConnectionFailed is called.
                val crypto = listener.loadAdbCrypto(this) ?: throw IllegalStateException("No ADB key pair")
                val socket = Socket()
                try {
                    socket.connect(InetSocketAddress(host, port), 5000)
                    connection = AdbConnection.create(socket, crypto).also { it.connect() }
                } catch (e: Exception) {
                    // Only the socket is closed here; the outer handler then closes the connection
                    // and reports the error.
                    runCatching { socket.close() }
                    throw e
                }
            } catch (e: Exception) {
                close()
                listener.notifyConnectionFailed(this, e)
                return@Thread
            }
            try {
                // A connection that opens but cannot start a shell reports notifyStreamFailed, and
                // never notifyConnectionEstablished.
                stream = connection!!.open("shell:")
            } catch (e: Exception) {
                listener.notifyStreamFailed(this, e)
                close()
                return@Thread
            }
            listener.notifyConnectionEstablished(this)
            // Writing runs on its own daemon thread so that the blocking take does not stall
            // reading.
            Thread({ writeCommands() }, "adb-shell-writer").apply { isDaemon = true }.start()
            readOutput()
        }, "adb-shell-reader").apply { isDaemon = true }.start()
    }

    private fun writeCommands() {
        try {
            // Each command is written as given, with nothing added; errors after close are not
            // reported.
            while (!isClosed) stream?.write(commands.take().toByteArray())
        } catch (e: Exception) {
            if (!isClosed) listener.notifyStreamFailed(this, e)
        }
    }

    private fun readOutput() {
        try {
            while (!isClosed) {
                // A null read ends the loop just like an exception. Either way, notifyStreamClosed
                // is followed by close.
                val data = stream?.read() ?: break
                listener.receivedData(this, data, 0, data.size)
            }
        } catch (e: Exception) {
            // the stream ended or was closed
        }
        listener.notifyStreamClosed(this)
        close()
    }

    fun close() {
        if (isClosed) return
        isClosed = true
        // The empty entry wakes a writer blocked in take, so that its loop can see isClosed and
        // stop.
        commands.add("")
        runCatching { stream?.close() }
        runCatching { connection?.close() }
    }
}

// Stand-in for a Fire TV (a device, not rebuilt): as a ConnectSdkDevice it answers DIAL discovery,
// Connect SDK calls and the receiver app's play requests (POST to its DIAL app URL, fetching the
// media); on 127.0.0.1:5555 it speaks ADB: it accepts any key's signature, opens a shell, runs the
// lines it is sent on a plain model of the device (key events, text, app launches, the package
// list) and records them.
package standin

import com.sun.net.httpserver.HttpExchange
import java.io.DataInputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URL
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject

class FireTv(host: String = "127.0.0.1", val adbPort: Int = 5555) :
    ConnectSdkDevice(host, "Fire TV Stick", "Amazon", "urn:dial-multiscreen-org:service:dial:1", httpPort = 8009) {
    val packages = mutableListOf("com.netflix.ninja", "com.amazon.avod")
    /** The shell lines it ran. */
    val shell = CopyOnWriteArrayList<String>()
    private lateinit var adb: ServerSocket

    override fun start(): FireTv {
        super.start()
        adb = ServerSocket(adbPort, 5, InetAddress.getByName(host))
        Thread({ while (!adb.isClosed) runCatching { adb.accept() }.getOrNull()?.let { s -> Thread { serve(s) }.start() } }, "standin-adb")
            .apply { isDaemon = true }.start()
        return this
    }

    override fun stop() {
        super.stop()
        adb.close()
    }

    /** It is found both as a DIAL device and as a Fire TV (the Fling service's search target). */
    override fun answers(st: String) = st == searchTarget || st == com.connectsdk.service.FireTVService.FILTER

    /** The receiver app's play request: a JSON body whose url it fetches. */
    override fun handleOther(ex: HttpExchange, path: String, body: String): Boolean {
        if (!path.startsWith("/apps/")) return false
        mediaUrl = JSONObject(body).optString("url")
        fetchedBytes = runCatching { URL(mediaUrl).openStream().use { it.readBytes().size } }.getOrDefault(-1)
        if (fetchedBytes >= 0) playState = "Playing"
        reply(ex, if (fetchedBytes >= 0) 200 else 500, "")
        return true
    }

    private fun serve(socket: Socket) = socket.use { s ->
        val input = DataInputStream(s.getInputStream())
        val out = s.getOutputStream()
        var remoteId = 0
        val line = StringBuilder()
        while (true) {
            val header = ByteArray(24)
            runCatching { input.readFully(header) }.onFailure { return }
            val h = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN)
            val command = h.int; val arg0 = h.int; h.int
            val data = ByteArray(h.int).also { input.readFully(it) }
            when (command) {
                CNXN -> send(out, AUTH, 1, 0, ByteArray(20) { it.toByte() })
                AUTH -> send(out, CNXN, 0x01000000, 4096, "device::ro.product.name=firetv;\u0000".toByteArray())
                OPEN -> { remoteId = arg0; send(out, OKAY, LOCAL_ID, remoteId, ByteArray(0)) }
                WRTE -> {
                    send(out, OKAY, LOCAL_ID, remoteId, ByteArray(0))
                    line.append(String(data))
                    while (line.contains('\n')) {
                        val cmd = line.substring(0, line.indexOf('\n')).trim()
                        line.delete(0, line.indexOf('\n') + 1)
                        val output = run(cmd)
                        if (output.isNotEmpty()) send(out, WRTE, LOCAL_ID, remoteId, output.toByteArray())
                    }
                }
                CLSE -> { send(out, CLSE, LOCAL_ID, remoteId, ByteArray(0)); return }
            }
        }
    }

    /** One shell line on the model device; its output. */
    private fun run(cmd: String): String {
        if (cmd.isEmpty()) return ""
        shell += cmd
        return when {
            cmd.startsWith("pm list packages") -> packages.joinToString("") { "package:/data/app/$it-1/base.apk=$it\n" }
            cmd.startsWith("monkey -p ") -> { launched += cmd.removePrefix("monkey -p ").substringBefore(' ').trim('\''); "" }
            cmd.startsWith("input text ") -> { text.append(cmd.removePrefix("input text ").trim('\'')); "" }
            else -> ""
        }
    }

    private fun send(out: OutputStream, command: Int, arg0: Int, arg1: Int, data: ByteArray) {
        val b = ByteBuffer.allocate(24 + data.size).order(ByteOrder.LITTLE_ENDIAN)
        b.putInt(command).putInt(arg0).putInt(arg1).putInt(data.size).putInt(data.sumOf { it.toInt() and 0xff }).putInt(command.inv())
        b.put(data)
        synchronized(out) { out.write(b.array()); out.flush() }
    }

    companion object {
        private const val CNXN = 0x4e584e43
        private const val AUTH = 0x48545541
        private const val OPEN = 0x4e45504f
        private const val OKAY = 0x59414b4f
        private const val CLSE = 0x45534c43
        private const val WRTE = 0x45545257
        private const val LOCAL_ID = 7
    }
}

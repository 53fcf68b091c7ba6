// Stand-in for the web hosts the app calls (the internet is not reachable here): one HTTPS server
// on this machine with a certificate for those host names (web-hosts.p12). A run points the names
// at 127.0.0.1 (hosts, as jdk.net.hosts.file) and trusts the certificate (web-trust.p12), so the
// app's URLs stay as written. It answers each request with the page a test put under its host and
// path, and records the requests.
package standin

import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetSocketAddress
import java.security.KeyStore
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

class WebHosts(private val port: Int = 443) {
    /** Content type and body by "host/path". */
    private val pages = ConcurrentHashMap<String, Pair<String, ByteArray>>()
    /** Requests received, as "host/path?query". */
    val requests = CopyOnWriteArrayList<String>()
    private lateinit var server: HttpsServer

    /** Serves [body] at [url] (its query aside). */
    fun page(url: String, type: String, body: ByteArray) {
        pages[url.removePrefix("https://").substringBefore('?')] = type to body
    }

    fun start(): WebHosts {
        val pass = "standin".toCharArray()
        val store = KeyStore.getInstance("PKCS12")
        File(System.getProperty("standin.dir", "stubs/standin"), "web-hosts.p12").inputStream().use { store.load(it, pass) }
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(store, pass) }
        server = HttpsServer.create(InetSocketAddress("127.0.0.1", port), 0)
        server.httpsConfigurator = HttpsConfigurator(SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, null, null) })
        server.createContext("/") { ex ->
            val key = ex.requestHeaders.getFirst("Host").substringBefore(':') + ex.requestURI.path
            requests += key + (ex.requestURI.rawQuery?.let { "?$it" } ?: "")
            val page = pages[key]
            if (page == null) ex.sendResponseHeaders(404, -1) else {
                ex.responseHeaders.add("Content-Type", page.first)
                ex.sendResponseHeaders(200, page.second.size.toLong())
                ex.responseBody.write(page.second)
            }
            ex.close()
        }
        server.start()
        return this
    }

    fun stop() = server.stop(0)
}

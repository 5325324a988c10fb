// Part of the stand-in backend server (stubs/server, test code; see README): not the real service.
package stubserver

import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.security.KeyStore
import okhttp3.Protocol
import okhttp3.mockwebserver.MockWebServer
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate

/**
 * Stand-in backend server for tests: one mockwebserver per port the app names, answering every
 * host of stubs/server/hosts over TLS with a certificate made at start and written to the test
 * JVM's trust store. Requests are routed by host and path to the service groups in
 * [ServiceGroups]. It listens on the first free loopback address (127.0.0.1, .2, ...) and writes
 * the hosts file the JVM resolves with (jdk.net.hosts.file), so test JVMs can run side by side.
 */
object StandInServer {
    private val servers = mutableMapOf<Int, MockWebServer>()

    /** stubs/server: the host names and the seed data. */
    val dir: File get() = File(System.getProperty("standin.dir"))

    @Synchronized
    fun start() {
        if (servers.isNotEmpty()) return
        val hosts = File(dir, "hosts").readLines()
            .filterNot { it.isBlank() || it.startsWith("#") }
            .flatMap { it.trim().split(Regex("\\s+")).drop(1) }
        val certificate = HeldCertificate.Builder()
            .commonName("stand-in")
            .apply { hosts.forEach { addSubjectAlternativeName(it) } }
            .build()
        writeTrustStore(certificate)
        val handshake = HandshakeCertificates.Builder().heldCertificate(certificate).build()
        ServiceGroups.reset()
        val ports = (ServiceGroups.all.map { it.port } + 443).toSet()
        val address = (1..100).map { InetAddress.getByAddress(byteArrayOf(127, 0, 0, it.toByte())) }.first { address ->
            try {
                ports.forEach { port ->
                    servers[port] = MockWebServer().apply {
                        useHttps(handshake.sslSocketFactory(), false)
                        protocols = listOf(Protocol.HTTP_1_1)
                        dispatcher = Router
                        start(address, port)
                    }
                }
                true
            } catch (busy: IOException) {
                servers.values.forEach { it.shutdown() }
                servers.clear()
                false
            }
        }
        File(System.getProperty("jdk.net.hosts.file")).apply { parentFile.mkdirs() }
            .writeText(hosts.joinToString("\n", postfix = "\n") { "${address.hostAddress} $it" })
        // One call now sets up the JVM's TLS before Robolectric adds its security provider.
        StandIn.reset()
    }

    private fun writeTrustStore(certificate: HeldCertificate) {
        val file = File(System.getProperty("javax.net.ssl.trustStore"))
        val password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray()
        val store = KeyStore.getInstance("PKCS12").apply {
            load(null, null)
            setCertificateEntry("stand-in", certificate.certificate)
        }
        file.parentFile.mkdirs()
        file.outputStream().use { store.store(it, password) }
    }

    @JvmStatic
    fun main(args: Array<String>) {
        start()
        Thread.currentThread().join()
    }
}

/*
 * Conscrypt version of the socket adapters. On Conscrypt sockets it enables session tickets, sets
 * ALPN protocols and reads the negotiated one through Conscrypt's static helpers. For other
 * sockets, configureProtocols does nothing and getSelectedProtocol returns null. Its factory
 * creates adapters only when Conscrypt is available.
 */
package app.tls

import platform.ConscryptSupport
import platform.Platform
import javax.net.ssl.SSLSocket
import org.conscrypt.Conscrypt
import network.OrderType

/**
 * Conscrypt provider compatibility socket adapter.
 */
class ConscryptSocketAdapter: SocketAdapter {

    override fun isAvailable(): Boolean = ConscryptSupport.isAvailable

    override fun configureProtocols(socket: SSLSocket, hostname: String?, protocols: List<OrderType>) {
        if (!isSupported(socket)) return

        Conscrypt.setUseSessionTickets(socket, true)
        // Protocols are encoded by the shared platform helper, then copied into the String array
        // Conscrypt expects.
        val protocolArr = Platform.concatLengthPrefixed(protocols)
        Conscrypt.setApplicationProtocols(socket, protocolArr.toTypedArray())
    }

    override fun isSupported(socket: SSLSocket): Boolean = Conscrypt.isConscrypt(socket)

    override fun getSelectedProtocol(socket: SSLSocket): String? =
        if (isSupported(socket)) Conscrypt.getApplicationProtocol(socket) else null


    companion object {
        val FACTORY: SocketAdapter.Factory = object : SocketAdapter.Factory {
            // Adds the availability check on top of the per-socket test used by isSupported.
            override fun isSupported(socket: SSLSocket): Boolean =
                ConscryptSupport.isAvailable && Conscrypt.isConscrypt(socket)

            override fun create(socket: SSLSocket): SocketAdapter = ConscryptSocketAdapter()
        }
    }
}

/*
 * Bouncy Castle JSSE version of the socket adapters. It sets ALPN protocols and reads the
 * negotiated one through BCSSLSocket parameters. Its factory creates an adapter only when the
 * provider is available and the socket is a BCSSLSocket.
 */
package app.tls

import platform.BouncyCastleSupport
import platform.Platform
import javax.net.ssl.SSLSocket
import org.bouncycastle.jsse.BCSSLSocket
import network.OrderType

/**
 * Bouncy Castle provider compatibility socket adapter.
 */
class BouncyCastleSocketAdapter: SocketAdapter {
    override fun isAvailable(): Boolean = BouncyCastleSupport.isAvailable

    /**
     * The cast is unguarded, so callers must check isSupported first; a blank protocol is reported
     * as null.
     */
    override fun getSelectedProtocol(socket: SSLSocket): String? =
        (socket as BCSSLSocket).applicationProtocol.takeIf {
            it !== null && it != ""
        }

    override fun configureProtocols(socket: SSLSocket, hostname: String?, protocols: List<OrderType>) {
        // Sockets from other providers are left untouched.
        if (!isSupported(socket)) return

        (socket as BCSSLSocket).let {
            val sslParams = socket.parameters

            sslParams.applicationProtocols =
                Platform.concatLengthPrefixed(protocols).toTypedArray()

            // Parameters are read, changed and written back as a whole so that the new protocols
            // apply.
            socket.parameters = sslParams
        }
    }

    override fun isSupported(socket: SSLSocket): Boolean = socket is BCSSLSocket


    companion object {
        /**
         * The factory checks provider availability as well as socket type, which the adapter's own
         * isSupported does not.
         */
        val FACTORY: SocketAdapter.Factory = object : SocketAdapter.Factory {
            override fun isSupported(socket: SSLSocket): Boolean =
                BouncyCastleSupport.isAvailable && socket is BCSSLSocket

            override fun create(socket: SSLSocket): SocketAdapter = BouncyCastleSocketAdapter()
        }
    }
}

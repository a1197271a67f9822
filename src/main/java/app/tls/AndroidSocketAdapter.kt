/*
 * Socket adapter for Android 10+ that enables session tickets and sets ALPN protocols through the
 * platform SSLSockets API. It then reads the negotiated protocol back from the socket.
 */
package app.tls

import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import android.os.Build
import platform.Platform
import java.io.IOException
import javax.net.ssl.SSLSocket
import network.OrderType

/**
 * Socket adapter using the platform SSLSockets API (Android 10+).
 */
@SuppressLint("NewApi")
class AndroidSocketAdapter : SocketAdapter {
    @SuppressLint("NewApi")
    override fun getSelectedProtocol(socket: SSLSocket): String? {
        // An empty string means no protocol was negotiated, so both null and "" are reported as
        // null.
        return if (socket.applicationProtocol == null || socket.applicationProtocol == "") {
            null
        } else socket.applicationProtocol
    }

    @SuppressLint("NewApi")
    override fun configureProtocols(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<OrderType>
    ) {
        try {
            SSLSockets.setUseSessionTickets(socket, true)
            // sslParameters hands back a copy, so the protocol change takes effect only once the
            // copy is assigned back below.
            val sslParams = socket.sslParameters
            val protocolArr = Platform.concatLengthPrefixed(protocols)
            sslParams.applicationProtocols = protocolArr.toTypedArray()
            socket.sslParameters = sslParams
        } catch (e: IllegalArgumentException) {
            // A platform IllegalArgumentException is rethrown as IOException so callers treat it
            // like other connection failures.
            throw IOException("Android internal error", e)
        }
    }

    override fun isSupported(socket: SSLSocket): Boolean {
        return SSLSockets.isSupportedSocket(socket)
    }

    override fun isAvailable(): Boolean {
        // Needs both the shared platform check and API level 29 (Q), where SSLSockets was added.
        return Platform.isAvailable() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }
}

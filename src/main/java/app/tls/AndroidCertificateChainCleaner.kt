/*
 * Checks a server certificate chain through X509TrustManagerExtensions for the given hostname and
 * returns the chain the platform verified. Any trust failure becomes an
 * SSLPeerUnverifiedException. Equality and hash use the identity of the wrapped trust manager, so
 * two cleaners are equal only when they wrap the same instance.
 */
package app.tls

import android.net.http.X509TrustManagerExtensions
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager
import tls.CertificateChainCleaner

/**
 * Uses X509TrustManagerExtensions on the supplied TrustManager to check the chain.
 */
class AndroidCertificateChainCleaner constructor(
    private val trustManager: X509TrustManager,
    private val extensions: X509TrustManagerExtensions
) : CertificateChainCleaner() {
    @Throws(SSLPeerUnverifiedException::class)
    override fun checkServerTrusted(
        chain: List<Certificate>, hostname: String
    ): List<Certificate> {
        @Suppress("UNCHECKED_CAST")
        val untrustedCerts =
            (chain as List<X509Certificate>).toTypedArray()
        try {
            // The auth type is fixed to "RSA"; the platform returns the chain it built for
            // verification, which can differ from the input order.
            return extensions.checkServerTrusted(untrustedCerts, "RSA", hostname)
        } catch (e: CertificateException) {
            // The original exception is kept as the cause so callers can still see why validation
            // failed.
            val ssle = SSLPeerUnverifiedException(e.message)
            ssle.initCause(e)
            throw ssle
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is AndroidCertificateChainCleaner && other.trustManager === trustManager
    }

    override fun hashCode(): Int {
        return System.identityHashCode(trustManager)
    }
}

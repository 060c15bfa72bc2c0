/*
 * Adapts an X509TrustManager to TrustRootIndex by reflectively calling a supplied lookup method
 * that returns a TrustAnchor, then returning that anchor's trusted certificate. Equality and
 * hashing use both the trust manager and the method, so two instances wrapping the same pair
 * compare equal.
 */
package app.trust

import okhttp3.internal.tls.TrustRootIndex
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.cert.TrustAnchor
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

internal class CustomTrustRootIndex(
    val trustManager: X509TrustManager,
    val findByIssuerAndSignatureMethod: Method) : TrustRootIndex {

    override fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate? {
        return try {
            val trustAnchor = findByIssuerAndSignatureMethod.invoke(trustManager, cert)
                    as TrustAnchor
            trustAnchor.trustedCert
        } catch (e: IllegalAccessException) {
            throw AssertionError("unable to get issues and signature", e)
        } catch (e: InvocationTargetException) {
            // The wrapped method threw, and this is reported as no trusted issuer found rather
            // than as an error.
            null
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomTrustRootIndex) return false

        return other.trustManager == trustManager &&
            other.findByIssuerAndSignatureMethod == findByIssuerAndSignatureMethod
    }

    override fun hashCode(): Int {
        var result = trustManager.hashCode()
        // The usual 31-multiplier combination of the two field hashes, over the same fields that
        // equals compares.
        result = 31 * result + findByIssuerAndSignatureMethod.hashCode()
        return result
    }

    override fun toString()
        = "CustomTrustRootIndex(trustManager=$trustManager, " +
        "findByIssuerAndSignatureMethod=$findByIssuerAndSignatureMethod)"
}

package app.device

import android.content.Context

import androidx.core.content.pm.PackageInfoCompat

import java.io.ByteArrayInputStream
import java.security.MessageDigest
import java.security.cert.CertificateFactory
import java.util.Locale

object SignatureUtils {
    private fun toHex(data: ByteArray): String {
        val result = StringBuilder(data.size * 2)
        for (i in data.indices) {
            // Negative bytes become eight hex digits, so only the last two are kept: -1 gives
            // ffffffff, then ff; 10 gives a, padded to 0a.
            val v = data[i].toInt()
            var h = Integer.toHexString(v)
            var l = h.length
            if (l == 1) {
                h = "0$h"
            }
            if (l > 2) {
                h = h.substring(l - 2, l)
            }
            h = h.lowercase(Locale.ROOT)
            result.append(h)
            if (i < data.size - 1) {
                result.append(':')
            }
        }
        return result.toString()
    }

    private fun computeMd5Fingerprint(originalCert: ByteArray): String {
        return try {
            val certFactory = CertificateFactory.getInstance("X.509")
            val x509cert = certFactory.generateCertificate(ByteArrayInputStream(originalCert))
            val encoded = x509cert.encoded
            val digest = MessageDigest.getInstance("MD5")
            val signatureDigest = digest.digest(encoded)
            val sigBytes = toHex(signatureDigest)
            // Colons are removed, leaving 32 lowercase hex digits for the 16-byte MD5.
            sigBytes.replace(":", "")
        } catch (ignored: Exception) {
            ""
        }
    }

    /**
     * Returns an empty string for a null or empty name, no signatures, or any exception.
     */
    fun getSignatureFingerprint(context: Context, packageName: String?): String {
        return try {
            if (packageName.isNullOrEmpty()) {
                ""
            } else {
                val pm = context.packageManager
                val packageSignature = PackageInfoCompat.getSignatures(pm, packageName)
                if (packageSignature.isNotEmpty()) {
                    // Only the first signature is fingerprinted.
                    val cert = packageSignature[0].toByteArray()
                    computeMd5Fingerprint(cert)
                } else {
                    ""
                }
            }
        } catch (ignored: Exception) {
            ""
        }
    }
}

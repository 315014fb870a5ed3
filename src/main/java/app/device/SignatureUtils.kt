/*
 * Computes an MD5 fingerprint of the first signing certificate of an installed package.
 * getSignatureFingerprint fetches signatures through PackageInfoCompat, computeMd5Fingerprint
 * parses the bytes as X.509 and hashes the re-encoded certificate, and toHex formats the digest.
 * Every failure path returns an empty string.
 */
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
            val value = data[i].toInt()
            // Integer.toHexString sign-extends negative bytes, for example byte -128 gives
            // "ffffff80", so only the last two characters are kept, giving "80"; byte 5 gives "5",
            // which is padded to "05".
            var hex = Integer.toHexString(value)
            var length = hex.length
            if (length == 1) {
                hex = "0$hex"
            }
            if (length > 2) {
                hex = hex.substring(length - 2, length)
            }
            hex = hex.lowercase(Locale.ROOT)
            result.append(hex)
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
            val signatureHex = toHex(signatureDigest)
            // Colons are removed, so the 16-byte MD5 digest becomes 32 hex characters.
            signatureHex.replace(":", "")
        } catch (ignored: Exception) {
            ""
        }
    }

    fun getSignatureFingerprint(context: Context, packageName: String?): String {
        return try {
            if (packageName.isNullOrEmpty()) {
                ""
            } else {
                val pm = context.packageManager
                val packageSignature = PackageInfoCompat.getSignatures(pm, packageName)
                if (packageSignature.isNotEmpty()) {
                    // Only the first signature is used; any other signatures do not affect the
                    // result.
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

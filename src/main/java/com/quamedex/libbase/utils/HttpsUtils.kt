package com.quamedex.libbase.utils

import java.io.InputStream
import java.security.KeyStore
import java.security.cert.CertificateFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * OkHttp 的 HTTPS 配置
 */
object HttpsUtils {

    class SSLParams(val sSLSocketFactory: SSLSocketFactory, val trustManager: X509TrustManager)

    /**
     * @param certificates 受信任的证书（X.509，PEM 或 DER），读完后关闭；不传时使用系统默认的受信任证书
     *
     * With certificates given, only servers whose chain ends in one of them are trusted.
     */
    @JvmStatic
    fun getSslSocketFactory(vararg certificates: InputStream): SSLParams {
        val trustManager = trustManagerOf(if (certificates.isEmpty()) null else keyStoreOf(certificates))
        val sslContext = SSLContext.getInstance("TLS")
        sslContext.init(null, arrayOf(trustManager), null)
        return SSLParams(sslContext.socketFactory, trustManager)
    }

    /**
     * A null key store gives the platform's default trust.
     */
    private fun trustManagerOf(keyStore: KeyStore?): X509TrustManager {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(keyStore)
        return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    private fun keyStoreOf(certificates: Array<out InputStream>): KeyStore {
        val certificateFactory = CertificateFactory.getInstance("X.509")
        val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
        keyStore.load(null, null)
        var index = 0
        for (stream in certificates) {
            stream.use {
                for (certificate in certificateFactory.generateCertificates(it)) {
                    keyStore.setCertificateEntry("certificate${index++}", certificate)
                }
            }
        }
        return keyStore
    }
}

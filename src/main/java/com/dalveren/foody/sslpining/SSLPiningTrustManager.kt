/*
 * Checks server certificate chains with public-key pinning on top of the platform's default
 * validation. While pinning is on, any certificate whose subject DN contains a configured domain
 * must have its SHA-256 public-key pin in either the constructor's set or the dynamic set. The
 * dynamic set is loaded once when the manager is built and grows through onPublicKeyUpdate. Every
 * chain is then also passed to the default trust managers, whether or not pinning ran.
 * onConfigCleared turns pinning off for all later checks.
 */
package com.dalveren.foody.sslpining

import android.annotation.SuppressLint
import core.AppContextHolder
import app.error2.ExceptionReporterHub
import okio.ByteString
import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.util.concurrent.CopyOnWriteArraySet
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * contains local certs and remote server certs
 * when disabled, only the platform's default trust managers check the chain
 */
@SuppressLint("all")
class SSLPiningTrustManager(
    private val piningInfo: Set<PiningInfo?>
) : X509TrustManager, SslErrorListener {

    private val tag = "SSLPiningTrustManager"
    /**
     * Read once at construction; afterwards it only ever changes to true, through onConfigCleared.
     */
    private var disabled = !SSLPiningService.isSslPiningEnabled()
    /**
     * A copy-on-write set lets onPublicKeyUpdate add pins while checkServerTrusted iterates it,
     * without a concurrent modification error; it starts with the stored set if one exists.
     */
    private val dynamicPins =
        CopyOnWriteArraySet<PiningInfo>().also {
            SSLPiningService.loadPiningInfoSet()?.let { set ->
                it.addAll(set)
            }
        }

    override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {
    }

    override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
        if (!disabled) {
            chain?.forEach { cert ->
                val subjectDN = cert.subjectDN.toString()
                // The first entry whose non-empty domain is a substring of the DN makes this
                // certificate pinned, e.g. domain "example.com" matches "CN=api.example.com";
                // certificates matching no entry skip pinning.
                piningInfo.find {
                    it != null && it.domain.isNotEmpty() && subjectDN.contains(it.domain)
                }?.also { matchedCert ->
                    SSLPiningGlobals.logger?.debug(
                        tag,
                        subjectDN
                    )
                    // The pin is "sha256/" plus base64 of the SHA-256 of the encoded public key;
                    // if hashing fails, it is reported as non-fatal and becomes null.
                    val safePublicKey: String? = try {
                        // hash with sha256
                        "sha256/" + ByteString.of(*cert.publicKey.encoded).sha256().base64()
                    } catch (e: Throwable) {
                        if (AppContextHolder.isDebug()) {
                            e.message
                        }
                        ExceptionReporterHub.reportNonFatal(e, "safelyCreate fail")
                        null
                    }
                    // The certificate passes if either the constructor pins or the dynamic pins
                    // hold a matching entry for this DN.
                    if (!matchesPin(subjectDN, safePublicKey, piningInfo) &&
                        !matchesPin(subjectDN, safePublicKey, dynamicPins)
                    ) {
                        SSLPiningGlobals.logger?.debug(
                            tag,
                            "checkServerTrusted failure"
                        )
                        throw CertificateException(
                            "throw by SSLPiningTrustManager: the $subjectDN public key is not matched"
                        )
                    }
                }
            }
        }
        // delegate to the platform's default trust managers
        val defaultFactory = createDefaultTrustManagerFactory()
        // Runs after pinning passes or is skipped, so pinning can only add rejections; a non-X509
        // manager in the list also rejects the chain.
        defaultFactory.trustManagers.forEach {
            if (it is X509TrustManager) {
                it.checkServerTrusted(chain, authType)
            } else {
                throw CertificateException(
                    "throw by default trust manager"
                )
            }
        }
    }

    /**
     * Initialising with a null KeyStore gives the platform's default CA store; any setup failure
     * surfaces as CertificateException, the type the trust check throws.
     */
    @Throws(CertificateException::class)
    fun createDefaultTrustManagerFactory(): TrustManagerFactory {
        return try {
            val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            tmf.init(null as KeyStore?)
            tmf
        } catch (e: Exception) {
            throw CertificateException(e)
        }
    }

    /**
     * Match certificate for pin
     */
    private fun matchesPin(
        subjectDN: String,
        publicKeySha256: String?,
        pins: Set<PiningInfo?>
    ): Boolean {
        // True when some non-null entry's domain occurs in the DN and its publicKey contains the
        // computed pin.
        return pins.find {
            it != null && subjectDN.contains(it.domain) &&
                it.publicKey?.contains(publicKeySha256) == true
        } != null
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return arrayOf()
    }

    override fun onConfigCleared() {
        disabled = true
    }

    override fun onPublicKeyUpdate(info: Set<PiningInfo>) {
        dynamicPins.addAll(info)
    }
}

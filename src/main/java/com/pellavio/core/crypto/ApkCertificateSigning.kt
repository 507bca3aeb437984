/*
 * Reads the running app's own signing certificates from PackageManager and turns each one into an
 * issuer-and-serial string. getCertificateIssuerInfo picks the signing-history path on API 28 and
 * above, or the deprecated signatures path below that. Both paths parse each Signature as X.509
 * through toX509Certificate, format it with describeCertificate and join the entries with a pipe.
 */
package com.pellavio.core.crypto

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import java.io.ByteArrayInputStream
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

object ApkCertificateSigning {

    /**
     * Parses the raw signature bytes as an X.509 certificate; any parse failure returns null
     * instead of throwing.
     */
    fun toX509Certificate(signature: Signature): X509Certificate? {
        val signatureBytes = signature.toByteArray()
        val inputStream = ByteArrayInputStream(signatureBytes)
        return try {
            val certFactory = CertificateFactory.getInstance("X509")
            certFactory.generateCertificate(inputStream) as X509Certificate
        } catch (e: Exception) {
            null
        }
    }

    fun getCertificateIssuerInfo(context: Context): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Android 9+
            getIssuerInfo(context)
        } else {
            // Android 8 trở xuống
            getIssuerInfoLegacy(context)
        }
    }

    fun getIssuerInfo(context: Context): String {
        val signingInfo =
            context.packageManager
                .getPackageInfo(
                    context.packageName,
                    PackageManager.GET_SIGNING_CERTIFICATES,
                )
                .signingInfo

        // The signing history can list several certificates, for example after key rotation; a
        // single certificate gives one entry with no separator.
        return signingInfo!!.signingCertificateHistory
            .joinToString("|") { signature ->
                describeCertificate(toX509Certificate(signature))
            }
    }

    fun getIssuerInfoLegacy(context: Context): String {
        @Suppress("DEPRECATION")
        val signatures =
            context.packageManager
                .getPackageInfo(
                    context.packageName,
                    PackageManager.GET_SIGNATURES,
                )
                .signatures

        return signatures!!.joinToString("|") { signature ->
            describeCertificate(toX509Certificate(signature))
        }
    }

    fun describeCertificate(cert: X509Certificate?): String {
        if (cert == null) return ""
        // Example: issuer CN=Test with serial 255 gives "CN=Test:ff"; a certificate that failed to
        // parse adds an empty entry between the pipes.
        return "${cert.issuerX500Principal.name}:${cert.serialNumber.toString(16)}"
    }
}

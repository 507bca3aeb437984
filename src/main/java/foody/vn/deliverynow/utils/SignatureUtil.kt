/*
 * Computes the hex SHA-1 digest of the first certificate the app is signed with. It reads signing
 * data through the API that suits the running Android version and returns an empty string when
 * none can be read.
 */
package foody.vn.deliverynow.utils

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import com.pellavio.cloudservicev2.common.HmacSigner
import com.dalveren.android.log.impl.info
import java.security.MessageDigest

object SignatureUtil {
    /**
     * return SHA1 of MyApp signature
     */
    @Suppress("DEPRECATION")
    fun getSHA1Signature(context: Context): String {
        val pkgName = context.packageName
        var signatures: Array<Signature>?
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val pkgInfo = context.packageManager.getPackageInfo(pkgName, PackageManager.GET_SIGNING_CERTIFICATES)
                signatures = pkgInfo.signingInfo?.let {
                    // With several signers the current signer set is hashed; with a single signer
                    // the certificate history is used instead.
                    if (it.hasMultipleSigners()) {
                        it.apkContentsSigners
                    } else {
                        it.signingCertificateHistory
                    }
                }
            } else {
                signatures = context.packageManager.getPackageInfo(pkgName, PackageManager.GET_SIGNATURES).signatures
            }
        } catch (e: Exception) {
            "SignatureUtil".info { e.toString() }
            // Any lookup failure is logged and treated as having no signature, so the result
            // becomes an empty string.
            signatures = null
        }

        return signatures?.firstOrNull()?.let { sign ->
            val md = MessageDigest.getInstance("SHA-1")
            // The digest covers the certificate's encoded bytes, not the APK contents.
            md.update(sign.toByteArray())
            HmacSigner.toHex(md.digest())
        } ?: ""
    }
}

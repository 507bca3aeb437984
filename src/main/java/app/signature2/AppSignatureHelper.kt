/*
 * Computes a SHA1 digest of each signing certificate the package manager reports for the running
 * app, encodes each digest as Base64 and joins them with colons into one string.
 */
package app.signature2

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlin.jvm.JvmStatic

object AppSignatureHelper {
    @JvmStatic
    fun getSignatureHash(ctx:Context):String {
        var hash = ""
        try {
            val packageInfo: PackageInfo = ctx.packageManager.getPackageInfo(
                ctx.packageName,
                PackageManager.GET_SIGNATURES
            )
            val signatures = packageInfo.signatures
            val hex = StringBuilder()
            val md = MessageDigest.getInstance("SHA1")
            // digest() resets the MessageDigest, so each signature is hashed on its own; two
            // signatures give "A:B".
            for (sign in signatures) {
                md.update(sign.toByteArray())
                hex.append(Base64.encodeToString(md.digest(), Base64.DEFAULT)).append(":")
            }
            if (hex.isNotEmpty())
                hex.setLength(hex.length - 1)
            hash = hex.toString()
        } catch (e: PackageManager.NameNotFoundException) {
        } catch (e: NoSuchAlgorithmException) {
        }
        // Stays empty when the package lookup or the SHA1 algorithm lookup fails.
        return hash
    }
}

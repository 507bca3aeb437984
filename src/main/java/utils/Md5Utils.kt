package utils

import com.dalveren.android.base.common.checker.FileChecker
import java.security.MessageDigest

/**
 * Hex MD5 digest of a string.
 */
object Md5Utils {
    @JvmStatic
    fun getMD5(text: String): String {
        return FileChecker.toHexString(MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8)))
    }

    /** Hex MD5 digest of raw bytes, e.g. a file attached to a signed report. */
    @JvmStatic
    fun getMD5(bytes: ByteArray): String {
        return FileChecker.toHexString(MessageDigest.getInstance("MD5").digest(bytes))
    }
}

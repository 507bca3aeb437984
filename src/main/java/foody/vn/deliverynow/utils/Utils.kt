/*
 * Offers three small helpers: resource-string lookup with an empty-string fallback, random
 * sampling decisions drawn from one shared SecureRandom, and PendingIntent flags suited to the
 * running Android version.
 */
package foody.vn.deliverynow.utils

import android.app.PendingIntent
import android.content.res.Resources
import android.os.Build
import utils.AppUtils
import com.dalveren.android.log.impl.info
import java.security.SecureRandom
import kotlin.jvm.JvmStatic

object Utils {

    private val random = SecureRandom()

    fun getResString(resId: Int): String {
        var str = ""
        try {
            str = AppUtils.getContext().resources.getString(resId)
        } catch (e: Resources.NotFoundException) {
            "getResString".info { "fail to get resource string by id[$resId]:$e" }
        }
        // Stays empty when the id is not found.
        return str
    }

    @JvmStatic
    fun isSampled(sampleRate: Int, maxRange: Int): Boolean {
        // Example: sampleRate 5, maxRange 100 passes only when nextInt(100) returns 0 to 4, about
        // 5%. A rate at or above maxRange always passes, and a rate of zero or less passes only in
        // that case.
        return maxRange <= sampleRate || sampleRate > 0 && random.nextInt(maxRange) < sampleRate
    }

    fun getPendingIntentFlags(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From Android 12 a mutability flag is required, and immutable is chosen here.
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
    }

    // Samples out of 100; remark only labels the caller and does not affect the result
    fun isSampledInPercent(sampleRate: Int, remark: String): Boolean {
        // A rate of 100 or more always passes, and one of 0 or less never does.
        return 100 <= sampleRate || sampleRate > 0 && random.nextInt(100) < sampleRate
    }

}

/*
 * Compares the device's SDK level with Android version thresholds; isEnabled returns true
 * unconditionally.
 */
package app.device.permission

import android.os.Build

object VersionChecks {

    @JvmStatic
    fun isQOrLater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    @JvmStatic
    fun isNougatOrLater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

    @JvmStatic
    fun isEnabled(): Boolean = true
}

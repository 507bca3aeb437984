package compat

import android.os.Build

/**
 * Platform level checks for the APM helpers.
 */
object ApiLevelCheck {
    /**
     * Android 9 (API 28) and up, where Application.getProcessName is available.
     */
    fun isAtLeastP(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

    /**
     * Android 6 (API 23) and up, where Looper.getQueue is public.
     */
    fun canAccessLooperQueue(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    /**
     * Android 4.1 (API 16) and up, where an app reads only its own logcat lines without READ_LOGS.
     */
    fun readsOwnLogsOnly(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN

    /**
     * Android 7 (API 24) and up, whose logcat takes --pid.
     */
    fun supportsPidOption(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

    /**
     * Android 5 (API 21) and up (ART), where the crash monitor's ANR watch works.
     */
    fun isSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
}

package gl

import android.content.Context
import foody.vn.deliverynow.crashhandler.CrashlyticsManager

/**
 * Error reporting for the processes other than the main one (the main process sets up
 * CrashlyticsManager itself in CustomApplication.initCoreServices).
 */
object CrashReporter {
    fun init(context: Context) {
        CrashlyticsManager.instance.initCrashlytics(context)
    }
}

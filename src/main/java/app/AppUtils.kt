package app

import android.content.Context
import core.AppContextHolder

/**
 * The application context and debug flag, as set up at start in AppContextHolder.
 */
object AppUtils {
    @JvmStatic
    fun getAppContext(): Context = AppContextHolder.getApplicationContext()

    @JvmStatic
    fun isDebuggable(): Boolean = AppContextHolder.isDebug()
}

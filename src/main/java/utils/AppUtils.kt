package utils

import android.content.Context
import core.AppContextHolder

/**
 * The application context, as set up at start in AppContextHolder.
 */
object AppUtils {
    @JvmStatic
    fun getContext(): Context = AppContextHolder.getApplicationContext()
}

package installer

import android.content.Context
import app.context.AppContextHolder

/**
 * Installs the launch-time context into AppContextHolder, so the monitors that LaunchTimeProvider
 * starts right after it (page tracking, lifecycle breadcrumbs) can find the application.
 */
object Installer {
    @JvmStatic
    fun install(context: Context) {
        AppContextHolder.setContext(context.applicationContext ?: context)
    }
}

/*
 * Holds one process-wide Context and Application in a singleton, along with flags for
 * initialization, debug mode and an enabled switch. Readers fall back from the stored context to
 * the stored application when the context is missing.
 */
package app.context

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo

/**
 * The lint suppression is needed because the object keeps a Context in a static field for the life
 * of the process.
 */
@SuppressLint("StaticFieldLeak")
object AppContextHolder {
    var context: Context? = null

    var application: Application? = null

    @JvmField
    var initialized: Boolean = false

    var interceptor: LuBanComponent? = null

    var enabledOverride: Boolean? = null

    @JvmField
    var defaultEnabled: Boolean = false

    // Without an override the default applies; a set override counts as enabled only when it is false
    val isEnabled: Boolean
        get() {
            val override = enabledOverride
            return if (override == null) defaultEnabled else override == false
        }

    val instance: AppContextHolder
        get() = this

    var isDebug: Boolean = false

    val appContext: Context?
        get() = context

    val contextLazy: Context?
        get() = context ?: application

    val isDefaultEnabled: Boolean
        get() = defaultEnabled

    /**
     * With no context set, the flags default to 0, so this reports false.
     */
    val isDebuggable: Boolean
        get() = ((context?.applicationInfo?.flags ?: 0) and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    /**
     * The rename is needed because the `context` property already generates a JVM getContext(),
     * and two methods with the same JVM signature would clash.
     */
    @JvmName("contextOrNull")
    fun getContext(): Context? = context

    @JvmName("applicationOrNull")
    fun getApplication(): Application? = application

    @JvmName("putContext")
    fun setContext(context: Context?) {
        this.context = context
    }

    @JvmName("putApplication")
    fun setApplication(application: Application?) {
        this.application = application
    }

    /**
     * Checks in order: the context itself if it is an Application, then the stored application,
     * then the context's applicationContext if it is an Application, else null.
     */
    fun findApplication(): Application? {
        return when (val ctx = context) {
            is Application -> ctx
            else ->
                application ?: if (ctx?.applicationContext is Application) {
                    context?.applicationContext as Application
                } else {
                    null
                }
        }
    }
}

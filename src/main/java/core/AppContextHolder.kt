/*
 * Process-wide holder of a Context and a debug flag, exposed under several static and property
 * names for Java and Kotlin callers. init must run before any context getter or isDebuggable,
 * since the lateinit field throws UninitializedPropertyAccessException until set.
 */
package core

import android.content.Context
import android.content.pm.ApplicationInfo

class AppContextHolder {
    companion object {
        private lateinit var mContext: Context

        /**
         * Changed only by setDebug; separate from isDebuggable, which reads the installed app's
         * flags.
         */
        private var debugEnabled: Boolean = false

        @JvmStatic
        fun getApplicationContext(): Context {
            return mContext
        }

        @JvmStatic
        fun getContext(): Context {
            return mContext
        }

        /**
         * The JvmName keeps this property's getter from clashing with getContext() on the JVM.
         */
        @get:JvmName("contextProperty")
        val context: Context
            get() = mContext

        @JvmStatic
        fun init(context: Context) {
            mContext = context
        }

        @JvmStatic
        fun isDebug(): Boolean {
            return debugEnabled
        }

        @JvmStatic
        fun setDebug(debug: Boolean) {
            debugEnabled = debug
        }

        // The same context and flags under the other names that callers read them by.
        @JvmStatic
        fun get(): Context = mContext

        val appContext: Context
            get() = mContext

        /**
         * As with context, the JvmNames on these getters avoid clashes with the same-named static
         * functions.
         */
        val applicationContext: Context
            @JvmName("applicationContextProperty") get() = mContext

        val isDebug: Boolean
            @JvmName("isDebugProperty") get() = debugEnabled

        /**
         * True when the installed app is built debuggable.
         */
        @JvmStatic
        fun isDebuggable(): Boolean =
            (mContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

        /**
         * These aliases all recompute isDebuggable on each read.
         */
        val debuggable: Boolean
            @JvmName("debuggableProperty") get() = isDebuggable()

        @JvmStatic
        fun getDebuggable(): Boolean = isDebuggable()

        val isDebuggable: Boolean
            @JvmName("isDebuggableProperty") get() = isDebuggable()
    }
}

/*
 * Fans the platform's component callbacks out to a set of registered listeners. The manager
 * registers itself with the held context on the first register call, and unregisters once removing
 * a listener leaves the set empty. Set changes and dispatches all run under this object's lock.
 * Each listener call has its own failure guard, so a throwing listener is reported and the
 * remaining listeners still receive the callback.
 */
package com.dalveren.luban.common.component

import android.content.ComponentCallbacks2
import android.content.res.Configuration
import app.context.AppContextHolder
import app.lazy.lazySync
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.threads.NonFatalExceptionHandler

internal object AppComponentMgr : ComponentCallbacks2 {

    /**
     * Tracks whether this object is hooked into the context, so register hooks it once and
     * unregister unhooks it only when the set empties.
     */
    @Volatile
    private var registered = false

    /**
     * A set, so registering the same listener twice keeps one entry, and that listener gets each
     * callback once.
     */
    private val mLifeListeners: MutableSet<AppComponentListener> by lazySync { mutableSetOf() }
    fun register(callback: AppComponentListener) = synchronized(this) {

        mLifeListeners += callback
        if (!registered) {
            AppContextHolder.context?.registerComponentCallbacks(this)
            registered = true
        }
    }

    fun unregister(callback: AppComponentListener) = synchronized(this) {
        mLifeListeners -= callback
        if (registered) {
            if (mLifeListeners.isEmpty()) {
                AppContextHolder.context?.unregisterComponentCallbacks(this)
                registered = false
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        runCatching {
            // Held during dispatch, and iteration runs over a copy, so register/unregister can't
            // modify the set mid-iteration. A
            // listener calling register from inside a callback re-enters the same lock on the same
            // thread.
            synchronized(this) {
                mLifeListeners.toList().forEach {
                    runCatching {
                        it.onConfigurationChanged(newConfig)
                    }.getOrElse { e ->
                        NonFatalExceptionHandler.report(e)
                    }
                }
            }
        }.getOrElse {
            LLog.logException("AppComponentMgr", it, "")
        }
    }

    /**
     * Uses the same locked, per-listener guarded dispatch over a snapshot as
     * onConfigurationChanged.
     */
    override fun onLowMemory() {
        runCatching {
            synchronized(this) {
                mLifeListeners.toList().forEach {
                    runCatching {
                        it.onLowMemory()
                    }.getOrElse { e ->
                        NonFatalExceptionHandler.report(e)
                    }
                }
            }
        }.getOrElse {
            LLog.logException("AppComponentMgr", it, "")
        }
    }

    /**
     * The trim level is passed unchanged to every listener.
     */
    override fun onTrimMemory(level: Int) {
        runCatching {
            synchronized(this) {
                mLifeListeners.toList().forEach {
                    runCatching {
                        it.onTrimMemory(level)
                    }.getOrElse { e ->
                        NonFatalExceptionHandler.report(e)
                    }
                }
            }
        }.getOrElse {
            LLog.logException("AppComponentMgr", it, "")
        }
    }
}

/*
 * Registers service implementations by class name: the class is loaded without initialising it,
 * wrapped in a Callable that instantiates it after a type check, and passed with a noop fallback
 * to SpearRegistry2. registerService does nothing when SpearRegistry already reports the
 * interface.
 */
package com.dalveren.luban.common.spear

import com.dalveren.luban.base.logger.LLog
import java.util.concurrent.Callable

object SpearReflectHelper {

    fun <T> createFactory(
        serviceInterface: Class<T>,
        clzName: String
    ): Callable<T>? {
        val clazz = clzName.tryGetClass() ?: return null
        // Instantiation is deferred, so each call of the Callable builds a new instance or null.
        return Callable<T> { createWithCheck(serviceInterface, clazz) }
    }

    fun <T> createWithCheck(serviceInterface: Class<T>, clazz: Class<*>): T? {
        // The class must be the interface or a subtype; otherwise null, not a cast failure.
        val isMatch = serviceInterface.isAssignableFrom(clazz)
        return if (!isMatch) {
            LLog.v(TAG, "[createWithCheck] didn't match service:${clazz.simpleName}")
            null
        } else {
            var instance: T? = null
            try {
                // Needs an accessible no-arg constructor; any failure yields null.
                instance = clazz.newInstance() as T
            } catch (e: Throwable) {
                LLog.v(TAG, "[createWithCheck] didn't match service:${clazz.simpleName}")
            }
            instance
        }
    }

    fun <T> registerService(
        serviceInterface: Class<T>,
        clzName: String,
        noopFactory: Callable<out T>?
    ): Boolean {
        if (SpearRegistry.hasService(serviceInterface)) {
            return false
        }

        return registerFactory(serviceInterface, clzName, noopFactory)
    }

    fun <T> registerFactory(
        serviceInterface: Class<T>,
        clzName: String,
        noopFactory: Callable<out T>?
    ): Boolean {
        val createFactory = createFactory(serviceInterface, clzName)
        // Reports only whether the class was found; registration happens either way, possibly with
        // a null factory.
        val b = createFactory != null
        SpearRegistry2.register(serviceInterface, noopFactory, createFactory)
        return b
    }

    // region  Class

    fun String.tryGetClass(): Class<*>? {
        val clz: Class<*>? = try {
            // false keeps static initialisers from running at lookup.
            Class.forName(this, false, SpearReflectHelper::class.java.classLoader)
        } catch (e: Throwable) {
            LLog.e(TAG, "[tryGetClass] fail to find class:$this")
            null
        }
        return clz
    }

    private val TAG = "SpearReflectHelper"
    // endregion
}

/*
 * Lets callers finish a middle activity through a JavaCrashModuleApi that api() looks up again on
 * each call, with no caching. The lookup goes to SpearRegistry2, then to the SpearRegistry creator
 * map keyed by the interface class, then to a new NoOpJavaCrashModule.
 */
package com.dalveren.luban

import androidx.annotation.Keep
import app.context.AppContextHolder
import app.crash.javacrash.NoOpJavaCrashModule
import com.dalveren.luban.api.javacrash.JavaCrashModuleApi
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.spear.SpearRegistry2

@Keep
class JavaCrashApi : ModuleApiProvider<JavaCrashModuleApi>() {

    @Keep
    fun finishMiddleActivity() {
        // Not wrapped in a try, so the RuntimeException that api() throws in strict mode reaches
        // the caller.
        return this.api().finishMiddleActivity()
    }

    internal override fun api(): JavaCrashModuleApi {
        var moduleApi: Any? = try {
            SpearRegistry2.getService(JavaCrashModuleApi::class.java)
        } catch (e: Throwable) {
            null
        }
        if (moduleApi == null) {
            // Strict only when AppContextHolder.defaultEnabled is true. In that mode, a null
            // creator or a result of another type aborts with an exception instead of falling
            // back.
            moduleApi = if (AppContextHolder.defaultEnabled) {
                // Strict mode: a missing module is an init error
                val creator = SpearRegistry.serviceCreators()[JavaCrashModuleApi::class.java] as (() -> Any?)?
                creator?.invoke() as? JavaCrashModuleApi ?: throw RuntimeException(
                    "get ${JavaCrashModuleApi::class.java.name} before init, " +
                        "please check your init logic, and ensure deploy by reflect in SpearCollector"
                )
            } else {
                try {
                    val creator = SpearRegistry.serviceCreators()[JavaCrashModuleApi::class.java] as (() -> Any?)?
                    creator?.invoke() as? JavaCrashModuleApi
                } catch (e: Throwable) {
                    null
                }
            }
        }
        return moduleApi as JavaCrashModuleApi? ?: NoOpJavaCrashModule()
    }
}

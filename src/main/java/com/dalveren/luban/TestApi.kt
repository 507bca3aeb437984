/*
 * Provides test hooks that resolve the ANR and native crash modules and call into them.
 * getAnrModule and getNativeCrashModule follow the same order: a SpearLocator lookup, then the
 * SpearRegistry factory, then a new default implementation. The class's own api() is not on these
 * paths. testDumpAnrTrace and testNativeCrash go straight to the two getters, so each test call
 * resolves its module again.
 */
package com.dalveren.luban

import androidx.annotation.Keep

import anr.AnrModuleImpl
import app.context.AppContextHolder
import com.dalveren.luban.api.anr.AnrModuleApi
import com.dalveren.luban.api.nativecrash.NativeCrashModuleApi
import com.dalveren.luban.common.spear.SpearLocator
import com.dalveren.luban.common.spear.SpearRegistry
import app.nativecrash.NativeCrashModuleImpl

class TestApi : ModuleApiProvider<Any>() {

  fun getAnrModule(): AnrModuleApi {
    var moduleApi: AnrModuleApi? = null
    try {
      // Throwables from the lookup are ignored, so resolution falls through to the factory.
      moduleApi = SpearLocator.find(AnrModuleApi::class.java)
    } catch (e: Throwable) {
    }
    if (moduleApi == null) {
      // Fall back to the registered factory; in debug mode a missing module is an error
      if (AppContextHolder.isDebug) {
        // In debug mode a factory exception propagates, and a null or wrongly typed result throws.
        // AnrModuleImpl is therefore never built in that mode.
        val instance = SpearRegistry.factories[AnrModuleApi::class.java]?.invoke()
        moduleApi = instance as? AnrModuleApi
          ?: throw RuntimeException(
            "get " + AnrModuleApi::class.java.name +
              " before init, please check your init logic, and ensure deploy by reflect in SpearCollector"
          )
      } else {
        moduleApi = try {
          // Outside debug mode, factory failures are swallowed and leave null for the default
          // below.
          SpearRegistry.factories[AnrModuleApi::class.java]?.invoke() as? AnrModuleApi
        } catch (e: Throwable) {
          null
        }
      }
    }
    return moduleApi ?: AnrModuleImpl()
  }

  fun getNativeCrashModule(): NativeCrashModuleApi {
    var moduleApi: NativeCrashModuleApi? = null
    try {
      moduleApi = SpearLocator.find(NativeCrashModuleApi::class.java)
    } catch (e: Throwable) {
    }
    if (moduleApi == null) {
      // Fall back to the registered factory; in debug mode a missing module is an error
      if (AppContextHolder.isDebug) {
        // The same debug rule applies as on the ANR path: no NativeCrashModuleImpl fallback is
        // built when isDebug is set.
        val instance = SpearRegistry.factories[NativeCrashModuleApi::class.java]?.invoke()
        moduleApi = instance as? NativeCrashModuleApi
          ?: throw RuntimeException(
            "get " + NativeCrashModuleApi::class.java.name +
              " before init, please check your init logic, and ensure deploy by reflect in SpearCollector"
          )
      } else {
        moduleApi = try {
          SpearRegistry.factories[NativeCrashModuleApi::class.java]?.invoke() as? NativeCrashModuleApi
        } catch (e: Throwable) {
          null
        }
      }
    }
    return moduleApi ?: NativeCrashModuleImpl()
  }

  override fun api(): Any {
    throw RuntimeException("Not yet implemented")
  }

  /**
   * path may be null. It is passed as pathDir, and suffix as sufferfix, and the string returned by
   * dumpAnrTrace comes back to the caller.
   */
  @Keep
  fun testDumpAnrTrace(path: String?, suffix: String): String {
    val anrModuleApi = getAnrModule()
    return anrModuleApi.dumpAnrTrace(path, suffix)
  }

  @Keep
  fun testNativeCrash() {
    val nativeCrashModuleApi = getNativeCrashModule()
    nativeCrashModuleApi.testNativeCrash()
  }
}

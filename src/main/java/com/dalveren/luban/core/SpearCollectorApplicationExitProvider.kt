/*
 * Resolves ApplicationExitModuleApi in two steps. First comes a SpearRegistry2 lookup whose errors
 * become null. Only if that gives null does it use the factory kept under ApplicationExitModuleApi
 * in the factoryMap of SpearRegistry.instance.
 */
package com.dalveren.luban.core

import app.context.AppContextHolder
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.spear.SpearRegistry2

internal object SpearCollectorApplicationExitProvider : () -> com.dalveren.luban.api.applicationexit.ApplicationExitModuleApi? {
  override fun invoke(): com.dalveren.luban.api.applicationexit.ApplicationExitModuleApi? {
    val registry = SpearRegistry.instance
    val res = try { SpearRegistry2.getService(com.dalveren.luban.api.applicationexit.ApplicationExitModuleApi::class.java) } catch(e: Throwable) { null }
    if(res == null) {
      // Service not available: build it from the registered factory
      if(AppContextHolder.defaultEnabled) {
        // Nothing is caught here, so an error thrown by the factory escapes, and a missing entry
        // gives null, which the check below turns into a RuntimeException.
        val `module` = registry.factoryMap()[com.dalveren.luban.api.applicationexit.ApplicationExitModuleApi::class.java]?.invoke()
        if(`module` is com.dalveren.luban.api.applicationexit.ApplicationExitModuleApi) {
          return `module`
        } else {
          throw RuntimeException("get ${com.dalveren.luban.api.applicationexit.ApplicationExitModuleApi::class.java.name} before init, please check your init logic, and ensure deploy by reflect in SpearCollector")
        }
      } else {
        // Factory errors become null here, and a null or wrong-typed module skips the return, so
        // the method ends with res, which is null.
        val `module` = try { registry.factoryMap()[com.dalveren.luban.api.applicationexit.ApplicationExitModuleApi::class.java]?.invoke() } catch (e: Throwable) { null }
        if(`module` is com.dalveren.luban.api.applicationexit.ApplicationExitModuleApi) {
          return `module`
        }
      }
    }
    return res
  }
}

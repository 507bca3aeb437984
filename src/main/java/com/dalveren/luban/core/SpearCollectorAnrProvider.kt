/*
 * Returns an AnrModuleApi, first from SpearRegistry2 with any thrown error turned into null. Only
 * on null does it use the factory stored under AnrModuleApi in the factoryMap of
 * SpearRegistry.instance. AppContextHolder.defaultEnabled sets how strict that fallback is: true
 * makes a missing or wrong-typed result throw, while false swallows failures and returns null.
 */
package com.dalveren.luban.core

import app.context.AppContextHolder
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.spear.SpearRegistry2

internal object SpearCollectorAnrProvider : () -> com.dalveren.luban.api.anr.AnrModuleApi? {
  override fun invoke(): com.dalveren.luban.api.anr.AnrModuleApi? {
    val registry = SpearRegistry.instance
    val res = try { SpearRegistry2.getService(com.dalveren.luban.api.anr.AnrModuleApi::class.java) } catch(e: Throwable) { null }
    if(res == null) {
      // Service not available: build it from the registered factory
      if(AppContextHolder.defaultEnabled) {
        // With no map entry, ?. leaves module null, which fails the is check and reaches the
        // throw.
        val `module` = registry.factoryMap()[com.dalveren.luban.api.anr.AnrModuleApi::class.java]?.invoke()
        if(`module` is com.dalveren.luban.api.anr.AnrModuleApi) {
          return `module`
        } else {
          throw RuntimeException("get ${com.dalveren.luban.api.anr.AnrModuleApi::class.java.name} before init, please check your init logic, and ensure deploy by reflect in SpearCollector")
        }
      } else {
        val `module` = try { registry.factoryMap()[com.dalveren.luban.api.anr.AnrModuleApi::class.java]?.invoke() } catch (e: Throwable) { null }
        if(`module` is com.dalveren.luban.api.anr.AnrModuleApi) {
          return `module`
        }
      }
    }
    return res
  }
}

package com.dalveren.luban.common.spear

import java.util.concurrent.ConcurrentHashMap

object SpearRegistry {
  val factories = ConcurrentHashMap<Any, () -> Any>()

  fun put(key: Any, value: () -> Any) {
    factories[key] = value
  }

  /**
   * Checks SpearRegistry2, not the local factories map.
   */
  fun hasService(moduleInterface: Class<*>):Boolean {
    return SpearRegistry2.hasService(moduleInterface)
  }
}

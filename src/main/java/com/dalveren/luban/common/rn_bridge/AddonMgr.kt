/*
 * Relays each message to registered AddonCallbacks in insertion order, acting itself as one
 * callback.
 */
package com.dalveren.luban.common.rn_bridge

import app.lazy.lazySync
import com.dalveren.luban.base.logger.LLog
import java.util.Collections
import java.util.LinkedHashSet

object AddonMgr : AddonCallback {
  val listeners by lazySync { Collections.synchronizedSet(LinkedHashSet<AddonCallback>()) }

  /**
   * Synchronized on the object, so concurrent messages are delivered one at a time.
   */
  @Synchronized
  override fun onMessage(type: String?, msg: Any?) {
    try {
      // Copies under the set's lock so callbacks run unlocked; a throwing callback is logged and
      // skips the remaining ones.
      synchronized(listeners) { listeners.toList() }.forEach {
        it.onMessage(type, msg)
      }
    } catch (e: Throwable) {
      LLog.logException("AddonMgr", e, "")
    }
  }

  fun addCallback(callback: AddonCallback) {
    listeners.add(callback)
  }

  fun removeCallback(callback: AddonCallback) {
    listeners.remove(callback)
  }
}

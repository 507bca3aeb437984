/*
 * Supplies the two watchdog delays in milliseconds, read from the remote block-monitor config on
 * every access, falling back to 900 and 1000 when that config is absent.
 */
package com.dalveren.luban.module.block.business

import com.dalveren.luban.ccms.CcmsConfig

class BlockConfig {
  companion object {
    val firstDelayMillis: Long
      get() {
        val blockMonitor = CcmsConfig.instance
          .blockMonitor
        return blockMonitor?.uiLagStackThreshold ?: 900L
      }
    val secondDelayMillis: Long
      get() {
        val blockMonitor = CcmsConfig.instance
          .blockMonitor
        return blockMonitor?.uiLagThreshold ?: 1000L
      }
  }
}

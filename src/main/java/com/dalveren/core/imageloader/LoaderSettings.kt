/*
 * Holds one process-wide on/off flag, which stays off until setEnabled(true) is called.
 */
package com.dalveren.core.imageloader

object LoaderSettings {
  private var enabled: Boolean = false

  @JvmStatic
  fun setEnabled(isEnabled: Boolean) {
    enabled = isEnabled
  }

  @JvmStatic
  fun isEnabled(): Boolean {
    return enabled
  }

}

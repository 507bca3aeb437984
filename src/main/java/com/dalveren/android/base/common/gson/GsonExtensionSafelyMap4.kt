/*
 * Builds the same text safelyMap logs, reading the throwable's message only when invoked.
 */
package com.dalveren.android.base.common.gson

internal class GsonExtensionSafelyMap4(t: Throwable) : () -> String {
  private val t = t

  override fun invoke(): String = "[safelyMap] error: ${t.message}"
}

/*
 * Sentinel object that FastLazyImpl compares by identity to mean "not computed yet".
 */
package com.dalveren.apm.base.extension

object UninitializedValue {
    override fun toString() = "Lazy value not initialized yet."
}

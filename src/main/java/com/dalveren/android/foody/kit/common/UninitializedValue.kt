/*
 * Sentinel marking a lazy value not yet computed, compared by identity.
 */
package com.dalveren.android.foody.kit.common

internal object UninitializedValue {
    override fun toString(): String = "Lazy value not initialized yet."
}

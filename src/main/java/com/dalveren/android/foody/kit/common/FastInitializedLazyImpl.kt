package com.dalveren.android.foody.kit.common

import java.io.Serializable

/**
 * A lazy whose value is already computed: what a serialized FastLazyImpl becomes.
 */
internal class FastInitializedLazyImpl<T>(override val value: T) : Lazy<T>, Serializable {
    override fun isInitialized(): Boolean = true

    override fun toString(): String = value.toString()
}

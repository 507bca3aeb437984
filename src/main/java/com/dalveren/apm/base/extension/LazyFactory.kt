package com.dalveren.apm.base.extension

/**
 * Same call shape as the standard lazy, backed by FastLazyImpl.
 */
fun <T> lazy(initializer: () -> T): Lazy<T> = FastLazyImpl(initializer)

/**
 * Creates the FastLazyImpl-backed lazy values that the monitors hold.
 */
object LazyFactory {
    fun <T> create(initializer: () -> T): Lazy<T> = FastLazyImpl(initializer)
}

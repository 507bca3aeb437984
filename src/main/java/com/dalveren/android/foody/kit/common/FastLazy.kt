package com.dalveren.android.foody.kit.common

/**
 * Shadows kotlin.lazy for callers that import this package, and has no thread-safety mode
 * argument.
 */
fun <T> lazy(initializer: () -> T): Lazy<T> = FastLazyImpl(initializer)

fun <T> unsafeLazy(initializer: () -> T): Lazy<T> = FastLazyImpl(initializer)

fun <T> fastLazy(initializer: () -> T): Lazy<T> = FastLazyImpl(initializer)

/*
 * Shorthand for a lazy value whose initializer runs once, under a lock.
 */
package app.lazy

fun <T> lazySync(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer)

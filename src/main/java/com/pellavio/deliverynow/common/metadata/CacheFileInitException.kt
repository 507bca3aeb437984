/*
 * Failure type readCache reports when the raw resource cannot seed the cache.
 */
package com.pellavio.deliverynow.common.metadata

internal class CacheFileInitException : RuntimeException()

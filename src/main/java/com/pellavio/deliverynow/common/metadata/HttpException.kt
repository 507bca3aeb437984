/*
 * Runtime exception that wraps another throwable as its cause.
 */
package com.pellavio.deliverynow.common.metadata

internal class HttpException(cause: Throwable) : RuntimeException(cause)

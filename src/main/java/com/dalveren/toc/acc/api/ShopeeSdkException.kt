/*
 * Runtime exception carrying an optional numeric code alongside its message and cause.
 */
package com.dalveren.toc.acc.api

/**
 * Exception raised by the SDK.
 */
class ShopeeSdkException(
    val code: Int? = null,
    override val message: String? = null,
    override val cause: Throwable? = null
) : RuntimeException(message, cause) {

    /**
     * Takes the message and cause from t, and code stays null.
     */
    internal constructor(t: Throwable) : this(
        message = t.message,
        cause = t.cause
    )
}

/*
 * Optional connect, read and write timeouts in milliseconds, each defaulting to null.
 */
package com.dalveren.sdk.modules.app.network

/**
 * JvmOverloads generates Java constructors that let callers leave out trailing timeouts.
 */
data class HttpClientParams @JvmOverloads constructor(
    val connectTimeoutMillis: Int? = null,
    val readTimeoutMillis: Int? = null,
    val writeTimeoutMillis: Int? = null
)

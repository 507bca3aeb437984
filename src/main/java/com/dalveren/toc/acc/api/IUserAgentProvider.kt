package com.dalveren.toc.acc.api

/**
 * Lets the host app extend the SDK's user agent string.
 */
interface IUserAgentProvider {

    /**
     * Append more information to user agent if needed
     *
     * @param defaultUserAgent The original agent from the library
     */
    fun provideUserAgent(defaultUserAgent: String): String
}

/*
 * Lazy [update] log text comparing the chain's read timeout with the IntRef value, both read only
 * when invoked.
 */
package com.dalveren.foody.common.network

import kotlin.jvm.internal.Ref
import okhttp3.HttpUrl
import okhttp3.Interceptor

internal class UpdatedReadTimeoutLog(
    private val url: HttpUrl,
    private val chain: Interceptor.Chain,
    private val newReadTimeout: Ref.IntRef,
) : () -> String {
    override fun invoke(): String =
        "[update]<${url}> read from:${chain.readTimeoutMillis()} to:${newReadTimeout.element}"
}

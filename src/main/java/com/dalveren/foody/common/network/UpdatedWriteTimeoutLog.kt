/*
 * Lazy [update] log text comparing the chain's write timeout with the IntRef value, both read only
 * when invoked.
 */
package com.dalveren.foody.common.network

import kotlin.jvm.internal.Ref
import okhttp3.HttpUrl
import okhttp3.Interceptor

internal class UpdatedWriteTimeoutLog(
    private val url: HttpUrl,
    private val chain: Interceptor.Chain,
    private val newWriteTimeout: Ref.IntRef,
) : () -> String {
    override fun invoke(): String =
        "[update]<${url}> write from:${chain.writeTimeoutMillis()} to:${newWriteTimeout.element}"
}

/*
 * Callbacks for a finished load: the decoded resource, or an exception that may be null.
 */
package com.dalveren.core.imageloader

// 请求监听器
@Deprecated(message = "Use [RequestListenerV2] instead.")
interface LegacyRequestListener<T> {
    fun onResourceReady(resource: T);
    fun onException(exception: Exception?);
}

/*
 * Error-swallowing variants of flow collection, string-to-number parsing and Closeable use. Each
 * catches the failure and logs it through lazyInfo, or hands it to a caller handler for flows,
 * then returns normally or with null.
 */
package com.dalveren.android.base.common

import com.dalveren.android.log.impl.LogManager.lazyInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend fun <T> Flow<T>.safelyCollect(collector: FlowCollector<T>, errorHandler: ((Throwable) -> Unit)? = null) {
    try {
        collect(collector)
    } catch (e: Throwable) {
        if (errorHandler == null) {
            lazyInfo("extension") { "$this collect error: ${e.message}" }
        } else {
            errorHandler(e)
        }
    }
}

/**
 * Gives null for any unparsable input, e.g. "12a" or "", and also for values outside Int range
 * such as "3000000000".
 */
fun String.toIntSafely(): Int? {
    try {
        return toInt()
    } catch (e: NumberFormatException) {
        lazyInfo("extension") { "$this format to int error: ${e.message}" }
        return null
    }
}

fun String.toLongSafely(): Long? {
    try {
        return toLong()
    } catch (e: NumberFormatException) {
        lazyInfo("extension") { "$this format to long error: ${e.message}" }
        return null
    }
}

/**
 * Like [use], but an exception from the block or from closing is logged and gives null.
 */
inline fun <T : java.io.Closeable, R> T.safelyUse(block: T.() -> R): R? {
    return try {
        use { it.block() }
    } catch (e: Throwable) {
        lazyInfo("extension") { "$this use error: ${e.message}" }
        null
    }
}

package com.dalveren.apm.filecache.service.extension

import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.log.ApmLogState
import java.io.Closeable

/**
 * Creates a stream or reader; a failure (a missing file, no permission) is logged and gives null.
 */
internal inline fun <T> safelyCreate(create: () -> T): T? {
    return try {
        create()
    } catch (e: Throwable) {
        if (ApmLog.level() >= ApmLogState.DEBUG.value) {
            ApmLog.debug("safelyCreate", e.message.toString())
        }
        null
    }
}

/**
 * Runs the action on what the provider gives and closes it afterwards; with nothing to use, or when
 * the action or the close fails, the result is null.
 */
internal inline fun <C : Closeable, R> safelyUse(provider: () -> C?, action: (C) -> R): R? {
    val closeable = provider() ?: return null
    return try {
        closeable.use(action)
    } catch (e: Throwable) {
        if (ApmLog.level() >= ApmLogState.DEBUG.value) {
            ApmLog.debug("safelyUse", e.message.toString())
        }
        null
    }
}

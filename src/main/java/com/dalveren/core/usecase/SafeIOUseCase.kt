/*
 * Wraps file operations so that I/O and security exceptions are logged as fatal under the
 * FileStorage tag and come back as Failure results carrying the caller's tag and the exception
 * text.
 */
package com.dalveren.core.usecase

import app.config2.ConfigItem
import app.logging.Logger2
import app.storage.crypto.ApiResult2
import java.io.IOException

open class SafeIOUseCase(val logger: Logger2) {
    // Runs the block and turns I/O and security errors into a logged failure result.
    inline fun <T> safeCall(
        context: ConfigItem,
        logTag: String,
        block: () -> ApiResult2<T>
    ): ApiResult2<T> {
        return try {
            // Exception types other than these two propagate unchanged to the caller.
            block()
        } catch (ioException: IOException) {
            logger.logFatal(context, "[FileStorage]", "$logTag: $ioException")
            ApiResult2.Failure("$logTag: $ioException")
        } catch (securityException: SecurityException) {
            logger.logFatal(context, "[FileStorage]", "$logTag: $securityException")
            ApiResult2.Failure("$logTag: $securityException")
        }
    }
}

/*
 * Runs a write block on the calling thread and, like safeCall, turns I/O and security exceptions
 * into a fatal log entry and a Failure, but with the fixed tag "[Write File]" and the logger taken
 * from SafeIOUseCase.
 */
package com.dalveren.core.usecase

import app.config2.ConfigItem
import app.storage.crypto.ApiResult2
import app.storage.crypto.StorageScope
import com.dalveren.core.utils.BackgroundExecutor
import java.io.File
import java.io.IOException

internal class WriteOperationRunnerImpl(
    private val baseContext: ConfigItem,
    private val backgroundExecutor: BackgroundExecutor,
    private val safeIOUseCase: SafeIOUseCase,
) : WriteOperationRunner {

    override fun runWriteOperation(
        writeType: StorageScope,
        writeOperation: () -> ApiResult2<File>
    ): ApiResult2<File> {
        return try {
            // A Failure the block returns itself passes through untouched; any other exception
            // type propagates.
            writeOperation()
        } catch (ioException: IOException) {
            safeIOUseCase.logger.logFatal(
                baseContext,
                "[FileStorage]",
                "[Write File]: $ioException"
            )
            ApiResult2.Failure("[Write File]: $ioException")
        } catch (securityException: SecurityException) {
            safeIOUseCase.logger.logFatal(
                baseContext,
                "[FileStorage]",
                "[Write File]: $securityException"
            )
            ApiResult2.Failure("[Write File]: $securityException")
        }
    }
}

/*
 * Copies a file between two storage scopes. Both paths are resolved through GetFileUseCase, and
 * the work runs inside SafeIOUseCase.safeCall with a label naming both paths.
 */
package com.dalveren.core.usecase

import com.dalveren.core.utils.BackgroundExecutor
import app.config2.ConfigItem
import app.logging.Logger2
import app.storage.crypto.ApiResult2
import app.storage.crypto.StorageScope
import java.io.File

private const val TAG = "[FileStorage]"

internal class CopyFileUseCaseImpl(
    private val baseContext: ConfigItem,
    private val backgroundExecutor: BackgroundExecutor,
    private val safeIOUseCase: SafeIOUseCase,
    private val getFileUseCase: GetFileUseCase,
    private val logger: Logger2?
) : CopyFileUseCase {

    fun copyFile(
        srcPath: String,
        srcWriteType: StorageScope,
        dstPath: String,
        dstWriteType: StorageScope
    ): ApiResult2<File> = safeIOUseCase.safeCall(
        baseContext,
        "[Move File from $srcPath to $dstPath]"
    ) {
        val result: ApiResult2<File>
        // A missing source is logged as fatal and returned as a Failure, so copyTo is never
        // reached for it. The source path is then resolved a second time on the next line.
        if (getFileUseCase.resolveFile(srcPath, srcWriteType).exists()) {
            val srcFile = getFileUseCase.resolveFile(srcPath, srcWriteType)
            val dstFile = getFileUseCase.resolveFile(dstPath, dstWriteType)
            // By default copyTo does not overwrite: an existing destination throws
            // FileAlreadyExistsException into safeCall. Missing parent directories of the
            // destination are created.
            srcFile.copyTo(dstFile)
            result = ApiResult2.Success(dstFile)
        } else {
            logger?.logFatal(baseContext, TAG, "Copy failed, source file not found!!!")
            result = ApiResult2.Failure("Source file not found")
        }
        result
    }
}

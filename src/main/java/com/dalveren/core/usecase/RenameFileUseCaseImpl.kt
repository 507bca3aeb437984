/*
 * Moves a file between two scoped paths with File.renameTo inside safeCall, so I/O and security
 * exceptions become a logged Failure. A missing source is logged and reported as a Failure before
 * any move is tried; otherwise the result holds the destination File, or a Failure when renameTo
 * returns false.
 */
package com.dalveren.core.usecase

import app.config2.ConfigItem
import app.logging.Logger2
import app.storage.crypto.ApiResult2
import app.storage.crypto.StorageScope
import com.dalveren.core.utils.BackgroundExecutor
import java.io.File

internal class RenameFileUseCaseImpl(
    private val baseContext: ConfigItem,
    private val backgroundExecutor: BackgroundExecutor,
    private val safeIOUseCase: SafeIOUseCase,
    private val getFileUseCase: GetFileUseCase,
    private val logger: Logger2?,
) : RenameFileUseCase {
    /**
     * Moves a file from one scoped path to another; returns the destination file when the move
     * succeeded.
     */
    fun renameFile(
        srcPath: String,
        srcWriteType: StorageScope,
        dstPath: String,
        dstWriteType: StorageScope
    ): ApiResult2<File> {
        val fullKey = "[Rename file from $srcPath to $dstPath]"
        return safeIOUseCase.safeCall(
            baseContext,
            fullKey
        ) {
            val isFileExistsBeforeRename = getFileUseCase.resolveFile(srcPath, srcWriteType).exists()
            if (isFileExistsBeforeRename) {
                val srcFile = getFileUseCase.resolveFile(srcPath, srcWriteType)
                // Resolving the destination goes through PathManager, which creates its parent
                // folder for internal, private and legacy external roots before renameTo runs.
                val dstFile = getFileUseCase.resolveFile(dstPath, dstWriteType)
                // The boolean from renameTo is checked, so success here means the move happened.
                if (!srcFile.renameTo(dstFile)) {
                    return@safeCall ApiResult2.Failure(
                        reason = "Rename of [$srcPath] to [$dstPath] failed!!!",
                    )
                }
                return@safeCall ApiResult2.Success(dstFile)
            } else {
                // The logger is optional, so with no logger the missing source is only reported in
                // the returned Failure.
                logger?.logFatal(baseContext, "[FileStorage]", "Rename failed, source file not found!!!")
                return@safeCall ApiResult2.Failure(
                    reason = "File [$srcPath] not found!!!",
                )
            }
        } as ApiResult2<File>
    }
}

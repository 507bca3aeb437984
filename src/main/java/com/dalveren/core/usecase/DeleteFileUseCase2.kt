/*
 * Deletes the file that a path and storage scope resolve to, running inside SafeIOUseCase.safeCall
 * so that I/O and security exceptions come back as a logged Failure tagged with the path.
 */
package com.dalveren.core.usecase

import app.config2.ConfigItem
import app.storage.crypto.ApiResult2
import app.storage.crypto.StorageScope
import com.dalveren.core.utils.BackgroundExecutor

internal class DeleteFileUseCase2(
    private val baseContext: ConfigItem,
    private val backgroundExecutor: BackgroundExecutor,
    private val safeIOUseCase: SafeIOUseCase,
    private val getFileUseCase: GetFileUseCase,
) : DeleteFileUseCase {

    override fun deleteFile(path: String, writeType: StorageScope): ApiResult2<Unit> {
        val fullKey = "[Delete File : ${path}]"
        return safeIOUseCase.safeCall(
            baseContext,
            fullKey,
        ) {
            val file = getFileUseCase.resolveFile(path, writeType)
            val isFileDeleted = file.delete()

            // File.delete returns false rather than throwing when the file is missing or cannot be
            // removed, so that case is reported here.
            if (isFileDeleted) {
                ApiResult2.Success(Unit)
            } else {
                ApiResult2.Failure("Failed to delete file: ${file.name}")
            }
        } as ApiResult2<Unit>
    }
}

/*
 * Deletes a directory and all of its contents at a scope-resolved path, inside
 * SafeIOUseCase.safeCall.
 */
package com.dalveren.core.usecase

import com.dalveren.core.utils.BackgroundExecutor
import app.config2.ConfigItem
import app.storage.crypto.ApiResult2
import app.storage.crypto.StorageScope

internal class DeleteDirectoryUseCaseImpl(
    private val baseContext: ConfigItem,
    private val backgroundExecutor: BackgroundExecutor,
    private val safeIOUseCase: SafeIOUseCase,
    private val getFileUseCase: GetFileUseCase
) : DeleteDirectoryUseCase {

    fun deleteDirectory(path: String, writeType: StorageScope): ApiResult2<Unit> = safeIOUseCase.safeCall(
        baseContext,
        "[Delete Directory : $path]"
    ) {
        val result: ApiResult2<Unit>
        val srcFile = getFileUseCase.resolveFile(path, writeType)

        // isDirectory is false both for a plain file and for a missing path, so deleting a
        // directory that does not exist returns a Failure.
        if (!srcFile.isDirectory) {
            result = ApiResult2.Failure("File is not directory: ${srcFile.name}")
        } else {
            // deleteRecursively keeps going after an entry fails and returns false if anything
            // remains, so a Failure here can follow a partial delete.
            result = if (srcFile.deleteRecursively()) {
                ApiResult2.Success(Unit)
            } else {
                ApiResult2.Failure("Failed to delete directory: ${srcFile.name}")
            }
        }
        result
    }
}

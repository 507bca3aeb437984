/*
 * Makes sure a directory exists at a path resolved for a storage scope, with the check running
 * inside SafeIOUseCase.safeCall.
 */
package com.dalveren.core.usecase

import com.dalveren.core.utils.BackgroundExecutor
import app.config2.ConfigItem
import app.storage.crypto.ApiResult2
import app.storage.crypto.StorageScope
import java.io.File

internal class CreateDirectoryUseCaseImpl(
    private val baseContext: ConfigItem,
    private val backgroundExecutor: BackgroundExecutor,
    private val safeIOUseCase: SafeIOUseCase,
    private val getFileUseCase: GetFileUseCase
) : CreateDirectoryUseCase {

    fun createDirectory(path: String, writeType: StorageScope): ApiResult2<File> = safeIOUseCase.safeCall(
        baseContext,
        "[Create Empty Directory - $path]"
    ) {
        val result: ApiResult2<File>
        val dir = getFileUseCase.resolveFile(path, writeType)

        // An existing directory counts as success, so repeated calls give the same result. A plain
        // file at the path fails. Otherwise mkdirs creates the directory along with any missing
        // parents.
        result = if (dir.exists() && !dir.isDirectory) {
            ApiResult2.Failure("File exists and is not a directory")
        } else if (dir.exists() && dir.isDirectory) {
            ApiResult2.Success(dir)
        } else if (dir.mkdirs()) {
            ApiResult2.Success(dir)
        } else {
            // mkdirs returns false without giving a reason, for example when a parent cannot be
            // created, so only this fixed message reaches the caller.
            ApiResult2.Failure("file.mkdirs() returned false")
        }

        result
    }
}

/*
 * Wraps one rename request, with the source and the destination each tied to its own storage
 * scope. It calls renameFile and hands the result to the callback before returning it.
 */
package com.dalveren.core.usecase

import app.storage.crypto.ApiResult2
import app.storage.crypto.ResponseCallback2
import app.storage.crypto.StorageScope
import java.io.File

internal class RenameFileAsync(
    private val useCase: RenameFileUseCaseImpl,
    private val srcPath: String,
    private val srcWriteType: StorageScope,
    private val dstPath: String,
    private val dstWriteType: StorageScope,
    private val callback: ResponseCallback2<File>
) : () -> ApiResult2<File> {
    override fun invoke(): ApiResult2<File> {
        return useCase.renameFile(srcPath, srcWriteType, dstPath, dstWriteType)
            .apply { callback.onResponse(this) }
    }
}

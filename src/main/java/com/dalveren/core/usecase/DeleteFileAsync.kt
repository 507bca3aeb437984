/*
 * Wraps one file-delete request for a DeleteFileUseCase2 as a function that runs deleteFile and
 * passes the result to the callback before returning it.
 */
package com.dalveren.core.usecase

import app.storage.crypto.ApiResult2
import app.storage.crypto.ResponseCallback2
import app.storage.crypto.StorageScope

internal class DeleteFileAsync(
    private val useCase: DeleteFileUseCase2,
    private val path: String,
    private val writeType: StorageScope,
    private val callback: ResponseCallback2<Unit>
) : () -> ApiResult2<Unit> {
    override fun invoke(): ApiResult2<Unit> {
        return useCase.deleteFile(path, writeType).apply { callback.onResponse(this) }
    }
}

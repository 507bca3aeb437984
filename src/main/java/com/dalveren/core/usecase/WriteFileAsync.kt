/*
 * Wraps a caller-supplied write operation so it runs through runWriteOperation for one storage
 * scope, and its result reaches the callback.
 */
package com.dalveren.core.usecase

import app.storage.crypto.ApiResult2
import app.storage.crypto.ResponseCallback2
import app.storage.crypto.StorageScope
import java.io.File

internal class WriteFileAsync(
    private val useCase: WriteOperationRunnerImpl,
    private val writeType: StorageScope,
    private val writeOperation: () -> File,
    private val callback: ResponseCallback2<File>
) : () -> ApiResult2<File> {
    override fun invoke(): ApiResult2<File> {
        // The File returned by writeOperation is wrapped as Success inside the runner's block, so
        // anything it throws is left to runWriteOperation.
        return useCase.runWriteOperation(writeType) { ApiResult2.Success(writeOperation()) }
            .apply { callback.onResponse(this) }
    }
}

/*
 * Contract for running a file-write block under a storage scope and returning its result.
 */
package com.dalveren.core.usecase

import app.storage.crypto.ApiResult2
import app.storage.crypto.StorageScope
import java.io.File

internal interface WriteOperationRunner {
    fun runWriteOperation(
        writeType: StorageScope,
        writeOperation: () -> ApiResult2<File>
    ): ApiResult2<File>
}

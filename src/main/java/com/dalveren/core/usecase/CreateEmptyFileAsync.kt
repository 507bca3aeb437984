/*
 * Wraps one empty-file request as a function that runs createEmptyFile and passes its result to
 * the callback before returning it.
 */
package com.dalveren.core.usecase

import app.storage.crypto.ApiResult2
import app.storage.crypto.ResponseCallback2
import app.storage.crypto.StorageScope
import java.io.File

internal class CreateEmptyFileAsync(
    private val useCase: CreateEmptyFileUseCaseImpl,
    private val path: String,
    private val writeType: StorageScope,
    private val callback: ResponseCallback2<File>
) : () -> ApiResult2<File> {
    override fun invoke(): ApiResult2<File> {
        return useCase.createEmptyFile(path, writeType).apply { callback.onResponse(this) }
    }
}

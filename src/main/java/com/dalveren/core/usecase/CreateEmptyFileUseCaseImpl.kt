/*
 * Creates a new empty file at a scope-resolved path inside SafeIOUseCase.safeCall and refuses to
 * touch a file that already exists.
 */
package com.dalveren.core.usecase

import com.dalveren.core.utils.BackgroundExecutor
import app.config2.ConfigItem
import app.storage.crypto.ApiResult2
import app.storage.crypto.StorageScope
import java.io.File

internal class CreateEmptyFileUseCaseImpl(
    private val baseContext: ConfigItem,
    private val backgroundExecutor: BackgroundExecutor,
    private val safeIOUseCase: SafeIOUseCase,
    private val getFileUseCase: GetFileUseCase
) : CreateEmptyFileUseCase {

    override fun createEmptyFile(path: String, writeType: StorageScope): ApiResult2<File> = safeIOUseCase.safeCall(
        baseContext,
        "[Create Empty File - $path]"
    ) {
        val result: ApiResult2<File>
        // An existing file yields a Failure and is left unchanged, so its content is never
        // truncated.
        if (getFileUseCase.resolveFile(path, writeType).exists()) {
            result = ApiResult2.Failure("File already exists")
        } else {
            val targetFile = getFileUseCase.resolveFile(path, writeType)
            // The boolean from createNewFile is ignored. It does not create missing parent
            // directories, so a missing parent raises an IOException inside safeCall.
            targetFile.createNewFile()
            result = ApiResult2.Success(targetFile)
        }
        result
    }
}

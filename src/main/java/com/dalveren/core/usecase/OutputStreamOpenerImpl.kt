/*
 * Opens a FileOutputStream on a resolved scoped path inside safeCall; the caller owns the returned
 * stream and must close it.
 */
package com.dalveren.core.usecase

import app.config2.ConfigItem
import app.storage.crypto.ApiResult2
import app.storage.crypto.StorageScope
import java.io.FileOutputStream
import java.io.OutputStream

internal class OutputStreamOpenerImpl(
    private val baseContext: ConfigItem,
    private val safeIOUseCase: SafeIOUseCase,
    private val getFileUseCase: GetFileUseCase,
) : OutputStreamOpener {
    override fun openOutputStream(
        path: String,
        writeType: StorageScope,
        append: Boolean
    ): ApiResult2<OutputStream> {
        val fullKey = "[Open Output Stream - $path]"
        return safeIOUseCase.safeCall(
            baseContext, fullKey
        ) {
            val file = getFileUseCase.resolveFile(path, writeType)
            // With append false an existing file is truncated; a file that cannot be opened throws
            // FileNotFoundException, an IOException that safeCall turns into a Failure.
            ApiResult2.Success(FileOutputStream(file, append))
        }
    }

}

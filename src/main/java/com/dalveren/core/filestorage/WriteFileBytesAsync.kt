/*
 * When invoked, resolves the path through the given FileStorageImpl and overwrites that file with
 * the bytes, returning Success; invoke runs on whatever thread calls it.
 */
package com.dalveren.core.filestorage

import app.storage.crypto.ApiResult2
import app.storage.crypto.StorageScope
import java.io.File

internal class WriteFileBytesAsync(
  private val impl: FileStorageImpl,
  private val path: String,
  private val writeType: StorageScope,
  private val content: ByteArray
) : () -> ApiResult2<File> {
  override fun invoke(): ApiResult2<File> {
    val file = impl.getFileUseCase.resolveFile(path, writeType)
    file.writeBytes(content)
    return ApiResult2.Success(file)
  }
}

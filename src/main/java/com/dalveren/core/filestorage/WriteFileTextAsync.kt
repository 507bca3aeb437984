/*
 * Same steps as WriteFileText: invoke resolves the path, overwrites the file with the string as
 * UTF-8 via a buffered writer, and returns Success on the calling thread.
 */
package com.dalveren.core.filestorage

import app.storage.crypto.ApiResult2
import app.storage.crypto.StorageScope
import java.io.File

internal class WriteFileTextAsync(
  private val impl: FileStorageImpl,
  private val path: String,
  private val writeType: StorageScope,
  private val content: String,
) : () -> ApiResult2<File> {
  override fun invoke(): ApiResult2<File> {
    val file = impl.getFileUseCase.resolveFile(path, writeType)
    file.bufferedWriter().use { writer -> writer.write(content) }
    return ApiResult2.Success(file)
  }
}

/*
 * When invoked, resolves the path through the FileStorageImpl's GetFileUseCase and replaces the
 * file's contents with the string, written as UTF-8 through a buffered writer closed by use.
 */
package com.dalveren.core.filestorage

import app.storage.crypto.ApiResult2
import app.storage.crypto.StorageScope
import java.io.File

internal class WriteFileText(
  private val impl: FileStorageImpl,
  private val path: String,
  private val writeType: StorageScope,
  private val content: String
) : () -> ApiResult2<File> {
  override fun invoke(): ApiResult2<File> {
    val file = impl.getFileUseCase.resolveFile(path, writeType)
    file.bufferedWriter().use { writer -> writer.write(content) }
    return ApiResult2.Success(file)
  }
}

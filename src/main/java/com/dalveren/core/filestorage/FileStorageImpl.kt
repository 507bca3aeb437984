/*
 * Implements FileStorage by forwarding each call to an injected use case. Stream opening, deletion
 * and empty-file creation go straight to their use cases. writeFile wraps its work in
 * WriteOperationRunner.runWriteOperation with the caller's scope. exists and getFile only resolve
 * the path through GetFileUseCase and run on the calling thread.
 */
package com.dalveren.core.filestorage

import app.storage.crypto.ApiResult2
import app.storage.crypto.StorageScope
import com.dalveren.core.usecase.CopyFileUseCase
import com.dalveren.core.usecase.CreateDirectoryUseCase
import com.dalveren.core.usecase.CreateEmptyFileUseCase
import com.dalveren.core.usecase.DeleteDirectoryUseCase
import com.dalveren.core.usecase.DeleteFileUseCase
import com.dalveren.core.usecase.FileStorageUseCase
import com.dalveren.core.usecase.GetFileUseCase
import com.dalveren.core.usecase.OutputStreamOpener
import com.dalveren.core.usecase.RenameFileUseCase
import com.dalveren.core.usecase.WriteOperationRunner
import com.dalveren.core.utils.PathManager
import java.io.File
import java.io.OutputStream

internal class FileStorageImpl(
  private val writeFileUseCase: WriteOperationRunner,
  private val createEmptyFileUseCase: CreateEmptyFileUseCase,
  internal val getFileUseCase: GetFileUseCase,
  private val deleteFileUseCase: DeleteFileUseCase,
  private val copyFileUseCase: CopyFileUseCase,
  private val renameFileUseCase: RenameFileUseCase,
  private val createDirectoryUseCase: CreateDirectoryUseCase,
  private val deleteDirectoryUseCase: DeleteDirectoryUseCase,
  private val openInputStreamUseCase: FileStorageUseCase,
  private val openOutputStreamUseCase: OutputStreamOpener,
  private val pathManager: PathManager
) : FileStorage {
  override fun openOutputStream(path: String, writeType: StorageScope, append: Boolean): ApiResult2<OutputStream> {
    return openOutputStreamUseCase.openOutputStream(
      path = path,
      writeType = writeType,
      append = append
    )
  }

  override fun deleteFile(path: String, writeType: StorageScope): ApiResult2<Unit> {
    return deleteFileUseCase.deleteFile(
      path = path,
      writeType = writeType
    )
  }

  override fun writeFile(path: String, content: ByteArray, writeType: StorageScope): ApiResult2<File> {
    // The block resolves and writes inside the runner's call, so an exception from resolving or
    // writing is raised within runWriteOperation rather than directly in writeFile.
    return writeFileUseCase.runWriteOperation(writeType) {
      val file = getFileUseCase.resolveFile(path, writeType)
      // writeBytes replaces any existing content; it does not append.
      file.writeBytes(content)
      ApiResult2.Success(file)
    }
  }

  override fun createEmptyFile(path: String, writeType: StorageScope): ApiResult2<File> {
    return createEmptyFileUseCase.createEmptyFile(path, writeType)
  }

  override fun exists(path: String, writeType: StorageScope): Boolean {
    // Uses no write runner, so this is a plain synchronous check on the resolved File.
    return getFileUseCase.resolveFile(path, writeType).exists()
  }

  override fun getFile(path: String, writeType: StorageScope): File {
    return getFileUseCase.resolveFile(path, writeType)
  }

}

/*
 * Declares the file operations callers use, each taking a path and a StorageScope. Mutating and
 * stream calls return ApiResult2, while exists and getFile return plain values, and append
 * defaults to false.
 */
package com.dalveren.core.filestorage

import app.storage.crypto.ApiResult2
import app.storage.crypto.StorageScope
import java.io.File
import java.io.OutputStream

interface FileStorage {
  fun openOutputStream(path: String, writeType: StorageScope, append: Boolean = false): ApiResult2<OutputStream>
  fun deleteFile(path: String, writeType: StorageScope): ApiResult2<Unit>
  fun writeFile(path: String, content: ByteArray, writeType: StorageScope): ApiResult2<File>
  fun createEmptyFile(path: String, writeType: StorageScope): ApiResult2<File>
  fun exists(path: String, writeType: StorageScope): Boolean
  fun getFile(path: String, writeType: StorageScope): File
}

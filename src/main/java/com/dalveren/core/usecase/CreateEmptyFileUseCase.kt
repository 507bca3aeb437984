/*
 * Declares the contract for creating a new empty file in a storage scope.
 */
package com.dalveren.core.usecase

import app.storage.crypto.ApiResult2
import app.storage.crypto.StorageScope
import java.io.File

interface CreateEmptyFileUseCase {
    fun createEmptyFile(path: String, writeType: StorageScope): ApiResult2<File>
}

/*
 * Declares the contract for deleting a file in a storage scope, with a Unit result.
 */
package com.dalveren.core.usecase

import app.storage.crypto.ApiResult2
import app.storage.crypto.StorageScope

interface DeleteFileUseCase {
    fun deleteFile(path: String, writeType: StorageScope): ApiResult2<Unit>
}

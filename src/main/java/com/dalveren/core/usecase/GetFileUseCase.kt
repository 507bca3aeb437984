/*
 * Contract for turning a path and storage scope into a File.
 */
package com.dalveren.core.usecase

import app.storage.crypto.StorageScope
import java.io.File

internal interface GetFileUseCase {
    fun resolveFile(path: String?, writeType: StorageScope): File
}

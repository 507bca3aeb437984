/*
 * Maps a path and storage scope to a File by choosing a PathManager root, whose path methods also
 * prepare the parent folders.
 */
package com.dalveren.core.usecase

import app.storage.crypto.StorageScope
import com.dalveren.core.utils.PathManager
import java.io.File

internal class GetFileUseCaseImpl(
    private val pathManager: PathManager
) : GetFileUseCase {


    override fun resolveFile(path: String?, writeType: StorageScope): File {
        // EXTERNAL still follows the PathManager's configured storage type; any scope not listed
        // falls back to the per-config internal folder.
        return when (writeType) {
            is StorageScope.EXTERNAL ->
                File(pathManager.resolvePath(writeType.shared, path))
            is StorageScope.INTERNAL ->
                File(pathManager.getInternalPath(writeType.shared, path))
            is StorageScope.INTERNAL_PRIVATE ->
                File(pathManager.getPrivatePath(writeType.shared, path))
            else -> File(pathManager.getInternalPath(shared = false, path = path))
        }
    }
}

/*
 * Implements BlockModuleApi with no effect: it offers no cache directory and no file lock, and
 * block reports, file reports and the suspending report of existing data all return at once.
 */
package app.block

import com.dalveren.luban.api.block.BlockModuleApi
import com.dalveren.luban.api.block.BlockType
import com.dalveren.luban.base.filecache.service.CacheDirectory
import java.io.File
import java.util.concurrent.locks.Lock

class NoOpBlockModule : BlockModuleApi {
    override fun cacheDir(): CacheDirectory? = null

    override fun fileLock(): Lock? = null

    override fun reportBlock(type: BlockType, stackTraces: Array<StackTraceElement>, startTime: Long, endTime: Long) {}

    override fun reportBlockData(file: File) {}

    override suspend fun reportExistsData() {}
}

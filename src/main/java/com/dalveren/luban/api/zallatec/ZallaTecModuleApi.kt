package com.dalveren.luban.api.zallatec

import com.dalveren.luban.base.filecache.service.CacheDirectory
import java.io.File
import java.util.concurrent.locks.Lock

/**
 * ZallaTec error module: reports its data files and owns their cache folder and lock.
 */
interface ZallaTecModuleApi {
    fun fileLock(): Lock?
    fun reportZallaTecData(file: File?)
    suspend fun reportExistsData()
    fun cacheDir(): CacheDirectory?
}

/*
 * Declares the block module contract: reporting a block with its stack traces and start and end
 * times, reporting saved files, and exposing a cache directory and a file lock.
 */
package com.dalveren.luban.api.block

import com.dalveren.luban.base.filecache.service.CacheDirectory

import java.io.File
import java.util.concurrent.locks.Lock

interface BlockModuleApi {
  fun cacheDir(): CacheDirectory?

  fun reportBlock(
    type: BlockType,
    stackTraces: Array<StackTraceElement>,
    startTime: Long,
    endTime: Long
  )

  fun reportBlockData(file: File)

  suspend fun reportExistsData()

  fun fileLock(): Lock?
}

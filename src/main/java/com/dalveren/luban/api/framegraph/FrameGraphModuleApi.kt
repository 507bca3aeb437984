/*
 * Declares dumping an event by EventType with optional id, time range and extra data, returning a
 * Boolean, plus per-scene file reporting.
 */
package com.dalveren.luban.api.framegraph

import com.dalveren.luban.base.filecache.service.CacheDirectory
import java.io.File
import java.util.concurrent.locks.Lock

interface FrameGraphModuleApi {
  fun dump(
    type: EventType, eventId: String?,
    startTime: Long?, endTime: Long?, extra: Any?
  ): Boolean

  fun fileLock(): Lock?
  fun cacheDir(): CacheDirectory?
  fun initResult(): Int
  fun reportFrameGraphData(file: File?, scene: String, eventUUID: String)
  suspend fun reportExistsData(scene: String?)
}

/*
 * Declares how CyviVex data is collected with bundle and engine versions and a DreReportType,
 * reported per file and event UUID, and paired with a nullable lock and cache directory.
 */
package com.dalveren.luban.api.cyvivex

import com.dalveren.luban.base.filecache.service.CacheDirectory
import java.io.File
import java.util.concurrent.locks.Lock

interface CyviVexModuleApi {
  fun collectAndReport(
    cyviVexData: String,
    dreBundleVersion: String,
    dreBundleName: String,
    dreEngineVersion: String,
    cyviVexType: DreReportType
  )

  /**
   * Severity attached to a collected error, passed to collectAndReport as cyviVexType.
   */
  enum class DreReportType {
    ERROR,
    NONFATAL,
    CRITICAL_NONFATAL
  }

  fun fileLock(): Lock?
  fun cacheDir(): CacheDirectory?
  fun reportDreAttributeInfo(): Map<String?, Int?>
  fun reportCyviVexData(file: File?, eventUUID: String)
  /**
   * Suspend function, so it must be called from a coroutine.
   */
  suspend fun reportExistsData()
}

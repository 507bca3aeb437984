/*
 * Writes hprof heap dumps into a size-limited cache directory, one at a time. dumpHprof holds the
 * shared mutex while it creates the target file in dirCache and asks the lazily created dumper to
 * write there. It returns the file path on success and null on any failure.
 */
package com.dalveren.apm.memorydump

import android.os.SystemClock
import cachefile.createCacheFile
import com.dalveren.apm.base.cache.ApmCache
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.filecache.service.clean.CleanStrategyBuilder
import com.dalveren.apm.filecache.service.clean.TriggerType
import com.dalveren.apm.filecache.service.extension.ensureDirectory
import dumpprovider.HeapDumperProvider
import heapdump.HeapDumper
import com.dalveren.apm.base.extension.LazyFactory
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal object MemoryDumpHelper {
    private val dumper by LazyFactory.create {
        HeapDumperProvider.create()
    }
    val mutex by LazyFactory.create {
        Mutex()
    }
    val dirCache by LazyFactory.create {
        // The clean policy is built from a count of 5 files and a size of 15 * 1024 * 1024 =
        // 15728640 bytes, applied on FETCH.
        ApmCache.createCache("hprof", true,
                filterPolicy = CleanStrategyBuilder.buildByCountAndSize(TriggerType.FETCH, 5, 15 * 1024 * 1024L)
        ).also {
            // Creates the directory up front so createCacheFile has somewhere to place the file.
            it.file().ensureDirectory()
        }
    }

    suspend fun dumpHprof(
            fileName: String
    ): String? {
        // A second caller suspends here until the first dump finishes, so two dumps never write at
        // once.
        mutex.withLock {
            ApmLog.debug("MemoryDumpHelper", "ReportLog dumpHprof: $fileName")
            val hprofPath = dirCache.createCacheFile(fileName, "hprof")
            return runCatching {
                var time = SystemClock.elapsedRealtime()
                // When no dumper could be created, a failed result stands in, so the call returns
                // null.
                val dumpResult = dumper?.dump(hprofPath.absolutePath) ?: HeapDumper.DumpResult(false, "")
                ApmLog.debug("MemoryDumpHelper", "dump used ${SystemClock.elapsedRealtime() - time} ms")
                if (dumpResult.succeeded()) dumpResult.filePath() else null
            }.getOrElse {
                ApmLog.error("MemoryDumpHelper", it)
                null
            }
        }
    }
}

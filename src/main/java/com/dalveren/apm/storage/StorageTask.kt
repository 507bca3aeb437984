/*
 * Collects a storage snapshot of the device and app at most once per configured interval. The
 * snapshot is shown on the debug panel and reported, and in debug mode it is cached under
 * "storage" for the module's report button. run waits 10 seconds, then checks elapsed time against
 * a timestamp kept in shared preferences. It stores the new timestamp before collecting anything.
 * trimLowSpaceCache must come after the SD and system fills because it sums the free sizes they
 * write.
 */
package com.dalveren.apm.storage

import android.os.Environment
import android.os.StatFs
import android.os.SystemClock
import com.dalveren.apm.base.api.storage.StorageApi
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.task.report
import com.dalveren.apm.base.ui.DebugView
import com.dalveren.apm.base.utils.SpUtils
import com.dalveren.apm.base.utils.TimeUtil
import com.dalveren.apm.filecache.service.FileCacheService
import storagesupport.DirSizeCalculator
import moduleconfig.BaseModuleConfig
import kotlinx.coroutines.delay
import apmmodule.TaskProperty
import basetask.BaseTask
import apputils.PackageInfoReader
import apputils.PercentFormatter
import apmconfig.ApmConfig
import storageinfo.StorageInfo

internal class StorageTask(property: TaskProperty, private val storageApi: StorageApi) : BaseTask(property) {

    companion object {
        /**
         * The remote "storage" interval is in minutes, defaulting to 720 (12 hours). With a last
         * report at T and interval 720, this is true only once server time exceeds T + 43,200,000
         * ms. A missing preference reads as 0, so the check passes whenever server time is larger
         * than the interval.
         */
        private fun isIntervalElapsed(): Boolean {
            val currentTime = TimeUtil.getServerTime()
            val lastReportTime =
                SpUtils.getPrefsWrapper().getLong("sp_key_last_storage_info_time", 0L)
            val config = ApmConfig.remoteConfig().moduleConfigs()["storage"] as BaseModuleConfig?
            val interval = config?.interval() ?: 720L

            return currentTime - lastReportTime > interval * 60 * 1000
        }

        private fun saveReportTime() {
            SpUtils.getPrefsWrapper()
                .putLong("sp_key_last_storage_info_time", TimeUtil.getServerTime()).apply()
        }
    }

    override suspend fun run() {
        // Delay for 10 seconds
        delay(10000L)

        // Report at most once per configured interval
        if (!isIntervalElapsed()) {
            return
        }

        // The time is saved before collection starts, so a run that fails midway still uses up the
        // current interval.
        saveReportTime()

        // Start timing
        val startTime = SystemClock.elapsedRealtime()

        // Collect storage information
        val info = StorageInfo().apply {
            fillAppDirSizes(this)
            fillSdCardSize(this)
            fillSystemSize(this)
            trimLowSpaceCache(this)
            fillInstallTimes(this)
            // The measured cost covers every fill step above, including any cache compaction in
            // trimLowSpaceCache.
            collectCost = SystemClock.elapsedRealtime() - startTime
        }

        // Display storage status
        showStorageStatus(info)

        // Report storage information
        report(info)

        // Save cache if in debug mode
        val debugView = DebugView
        if (ApmConfig.isDebugEnabled) {
            debugView.api().saveCache("storage", info)
        }
    }

    /**
     * The threshold is 300 MiB (314,572,800 bytes), compared against the combined free space of
     * the SD and system volumes.
     */
    private fun trimLowSpaceCache(info: StorageInfo) {
        val compactThreshold = 300 * 1024 * 1024

        if (info.sysFreeSize + info.sdFreeSize < compactThreshold) {
            FileCacheService.compactAll()
        }
    }

    /**
     * If the reader returns null, both install times keep whatever values StorageInfo starts with.
     */
    private fun fillInstallTimes(info: StorageInfo) {
        val reader = PackageInfoReader(ApmConfig.appContext())
        val packageInfo = reader.read()

        packageInfo?.let {
            info.firstInstallTime = it.firstInstallTime
            info.lastUpdateTime = it.lastUpdateTime
        }
    }

    /**
     * Leaves the SD fields untouched when external storage is not mounted or StatFs throws. Sizes
     * are block count times block size in Long. For example, 1,000,000 blocks of 4096 bytes gives
     * 4,096,000,000, which would not fit in an Int.
     */
    private fun fillSdCardSize(info: StorageInfo) {
        val sf = try {
            if (Environment.MEDIA_MOUNTED != Environment.getExternalStorageState()) {
                return
            }

            val sdcardDir = Environment.getExternalStorageDirectory()
            StatFs(sdcardDir.path)
        } catch (e: Exception) {
            ApmLog.debug(
                "StorageTask",
                "[calcSDCard]",
                e
            )
            return
        }
        val blockSize = sf.blockSize.toLong()
        val blockCount = sf.blockCount.toLong()
        val freeBlocks = sf.availableBlocks.toLong()
        info.sdTotalSize = blockCount * blockSize
        info.sdFreeSize = freeBlocks * blockSize
    }

    /**
     * Same calculation as the SD card, applied to the system root partition; on failure the system
     * fields are left as they were.
     */
    private fun fillSystemSize(info: StorageInfo) {
        val sf = try {
            StatFs(Environment.getRootDirectory().path)
        } catch (e: Exception) {
            ApmLog.debug(
                "StorageTask",
                "[calcSystem]",
                e
            )
            return
        }
        val blockSize = sf.blockSize.toLong()
        val blockCount = sf.blockCount.toLong()
        val availableBlocks = sf.availableBlocks.toLong()
        info.sysTotalSize = blockCount * blockSize
        info.sysFreeSize = availableBlocks * blockSize
    }

    /**
     * Shows one free ratio over both volumes. For example, (2 GB + 1 GB) / (32 GB + 4 GB) ≈ 0.083
     * is passed to PercentFormatter. If both totals are 0, the division is 0/0.0, which is NaN.
     */
    private fun showStorageStatus(info: StorageInfo) {
        val debugView = DebugView
        if (ApmConfig.isDebugEnabled) {
            debugView.api().updateStatus("storage", "sd " + PercentFormatter.format(
                (info.sdFreeSize + info.sysFreeSize) / (info.sdTotalSize + info.sysTotalSize).toDouble()
            ))
        }
    }

    private fun fillAppDirSizes(info: StorageInfo) {
        val context = ApmConfig.context()
        val dirSizeCalculator = DirSizeCalculator(5, 3)
        dirSizeCalculator.addDir(context.filesDir)
        dirSizeCalculator.addDir(context.cacheDir)
        // External directories can be null when that storage is unavailable; they are then left
        // out of the totals.
        context.getExternalFilesDir(null)?.let { dirSizeCalculator.addDir(it) }
        context.externalCacheDir?.let { dirSizeCalculator.addDir(it) }

        // All three sizes come from the calculator after every available directory has been added.
        info.appDirTotalSize = dirSizeCalculator.totalSize()
        info.appCacheSize = dirSizeCalculator.cacheSize()
        info.appFilesSize = dirSizeCalculator.filesSize()
    }
}

/*
 * Converts a binder package-size callback into a resumed coroutine result. On success it sums
 * internal and external sizes and, when external storage is emulated, folds the external code,
 * OBB, data and media sizes into the app and data figures. On failure it resumes with a default
 * DiskSizeInfo so the suspended caller still returns. Each callback resumes the continuation
 * exactly once.
 */
package com.dalveren.luban.module.storage.business

import android.content.pm.PackageStats
import android.os.Environment
import android.os.RemoteException
import com.dalveren.luban.base.logger.LLog
import android.content.pm.IPackageStatsObserver
import diskinfo.DiskSizeInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Receives package size stats and resumes the continuation with a DiskSizeInfo.
 */
class LubanPackageStatsObserver(private val continuation: Continuation<DiskSizeInfo>) :
    IPackageStatsObserver.Stub() {
    companion object {
        private const val TAG = "STORAGE_LubanPackageStatsObserver"
    }

    @Throws(RemoteException::class)
    override fun onGetStatsCompleted(
        pStats: PackageStats,
        succeeded: Boolean
    ) {
        if (succeeded) {
            val externalCodeSize = pStats.externalCodeSize
            val externalObbSize = pStats.externalObbSize
            val externalDataSize = pStats.externalDataSize
            val externalMediaSize = pStats.externalMediaSize
            var appSize = pStats.codeSize
            val externalApkSize = externalCodeSize + externalObbSize
            var dataSize = pStats.dataSize
            val externalDataSizes = externalDataSize + externalMediaSize
            val internalSize: Long = appSize + dataSize
            val externalSize: Long = externalCodeSize + externalDataSize + pStats.externalCacheSize + externalMediaSize + externalObbSize
            val totalSize: Long = externalApkSize + externalDataSizes + internalSize
            var cacheSize = pStats.cacheSize
            val isEmulated: Boolean = Environment.isExternalStorageEmulated()
            // External sizes join app and data only on emulated storage; for example, codeSize 10
            // with externalCode 2 and externalObb 3 gives appSize 15.
            if (isEmulated) {
                appSize += externalApkSize
                dataSize += externalDataSizes
            }
            cacheSize += pStats.externalCacheSize
            // totalSize holds no cache, so cache is added here; internal 100, external apk 5,
            // external data 20, cache 8 plus external cache 2 gives 10 + 125 = 135.
            val diskInfo = DiskSizeInfo(appSize, dataSize, cacheSize, cacheSize + totalSize)
            LLog.logDebug(TAG, "diskInfo: $diskInfo")
            LLog.logDebug(TAG, "totalInternalSize:  ${internalSize} ")
            // externalSize is only logged and never enters DiskSizeInfo.
            LLog.logDebug(TAG, "totalExternalSize:  ${externalSize} ")
            continuation.resume(diskInfo)
        } else {
            LLog.logError(TAG, "onGetStatsCompleted,failed")
            continuation.resume(DiskSizeInfo())
        }
    }
}

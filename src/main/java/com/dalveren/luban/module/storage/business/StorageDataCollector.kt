/*
 * Gathers a storage report for the app: it walks the internal, external and install directories to
 * size every file and folder, reads app, data and cache sizes from the system, and adds install
 * times, total disk size and the blacklist config. collect runs three fill steps in a fixed order
 * and packs everything into one StorageInfo. The tree walk fills flat lists of PayloadItem, which
 * are narrowed by configured folders, size threshold and blacklist, sorted by depth, given
 * root-relative paths and serialized into the payload string. Per-app sizes come from
 * StorageStatsManager from API 26 and from reflective PackageManager calls below it, bridged to a
 * suspend call through a continuation.
 */
package com.dalveren.luban.module.storage.business

import android.app.usage.StorageStatsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.UserHandle
import android.os.storage.StorageManager
import androidx.annotation.RequiresApi
import app.context.AppContextHolder
import com.dalveren.luban.api.storage.data.PayloadItem
import com.dalveren.luban.base.gson.GsonHelper2
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.common.utils.app.AppUtils
import com.dalveren.luban.module.storage.business.pageid.FileMetaInfoManager
import com.dalveren.luban.module.storage.data.StorageInfo
import diskinfo.DiskSizeInfo
import java.io.File
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import android.content.pm.IPackageStatsObserver
import reflect.ReflectUtils

private const val STORAGE_TAG = "STORAGE_StorageDataCollectorV2"

internal class StorageDataCollector(private val storageConfig: CcmsConfig.StorageMonitor) {

    companion object {
        // 对目录做归一处理，内部根路径换成 0，外部根路径换成 1
        fun normalizePath(path: String): String {
            // 先替换内部文件夹路径
            var newPath = path.replace(getInternalRootPath() ?: "", "0")
            // 再替换外部文件夹路径
            newPath = newPath.replace(getExternalRootPath() ?: "", "1")
            return newPath
        }
    }

    /**
     * 返回采集结果
     */
    suspend fun collect(): StorageInfo {
        // The three fill steps run in this order, and collectCost covers all of them; any
        // throwable, even from a later step, discards the partly filled object and returns a new
        // empty StorageInfo.
        return try {
            val info =
                StorageInfo()
            val begin = System.currentTimeMillis()
            fillFileInfo(info)
            fillDiskInfoCompat(info)
            fillBasicInfo(info)
            val cost = System.currentTimeMillis() - begin
            info.collectCost = cost
            info
        } catch (e: Throwable) {
            LLog.logError(STORAGE_TAG, "collect(), error: " + e.message)
            StorageInfo()
        }
    }

    /**
     * 填充外部数据，与Context/PackageManager 有关
     */
    private suspend fun fillDiskInfoCompat(info: StorageInfo) {
        // Without an application context nothing is filled, and the size fields keep their
        // defaults.
        val context = AppContextHolder.context ?: return
        val pkgManager = context.packageManager
        LLog.logInfo(STORAGE_TAG, "packagerManeger: $pkgManager")
        // From API 26 the public stats service is used; older versions suspend on a reflective
        // PackageManager query.
        val diskSizeInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getAppDiskInfo26(context)
        } else {
            getAppDiskInfoLegacy(context)
        }
        // A null result, which only the API 26 path produces on error, leaves the fields
        // untouched.
        diskSizeInfo?.let {
            info.appSize = it.appSize
            info.cacheSize = it.cacheSize
            info.dataSize = it.dataSize
            info.totalSize = it.totalSize
        }
    }

    /**
     * 填充应用相关基础信息
     */
    private fun fillBasicInfo(info: StorageInfo) {
        info.appFirstInstallData = AppUtils.firstInstallTime ?: 0L
        info.appLastUpdateData = AppUtils.lastUpdatedTime ?: 0L
        val context = AppContextHolder.context
        // Disk size is -1 with no context and 0 below API 26; otherwise it is getTotalDiskSize's
        // result, which is itself -1 on failure.
        val diskSize = if (context == null) -1L else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getTotalDiskSize(context, null)
            } else {
                0L
            }
        }
        info.diskTotalSize = diskSize
        // Stores the blacklist rules as JSON, or an empty string when serialization gives null.
        info.blackConfig = GsonHelper2.toJson(storageConfig.reportBlackList) ?: ""
    }

    /**
     * 遍历文件树，填充内部文件和外部文件
     */
    private suspend fun fillFileInfo(info: StorageInfo) {
        val internalRootPath = getInternalRootPath() ?: ""
        val externalRootPath = getExternalRootPath() ?: ""
        val context = AppContextHolder.context
        val pkgResPath = context?.packageResourcePath ?: ""
        LLog.logInfo(STORAGE_TAG, "internalRootPath: $internalRootPath, externalRootPath: $externalRootPath, pkgResPath:$pkgResPath")
        // 如果根路径是空的，则提前返回
        if (internalRootPath.isEmpty() || externalRootPath.isEmpty() || pkgResPath.isEmpty()) {
            LLog.logError(STORAGE_TAG, "root Path is empty")
            // Returning here leaves all sizes, folders and the payload at their StorageInfo
            // defaults.
            return
        }
        // The three walks run concurrently on the IO dispatcher, and each writes only to its own
        // container; the containers are read only after all three awaits below.
        withContext(Dispatchers.IO) {
            val internalContainer = mutableListOf<PayloadItem>()
            val externalContainer = mutableListOf<PayloadItem>()
            val internalSizePair =
                async { computeFileSizes(File(internalRootPath), internalContainer, 0) }
            val externalSizePair = async { computeFileSizes(File(externalRootPath), externalContainer, 0) }
            // The install walk passes a null container, so only its totals are computed.
            val appInstallSizePair = async {
                computeFileSizes(
                    File(pkgResPath).parentFile,
                    null,
                    0
                ) // 取安装包所在目录，不收集明细
            }
            // first is the summed raw size; the disk-usage total in second is not stored here.
            info.externalSize = externalSizePair.await().first
            info.internalSize = internalSizePair.await().first
            info.installSize = appInstallSizePair.await().first

            val allItems = mutableListOf<PayloadItem>().apply {
                addAll(internalContainer)
                addAll(externalContainer)
            }
            // Folders are stored as copies, so the in-place path rewrite at the end of this block
            // does not reach allFolders, which keeps full paths.
            info.allFolders.addAll(allItems.filter { it.isDirectory }.map { it.copy() })
            LLog.logInfo(STORAGE_TAG, "all Folder count: ${info.allFolders.size}")

            // A set, so an item reached by two overlapping folder rules is kept once.
            val filterFilesBriefInfo = mutableSetOf<PayloadItem>()
            // With monitorAllFolder every traversed item is kept; otherwise only items under
            // configured folders are kept.
            if (storageConfig.monitorAllFolder) {
                filterFilesBriefInfo.addAll(internalContainer)
                filterFilesBriefInfo.addAll(externalContainer)
            } else {
                storageConfig.folderPaths.forEach {
                    // Rules with a rootType other than 0 or 1 are skipped.
                    val rootDir = when (it.rootType) {
                        0 -> internalRootPath
                        1 -> externalRootPath
                        else -> return@forEach
                    }
                    val monitorItemFullPath = "$rootDir${File.separator}${it.path}"
                    LLog.logInfo(STORAGE_TAG, "monitorItemFullPath: $monitorItemFullPath")

                    // Matching is a substring test on the full path, so a rule for files/img at
                    // internal root R keeps R/files/img and every item beneath it.
                    val itemRes = when (it.rootType) {
                        0 -> internalContainer
                        1 -> externalContainer
                        else -> return@forEach
                    }.filter { item ->
                        item.path.contains(monitorItemFullPath)
                    }
                    filterFilesBriefInfo.addAll(itemRes)
                }
            }

            // The loop below counts items whose pageId is non-empty after fillPageInfo.
            FileMetaInfoManager.fillPageInfo(filterFilesBriefInfo, storageConfig)
            var pageIdMatchCount = 0
            filterFilesBriefInfo.forEach { item ->
                if (item.pageId.isNotEmpty()) {
                    //具备关联的页面id
                    pageIdMatchCount++
                    LLog.logVerbose(STORAGE_TAG, "find pageId: ${item.pageId} for path: ${item.path}")
                }
            }
            LLog.logVerbose(
                STORAGE_TAG,
                "with PageInfo file count: $pageIdMatchCount"
            )
            LLog.logInfo(STORAGE_TAG, "matchItems size: ${filterFilesBriefInfo.size}")

            // 根据黑名单过滤
            val blackList = mutableSetOf<String>().apply {
                storageConfig.reportBlackList.forEach {
                    // Blacklist rules are resolved to full paths the same way as monitor rules,
                    // and unknown root types are dropped.
                    val rootDir = when (it.rootType) {
                        0 -> internalRootPath
                        1 -> externalRootPath
                        else -> return@forEach
                    }
                    add("$rootDir${File.separator}${it.path}")
                }
            }

            // Keeps items whose disk usage is strictly above the threshold and whose path contains
            // no blacklisted path, then sorts and normalizes them; with a threshold of 1024, an
            // item using exactly 1024 bytes is dropped.
            val normalMatchItems = filterFilesBriefInfo
                .filter { it.diskUsage > storageConfig.reportDiskSizeThreshold }
                .filter { file ->
                    blackList.all { !file.path.contains(it) }
                }
                .toMutableList()
                .also { list ->
                    if (list.size > 1) {
                        // sortWith is stable, so items at the same level keep their traversal
                        // order.
                        list.sortWith(PayloadLevelComparator())
                    }
                }
                .map {
                    // Paths are rewritten in place, so the items in filterFilesBriefInfo change
                    // too.
                    it.apply {
                        path = normalizePath(it.path)
                    }
                }

            LLog.logInfo(
                STORAGE_TAG,
                "filter by blacklist matchItems size: ${normalMatchItems.size} "
            )
            // itemList and payload hold the same filtered, sorted and normalized items.
            info.itemList = normalMatchItems
            // 此处需要序列化
            val payloadStr = GsonHelper2.toJson(normalMatchItems) ?: ""
            info.payload = payloadStr
            if (AppContextHolder.isDebug) {
                // When isDebug is set, the payload is also written to storage.json in the cache
                // dir, or in the current directory when there is no context.
                val dir = File((AppContextHolder.context?.cacheDir) ?: File("."), "storage.json")
                dir.writeText(payloadStr, Charsets.UTF_8)
                LLog.logInfo(STORAGE_TAG, "payload string has been output to ${dir.path}")
            }
            LLog.logInfo(STORAGE_TAG, "payload length : ${payloadStr.length}")
        }
    }

    /**
     * 获取App内部存储占用情况，支持O版本以上
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun getAppDiskInfo26(context: Context): DiskSizeInfo? {
        var diskInfo: DiskSizeInfo? = null
        try {
            val statsManager =
                context.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
            val storageManager =
                context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
            LLog.logInfo(STORAGE_TAG, "dataDir: ${context.dataDir.path}")
            // Stats are queried for the volume that holds dataDir, under this app's own user.
            val volUuid = storageManager.getUuidForPath(context.dataDir)
            val uid = context.applicationInfo.uid
            val stats = statsManager.queryStatsForPackage(
                volUuid,
                context.packageName,
                UserHandle.getUserHandleForUid(uid)
            )
            // dataBytes includes the cache, so the cache is subtracted to get the data size, and
            // the total is app plus data; for example, app 50 MB, data 30 MB and cache 10 MB give
            // data 20 MB, cache 10 MB and total 80 MB.
            diskInfo = DiskSizeInfo(stats.appBytes, stats.dataBytes - stats.cacheBytes, stats.cacheBytes, stats.appBytes + stats.dataBytes)
            LLog.logInfo(STORAGE_TAG, "diskInfo: $diskInfo")
        } catch (e: Throwable) {
            LLog.logError(STORAGE_TAG, "getAppDiskInfo26:error msg: ${e.message}")
        }
        // Any failure returns null.
        return diskInfo
    }

    /**
     * 兼容版
     */
    private suspend fun getAppDiskInfoLegacy(context: Context): DiskSizeInfo {
        // Suspends until the continuation is resumed, either by the LubanPackageStatsObserver
        // handed to a successful reflective call or by invokePackageSizeQuery.
        return suspendCoroutine { continuation ->
            try {
                val methodName = "getPackageSizeInfo"
                val pkgManager = context.packageManager
                // First tries the two-argument getPackageSizeInfo declared on PackageManager; if
                // lookup or invocation throws, the fallback tries other signatures on the concrete
                // class.
                val method = PackageManager::class.java
                    .getMethod(
                        methodName,
                        String::class.java,
                        IPackageStatsObserver::class.java
                    )
                method.isAccessible = true
                method.invoke(
                    pkgManager,
                    context.packageName,
                    LubanPackageStatsObserver(continuation)
                )
                // The lambda's value is ignored; the result arrives only through the continuation.
                Unit
            } catch (e: Throwable) {
                LLog.logError(STORAGE_TAG, "getAppDiskInfoLegacy : error msg: ${e.message}")
                invokePackageSizeQuery(context, continuation)
            }
        }
    }

    /**
     * 获取总磁盘大小，O版本以上
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun getTotalDiskSize(context: Context, fsUuid: String?): Long {
        return try {
            // A null fsUuid selects the default volume; a malformed string makes fromString throw,
            // and the method returns -1.
            val uuid = if (fsUuid == null) {
                StorageManager.UUID_DEFAULT
            } else {
                UUID.fromString(fsUuid)
            }
            val statsManager = context.getSystemService(
                StorageStatsManager::class.java
            )
            statsManager.getTotalBytes(uuid)
        } catch (e: Throwable) {
            LLog.logError(STORAGE_TAG, "getTotalDiskSize, err msg: ${e.message}")
            -1
        }
    }

    /**
     * Walks the tree depth first and returns (raw size, disk usage) summed over the file and all
     * its descendants; a null or missing file counts as 0. Each visited item goes into container
     * when one is given, with level 0 for the root and one more per depth; a directory is added
     * after its children, and its totals replace its own sizes. For example, a directory using
     * 4096 bytes that holds files using 8192 and 4096 reports 16384.
     */
    fun computeFileSizes(
        file: File?,
        container: MutableList<PayloadItem>?,
        level: Int,
    ): Pair<Long, Long> {
        if (file == null || !file.exists()) {
            return 0L to 0L
        }
        val payloadItem = file.toPayloadItem().apply {
            this.level = level
        }
        if (file.isDirectory) {
            var totalFileSize = payloadItem.rawSize
            var totalDiskSize = payloadItem.diskUsage
            // A null listing, as for an unreadable directory, adds no children.
            file.listFiles()?.forEach { child ->
                val result = computeFileSizes(child, container, level + 1)
                totalFileSize += result.first
                totalDiskSize += result.second
            }
            payloadItem.apply {
                rawSize = totalFileSize
                diskUsage = totalDiskSize
            }
        }
        container?.add(payloadItem)
        return payloadItem.rawSize to payloadItem.diskUsage
    }

    /**
     * 通过反射调用隐藏的 PackageManager#getPackageSizeInfo 系列方法
     */
    private fun invokePackageSizeQuery(context: Context, continuation: Continuation<DiskSizeInfo>) {
        try {
            // Below API 24 it tries getPackageSizeInfo with an Int argument of 0, then without it;
            // from API 24 it tries getPackageSizeInfoAsUser.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                ReflectUtils.findMethod(
                    context.packageManager.javaClass,
                    "getPackageSizeInfo",
                    String::class.java,
                    Int::class.java,
                    IPackageStatsObserver::class.java
                )?.let { method ->
                    method.isAccessible = true
                    method.invoke(
                        context.packageManager,
                        context.packageName,
                        0,
                        LubanPackageStatsObserver(continuation)
                    )
                    // Returning leaves resumption to the observer, so the continuation is not
                    // resumed twice.
                    return
                }
                ReflectUtils.findMethod(
                    context.packageManager.javaClass,
                    "getPackageSizeInfo",
                    String::class.java,
                    IPackageStatsObserver::class.java
                )?.let { method ->
                    method.isAccessible = true
                    method.invoke(
                        context.packageManager,
                        context.packageName,
                        LubanPackageStatsObserver(continuation)
                    )
                    return
                }
            } else {
                ReflectUtils.findMethod(
                    context.packageManager.javaClass,
                    "getPackageSizeInfoAsUser",
                    String::class.java,
                    Int::class.java,
                    IPackageStatsObserver::class.java
                )?.let { method ->
                    method.isAccessible = true
                    method.invoke(
                        context.packageManager,
                        context.packageName,
                        0,
                        LubanPackageStatsObserver(continuation)
                    )
                    return
                }
            }
        } catch (e: Throwable) {
            // A throw from lookup or invocation falls through to the empty result below.
            LLog.logInfo(STORAGE_TAG, "errMsg: ${e.message}")
        }
        // 没有可用的接口，就直接返回
        continuation.resumeWith(Result.success(DiskSizeInfo()))
    }
}

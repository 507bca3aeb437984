package detailformat

import storageinfo.StorageInfo

/** The storage report as the debug panel's details text, one size a line in MB. */
object DetailFormatter {
    private fun mb(bytes: Long) = "%.2f MB".format(bytes / 1024.0 / 1024.0)

    fun format(info: StorageInfo): String = buildString {
        appendLine("app total: ${mb(info.appDirTotalSize)}")
        appendLine("app cache: ${mb(info.appCacheSize)}")
        appendLine("app files: ${mb(info.appFilesSize)}")
        appendLine("sd free/total: ${mb(info.sdFreeSize)} / ${mb(info.sdTotalSize)}")
        appendLine("system free/total: ${mb(info.sysFreeSize)} / ${mb(info.sysTotalSize)}")
        append("collect cost: ${info.collectCost} ms")
    }
}

package storageinfo

import taskinfo.TaskInfo

/** Sizes (bytes) of the app's folders and of the device's storage, and install times. */
class StorageInfo : TaskInfo("storage") {
    var appDirTotalSize: Long = 0L
    var appCacheSize: Long = 0L
    var appFilesSize: Long = 0L
    var sdTotalSize: Long = 0L
    var sdFreeSize: Long = 0L
    var sysTotalSize: Long = 0L
    var sysFreeSize: Long = 0L
    var firstInstallTime: Long = 0L
    var lastUpdateTime: Long = 0L
    var collectCost: Long = 0L
}

package app.share

import app.config2.ConfigItem
import app.storage.crypto.InstanceConfig
import com.dalveren.core.filestorage.FileStorageHolder
import com.dalveren.sharing.FileDownloadConfig
import core.AppContextHolder

/**
 * The download settings Sharing starts with: files go to the "share" folder of the app's file
 * storage and are handed out through the app's share provider.
 */
object FileDownloadConfigs {
    fun buildDefault(): FileDownloadConfig {
        val context = AppContextHolder.context
        val storage = FileStorageHolder.getFileStorage(context, ConfigItem("share", "share"), InstanceConfig())
        return FileDownloadConfig(storage, "share", context.packageName + ".shareprovider")
    }
}

/*
 * Locates the splash picture cache directory and builds download tasks that save into it, using a
 * download service looked up at runtime.
 */
package foody.vn.deliverynow.splashpicture

import core.AppContextHolder
import com.dalveren.android.download.service.IDownloadService
import com.dalveren.android.download.service.config.DownloadTaskConfig
import task.DownloadTask
import java.io.File
import app.spear.SpearServiceLoader

object SplashPictureDownloader {

    val splashCacheDir: File
        get() {
            val context = AppContextHolder.getContext()
            // Falls back to the internal cache when external storage is unavailable.
            val cacheDir = context.externalCacheDir ?: context.cacheDir
            return File(
                cacheDir.absolutePath + File.separator + "image_splash_cache"
            )
        }

    fun createDownloadTask(url: String, filename: String): DownloadTask? {
        val config = DownloadTaskConfig(url, splashCacheDir)
            .withFilename(filename)
            .withMinIntervalMillisCallbackProcess(16)
        // Returns null when no IDownloadService implementation is found.
        return SpearServiceLoader.getImpl(
            IDownloadService::class.java
        )?.build(config)
    }
}

/*
 * Keeps splash-screen pictures for three slots (background, foreground, footer) in a cache
 * directory and records their local file paths, plus a destination url, in the
 * "splash_picture_cache" preferences. setSplashInfo is the entry point: it stores the url, works
 * out which slots need a new download, and startPictureUpdate fetches them in the background,
 * writing paths only once every requested file exists. Readers use pictureUrls, which yields the
 * stored values (file paths after a finished update), and preloadBitmaps decodes those paths
 * asynchronously into preloadTasks for collection through getPreloadTasks.
 */
package foody.vn.deliverynow.splashpicture

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import com.dalveren.android.log.impl.LogManager
import com.dalveren.foody.common.threads.AppDispatchers
import com.tencent.mmkv.MMKV
import download.DownloadResult
import task.DownloadTask
import java.io.File
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import fx.SharedPreferencesProvider

object SplashInfoManager {

    private const val TAG = "SplashInfoManager"

    /**
     * Pending bitmap decodes keyed by slot name, filled by preloadBitmaps and handed out by
     * getPreloadTasks until clearPreloadTasks empties the map.
     */
    private val preloadTasks = hashMapOf<String, Deferred<Bitmap?>>()

    /**
     * Holds the most recent update job; a new call overwrites the reference and the earlier job
     * keeps running.
     */
    private var pictureUpdateJob: Job? = null

    /**
     * Runs once, when the object is first accessed, and removes on the io dispatcher any cache
     * files no longer referenced by a stored path.
     */
    init {
        GlobalScope.launch(AppDispatchers.io()) {
            clearExpiredPicture(
                pictureUrls
            )
        }
    }

    private fun clearExpiredPicture(pictureMap: Map<String, String>) {
        val files = SplashPictureDownloader.splashCacheDir.listFiles()
        // Stored values are absolute paths ending in the hashed file name, so only the part after
        // the last separator is compared; if the directory is missing, listFiles returns null and
        // nothing is deleted.
        val filenames = pictureMap.values.map { it.substringAfterLast(File.separator) }
        files?.forEach {
            if (!filenames.contains(it.name)) {
                try {
                    it.delete()
                } catch (e: Exception) {
                    LogManager.info(TAG) {
                        Log.getStackTraceString(e)
                    }
                }
            }
        }
    }

    fun setSplashInfo(splashMap: Map<String, String>?, splashDestinationUrl: String?) {
        // A null destination is stored as an empty string.
        saveString("action_url", splashDestinationUrl.orEmpty())
        LogManager.warn(TAG) {
            "splashMap = $splashMap,url = $splashDestinationUrl"
        }

        // A null result means the map was null and the stored values were blanked; an empty result
        // means every picture is current, so no download starts.
        filterUpdatedPictures(splashMap)?.let { pictureMap ->
            if (pictureMap.isNotEmpty()) {
                startPictureUpdate(pictureMap)
            }
        }
    }

    // Returns only the pictures whose cached file is missing or belongs to another url
    private fun filterUpdatedPictures(splashMap: Map<String, String>?): Map<String, String>? {
        // A null map blanks every key, including the action_url just saved, but only when the
        // preferences are backed by MMKV, since the keys are read through allKeys.
        return if (splashMap == null) {
            // clear cache
            SharedPreferencesProvider.getOrCreatePreferences(
                "splash_picture_cache"
            ).let {
                if (it is MMKV) {
                    it.allKeys()?.forEach { key ->
                        if (key != null) {
                            saveString(key, "")
                        }
                    }
                }
            }
            null
        } else {
            val map = mutableMapOf<String, String>()
            splashMap.forEach {
                val cacheUrl = getStoredString(it.key)
                // A url hashing to, say, -123 is stored as .../image_splash_cache/-123, which
                // gives -123 here; substringBeforeLast leaves a name without a dot unchanged.
                val cacheHashCode = cacheUrl?.substringAfterLast("/")?.substringBeforeLast(".")
                // An empty url blanks the slot at once and never triggers a download.
                if (it.value.isEmpty()) {
                    saveString(it.key, it.value)
                } else if (cacheHashCode != it.value.hashCode().toString() || !isPictureCached(it.value)) {
                    // The slot is downloaded again when the stored name differs from the new url's
                    // hash or its file has gone from the cache.
                    map[it.key] = it.value
                }
            }
            map
        }
    }

    fun isPictureCached(url: String?): Boolean {
        // The early return leaves isPictureCached directly from inside the inline runCatching
        // block; any exception from the file check yields false.
        return runCatching {
            if (url.isNullOrEmpty()) {
                return false
            }
            val filename = urlToFileName(url)
            val file = File(SplashPictureDownloader.splashCacheDir, filename)
            file.exists()
        }.getOrDefault(false)
    }

    private fun startPictureUpdate(splashMap: Map<String, String>) {
        pictureUpdateJob = GlobalScope.launch(AppDispatchers.io()) {
            val asyncTasks = mutableMapOf<String, Deferred<DownloadResult?>>()
            val files = mutableMapOf<String, File>()

            splashMap.forEach {
                // All downloads run concurrently in child coroutines; an empty url gives a null
                // result.
                asyncTasks[it.key] = async(AppDispatchers.io()) {
                    createPictureDownloadTask(splashMap[it.key])?.awaitResult()
                }
            }

            // Results are awaited in map order, and only files that exist afterwards are
            // collected.
            asyncTasks.forEach {
                val result = it.value.await()
                result?.task?.getConfig()?.file?.let { file ->
                    if (file.exists()) {
                        files[it.key] = file
                    }
                }
                result?.task?.start()
            }

            // Paths are written only if every requested slot produced a file, so a partial failure
            // leaves all old values in place and the next setSplashInfo requests all of those
            // slots again.
            val done = files.size == splashMap.size
            if (done) {
                files.forEach {
                    LogManager.warn(TAG) {
                        "filePath = ${it.value.absolutePath}"
                    }
                    saveString(it.key, it.value.absolutePath)
                }
            }
        }
    }

    private fun createPictureDownloadTask(pictureUrlPath: String?): DownloadTask? {
        return if (pictureUrlPath.isNullOrEmpty()) {
            null
        } else {
            LogManager.warn(TAG) {
                "url = $pictureUrlPath"
            }
            // The file name is the url's hashCode, the same name filterUpdatedPictures and
            // isPictureCached look for.
            SplashPictureDownloader.createDownloadTask(pictureUrlPath, urlToFileName(pictureUrlPath))
        }
    }

    /**
     * Returns null for an empty path, an undecodable file or any exception.
     */
    fun decodeBitmap(filePath: String?): Bitmap? {
        return runCatching {
            if (filePath.isNullOrEmpty()) {
                null
            } else {
                BitmapFactory.decodeFile(filePath)
            }
        }.getOrNull()
    }

    /**
     * Each slot's stored path is decoded on the io dispatcher; a new entry for a slot replaces the
     * earlier Deferred without cancelling it.
     */
    fun preloadBitmaps() {
        pictureUrls.forEach {
            preloadTasks[it.key] =
                GlobalScope.async(AppDispatchers.io()) {
                    decodeBitmap(it.value)
                }
        }
    }

    /**
     * Missing keys read as an empty string.
     */
    private fun getStoredString(key: String): String? {
        return SharedPreferencesProvider.getOrCreatePreferences(
            "splash_picture_cache"
        ).getString(key, "")
    }

    private fun saveString(key: String, value: String) {
        SharedPreferencesProvider.getOrCreatePreferences(
            "splash_picture_cache"
        ).edit().also {
            it.putString(key, value)
        }.apply()
    }

    /**
     * Reads the three known slots; because missing keys read as empty, a slot with no download
     * normally appears with an empty value, which decodeBitmap turns into null.
     */
    val pictureUrls: Map<String, String>
        get() {
            val splashMap = mutableMapOf<String, String>()
            getStoredString("background_image")?.let {
                splashMap["background_image"] = it
            }
            getStoredString("foreground_image")?.let {
                splashMap["foreground_image"] = it
            }
            getStoredString("footer_image")?.let {
                splashMap["footer_image"] = it
            }
            return splashMap
        }

    val actionUrl: String? get() = getStoredString("action_url")

    fun clearPreloadTasks() {
        preloadTasks.clear()
    }

    fun getPreloadTasks(): Map<String, Deferred<Bitmap?>> = preloadTasks

    /**
     * Uses String.hashCode, so the name may start with a minus sign and has no extension.
     */
    private fun urlToFileName(pictureUrl: String) = pictureUrl.hashCode().toString()
}

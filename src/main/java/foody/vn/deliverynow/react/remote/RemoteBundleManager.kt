/*
 * Locates, downloads and selects the React Native JavaScript bundle. downloadAndUnzipBundle
 * streams a zip from BundleApiClient into the app's private bundle directory and then records the
 * manifest string in default shared preferences. getBundleBaseUrl and getBundleLoader both branch
 * on isUsingRemoteBundle, pointing either at files under that directory or at the APK assets, and
 * getManifest reads the stored manifest back.
 */
package foody.vn.deliverynow.react.remote

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.facebook.react.bridge.JSBundleLoader
import com.pellavio.logging.LogUtils
import com.pellavio.logging.ktx.logInfo
import foody.vn.deliverynow.react.network.api.BundleApiClient
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipInputStream
import okhttp3.ResponseBody

object RemoteBundleManager {

    fun isUsingRemoteBundle(context: Context): Boolean {
        return false
    }

    /**
     * Resolved from the application context, so every caller reads and writes the same default
     * preferences file whatever context it passes.
     */
    private fun getSharePreference(context: Context): SharedPreferences {
        val appContext = context.applicationContext
        return PreferenceManager.getDefaultSharedPreferences(appContext)
    }

    /**
     * The response body is unpacked as a stream, entry by entry, without saving the zip first. An
     * exception from the download call itself reaches the caller, while errors during extraction
     * are caught and printed.
     */
    suspend fun downloadAndUnzipBundle(context: Context, url: String, manifest: String) {
        val path = getBundlePath(context)

        val response: ResponseBody = BundleApiClient.getService().download(url)

        val zis = ZipInputStream(BufferedInputStream(response.byteStream()))

        try {
            var zipEntry = zis.nextEntry
            while (zipEntry != null) {
                val fileName = path + File.separator + zipEntry.name
                // Canonical paths resolve ".." segments, so an entry named ../x lands above the
                // bundle directory and fails; the appended separator stops a sibling directory
                // whose name merely starts with the bundle directory's name from passing.
                if (!File(fileName).canonicalPath.startsWith(File(path).canonicalPath + File.separator)) {
                    // Skip entries that would be written outside the bundle directory
                } else if (zipEntry.isDirectory) {
                    File(fileName).mkdirs()
                } else {
                    // A file entry can arrive without a preceding directory entry, so missing
                    // parents are created here.
                    File(fileName).parentFile?.mkdirs()
                    extractFile(zis, fileName)
                }
                zis.closeEntry()
                zipEntry = zis.nextEntry
            }
            zis.close()
            // Reached only when every entry was read without an exception, so the stored manifest
            // is updated only after a complete extraction.
            saveManifest(context, manifest)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Throws(IOException::class)
    private fun extractFile(zis: ZipInputStream, fileName: String) {
        val fos = BufferedOutputStream(FileOutputStream(fileName))
        val buffer = ByteArray(4096)
        var total: Int
        while (true) {
            // ZipInputStream.read returns -1 at the end of the current entry, which ends this
            // copy; the caller's closeEntry then moves on to the next entry.
            total = zis.read(buffer)
            if (total <= 0) {
                break
            }
            fos.write(buffer, 0, total)
        }
        LogUtils.debug("RemoteBundleManager", "extracted file: $fileName")
        fos.close()
    }

    /**
     * getDir creates the private directory when it is missing and returns the same location on
     * every call.
     */
    fun getBundlePath(context: Context): String = context.applicationContext.getDir("bundle", Context.MODE_PRIVATE).path

    /**
     * The remote branch gives a plain filesystem path ending in "assets/", the other branch a file
     * URL into the APK assets.
     */
    fun getBundleBaseUrl(context: Context): String = if (isUsingRemoteBundle(context)) {
        getBundlePath(context) + File.separator + "assets/"
    } else {
        "file:///android_asset/"
    }

    fun getBundleLoader(context: Context): JSBundleLoader {
        return if (isUsingRemoteBundle(context)) {
            val resourcePath = getBundlePath(context)
            val bundleFilePath = "$resourcePath${File.separator}index.bundle"
            LogUtils.debug(
                "ReactApplication",
                "getJSBundleLoader: bundle $bundleFilePath" +
                    " resource path: $resourcePath"
            )
            // The same path is passed both as the source URL and as the file to load.
            JSBundleLoader.createFileLoader(bundleFilePath, bundleFilePath, false)
        } else {
            LogUtils.debug("ReactApplication", "getJSBundleLoader: Asset bundle ")
            JSBundleLoader.createAssetLoader(context, "assets://index.bundle", false)
        }
    }

    fun getManifest(context: Context): String {
        // Falls back to an empty string when no manifest has been saved.
        val manifest = getSharePreference(context).getString("MANIFEST_KEY", "") ?: ""
        logInfo("getManifest: $manifest")
        return manifest
    }

    private fun saveManifest(context: Context, manifest: String) {
        logInfo("saveManifest: $manifest")
        getSharePreference(context).edit().putString("MANIFEST_KEY", manifest).apply()
    }
}

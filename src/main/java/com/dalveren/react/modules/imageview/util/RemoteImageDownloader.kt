/*
 * Fetches drawable images that a local file URI names but that are missing on disk, writing them
 * under `ImageHostConfig.localDir`. It also maps local URIs to copies found under
 * `LocalImageIndex` root directories. Both download paths take the part of the URI after
 * "/drawable-" and reject it if it has a ".." segment. They then build the remote URL from
 * `remoteHost` plus either that path or the bare file name, and stream the body into a timestamped
 * temp file that is renamed over the destination. `loadImage` also records waiting views per URI
 * in `pendingViews`, so concurrent requests for one image share one download. `call.execute()`
 * blocks the calling thread.
 */
package com.dalveren.react.modules.imageview.util

import android.net.Uri
import android.util.Log
import com.dalveren.react.modules.imageview.ImageHostConfig
import com.dalveren.react.modules.imageview.OnImageAccessedListener
import com.dalveren.react.modules.imageview.RNImageView
import com.dalveren.react.modules.imageview.HttpClientHolder
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.lang.ref.WeakReference
import localimage.LocalImageIndex
import okhttp3.Request
import com.facebook.common.util.UriUtil

internal object RemoteImageDownloader {
    /**
     * Maps each URI whose download is in flight to the weakly held views waiting on it; every
     * access happens inside `synchronized(pendingViews)`.
     */
    private val pendingViews = HashMap<String, MutableSet<WeakReference<RNImageView>>>()

    /**
     * Downloads a remote image if it is missing from the local disk cache.
     *
     * @return true if the image was downloaded to its local path,
     *         false if it was already present, not eligible for download, or the download failed.
     */
    fun downloadIfMissing(uri: String?): Boolean {
        // Without a remote host or a local directory there is nowhere to fetch from or write to.
        if (uri == null || ImageHostConfig.remoteHost == null || ImageHostConfig.localDir == null) {
            return false
        }
        val srcUri = Uri.parse(uri)
        if (srcUri.path == null) return false
        // Only local file URIs whose file is absent and whose path contains "/drawable-" are
        // eligible.
        if (UriUtil.isLocalFileUri(srcUri) && !File(srcUri.path!!).exists() && uri.contains("/drawable-")) {
            val relativePath = uri.substring(uri.indexOf("/drawable-") + 1)
            // A ".." segment would resolve the destination outside `localDir`, so such paths are
            // refused.
            if (hasParentSegment(relativePath)) return false
            val remoteUrl =
                if (ImageHostConfig.limit < ImageHostConfig.threshold) {
                    ImageHostConfig.remoteHost + relativePath
                } else {
                    val fileName = relativePath.substring(relativePath.lastIndexOf("/") + 1)
                    val nameWithoutExtension = fileName.substringBeforeLast('.', "")
                    ImageHostConfig.remoteHost + nameWithoutExtension
                }
            // Plain concatenation joins `localDir` and `remoteHost` to the relative path, so each
            // needs its own trailing slash.
            val dstPath = ImageHostConfig.localDir + relativePath
            val request = Request.Builder().url(remoteUrl).build()
            val call = HttpClientHolder.client.newCall(request)
            try {
                val response = call.execute()
                if (response.isSuccessful) {
                    val inputStream = response.body()!!.byteStream()
                    // Writing to a timestamped temp file first leaves `dstPath` untouched until
                    // the whole body has been received.
                    val tmpFilePath = dstPath + "-" + System.currentTimeMillis() + ".tmp"
                    val tmpFile = File(tmpFilePath).apply {
                        parentFile.mkdirs()
                    }
                    val bis = BufferedInputStream(inputStream)
                    val output: OutputStream = FileOutputStream(tmpFile)
                    val data = ByteArray(1024)
                    var count: Int
                    // Copies 1 KB at a time until `read` returns -1 at end of stream.
                    while (bis.read(data).also { count = it } != -1) {
                        output.write(data, 0, count)
                    }
                    output.flush()
                    output.close()
                    bis.close()
                    // Deletes any existing destination so that `renameTo` can put the new file in
                    // its place.
                    if (tmpFile.exists() && tmpFile.isFile) {
                        // Replace the old file with the downloaded one
                        File(dstPath).delete()
                    }
                    tmpFile.renameTo(File(dstPath))
                    return true
                }
            } catch (e: IOException) {
                // IO failures fall through to the false return below.
                Log.getStackTraceString(e)
            }
        }
        // Reached for ineligible URIs, unsuccessful responses and IO errors.
        return false
    }

    /**
     * Performs the same download as `downloadIfMissing`, but reports the outcome through
     * `notifyLoadFinished` on each waiting view instead of returning it.
     */
    fun loadImage(uri: String?, imageView: RNImageView) {
        if (uri == null || ImageHostConfig.remoteHost == null || ImageHostConfig.localDir == null) {
            imageView.notifyLoadFinished(false)
            return
        }
        val srcUri = Uri.parse(uri)
        if (srcUri.path == null) {
            imageView.notifyLoadFinished(false)
            return
        }
        if (UriUtil.isLocalFileUri(srcUri)) {
            // A file already on disk finishes successfully at once, without touching
            // `pendingViews`.
            if (File(srcUri.path!!).exists()) {
                imageView.notifyLoadFinished(true)
                return
            }

            if (uri.contains("/drawable-") && !hasParentSegment(uri.substring(uri.indexOf("/drawable-") + 1))) {
                synchronized(pendingViews) {
                    // If another call is already downloading this URI, this view joins that call's
                    // waiter set and returns; that call will notify it.
                    if (pendingViews.containsKey(uri) && pendingViews[uri]!!.isNotEmpty()) {
                        pendingViews[uri]!!.add(WeakReference(imageView))
                        return
                    } else {
                        // Otherwise this call becomes the downloader and registers its own view as
                        // the first waiter.
                        pendingViews[uri] = hashSetOf(WeakReference(imageView))
                    }
                }
                val relativePath = uri.substring(uri.indexOf("/drawable-") + 1)
                val remoteUrl =
                    if (ImageHostConfig.limit < ImageHostConfig.threshold) {
                        ImageHostConfig.remoteHost + relativePath
                    } else {
                        val fileName = relativePath.substring(relativePath.lastIndexOf("/") + 1)
                        val nameWithoutExtension = fileName.substringBeforeLast('.', "")
                        ImageHostConfig.remoteHost + nameWithoutExtension
                    }
                val dstPath = ImageHostConfig.localDir + relativePath

                val request = Request.Builder().url(remoteUrl).build()
                val call = HttpClientHolder.client.newCall(request)
                try {
                    val response = call.execute()
                    if (response.isSuccessful) {
                        val inputStream = response.body()!!.byteStream()
                        val tmpFilePath = dstPath + "-" + System.currentTimeMillis() + ".tmp"
                        File(tmpFilePath).apply {
                            parentFile?.mkdirs()
                        }.let { tmpFile ->
                            val bis = BufferedInputStream(inputStream)
                            val output: OutputStream = tmpFile.outputStream()
                            val data = ByteArray(1024)
                            var count: Int
                            while (bis.read(data).also { count = it } != -1) {
                                output.write(data, 0, count)
                            }
                            output.flush()
                            output.close()
                            bis.close()
                            if (tmpFile.exists() && tmpFile.isFile) {
                                // Replace the old file with the downloaded one
                                File(dstPath).delete()
                            }
                            tmpFile.renameTo(File(dstPath))
                        }
                        synchronized(pendingViews) {
                            // Removing the entry under the lock lets a later request start a fresh
                            // download; every waiter still alive, including `imageView`, is told
                            // of success.
                            val views = pendingViews.remove(uri)
                            views?.let {
                                it.forEach {
                                    it.get()?.notifyLoadFinished(true)
                                }
                            }

                        }
                        // Returning here skips the failure notifications below.
                        return
                    }
                } catch (e: IOException) {
                    Log.getStackTraceString(e)
                }
                // Release the views waiting on this uri so later requests can try again
                synchronized(pendingViews) {
                    // On failure, waiters other than `imageView` are notified here; `imageView`
                    // itself is told by the final call below, so it is not notified twice.
                    pendingViews.remove(uri)?.forEach { reference ->
                        reference.get()?.takeIf { view -> view !== imageView }?.notifyLoadFinished(false)
                    }
                }
            }
        }
        // Reached when the URI is not a local file, is not eligible, or its download failed.
        imageView.notifyLoadFinished(false)
    }

    /**
     * Returns the URI to display. That is the original when its file exists (the file name is
     * reported to the listener) or when no lookup applies. Otherwise it is a file URI for the same
     * drawable path under the root directory that `LocalImageIndex` maps the file name to,
     * provided that file exists.
     */
    fun resolveLocalUri(
            originalUri: String?,
            onImageAccessedCallback: OnImageAccessedListener?
    ): String? {
        if (originalUri == null) {
            return null
        }
        val uri = Uri.parse(originalUri)
        if (UriUtil.isLocalFileUri(uri)) {
            val file = File(uri.path!!)
            if (file.isFile) {
                onImageAccessedCallback?.onImageAccessed(file.name)
                return originalUri
            } else if (LocalImageIndex.rootDirs.isEmpty()) {
                return originalUri
            } else {
                val relativePathIndex = originalUri.indexOf("/drawable-")
                if (relativePathIndex < 0) return originalUri
                // Unlike in the downloader, `relativePath` here keeps its leading slash, e.g.
                // `/drawable-hdpi/a.png`, so it appends directly to `rootDir.path`.
                val relativePath = originalUri.substring(relativePathIndex)
                if (hasParentSegment(relativePath)) return originalUri
                // The root is chosen by file name alone; a null key leaves the original URI in
                // place.
                val index = LocalImageIndex.findRootKey(file.name)
                if (index != null) {
                    // A missing root, a non-directory root, or an absent file under it all fall
                    // through to the original URI.
                    LocalImageIndex.rootDirs[index]?.takeIf { it.isDirectory }?.let { rootDir ->
                        val dstPath = rootDir.path + relativePath
                        val dstFile = File(dstPath)
                        if (dstFile.isFile) {
                            return Uri.fromFile(dstFile).toString()
                        }
                    }
                }
                return originalUri
            }
        }
        return originalUri
    }

    private fun hasParentSegment(relativePath: String): Boolean {
        // Only whole segments count: `drawable-hdpi/../a.png` splits into `drawable-hdpi`, `..`
        // and `a.png` and returns true, while a name such as `a..png` does not match.
        return relativePath.split('/').any { it == ".." }
    }
}

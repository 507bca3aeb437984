/*
 * Compresses byte arrays with zstd, using a dictionary read from the app asset "mediumdic" at the
 * library's default compression level. The dictionary is built lazily on the first compress call
 * through the ShopeeTracker instance's context, so that instance must be set up before then. Any
 * failure, in loading or in compressing, is logged under "TrackingSDK" and the caller gets null.
 */
package com.dalveren.shopeetracker.utils

import android.util.Log
import com.github.luben.zstd.Zstd
import com.github.luben.zstd.ZstdDictCompress
import com.dalveren.shopeetracker.ShopeeTracker

object ZstdUtils {
    private val zstdCompress by lazy {
        try {
            val inputStream = ShopeeTracker.getInstance().context.assets.open("mediumdic")
            val length = inputStream.available()
            val buffer = ByteArray(length)
            inputStream.read(buffer)
            inputStream.close()
            ZstdDictCompress(buffer, Zstd.defaultCompressionLevel())
        } catch (e: Exception) {
            Log.e("TrackingSDK", e.stackTraceToString())
            // The lazy value caches this null, so after one failed load every later compress
            // returns null and the asset is not read again.
            null
        }
    }

    fun compress(data: ByteArray): ByteArray? {
        return try {
            // Returns null without compressing when the dictionary could not be built.
            zstdCompress?.let { Zstd.compress(data, it) }
        } catch (e: Exception) {
            Log.e("TrackingSDK", e.stackTraceToString())
            null
        }
    }
}

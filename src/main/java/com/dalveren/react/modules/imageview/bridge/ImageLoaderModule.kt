/*
 * A React Native bridge module that gives JavaScript image size lookup, prefetching, request abort
 * and cache-state queries, all backed by one request manager from ImageLoader. Calls arrive as
 * plain URIs, header maps or JSON strings. JSON strings are parsed into MmsInfo or OptimalSizeInfo
 * and turned into a Source by toSource or toSourceFromMmsAlias. Each call then goes to
 * resolveGetSize, resolvePrefetchImage or the isInMemoryCache/isInDiskCache pair. Coroutines start
 * on the main dispatcher and move blocking loads to IO. Prefetch targets are kept in mapTarget by
 * request id, so abortRequest and onHostDestroy can clear them.
 */
package com.dalveren.react.modules.imageview.bridge

import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.module.annotations.ReactModule
import com.google.gson.reflect.TypeToken
import com.dalveren.android.base.common.gson.safelyFromJson
import com.dalveren.core.imageloader.DiskCacheStrategy
import com.dalveren.core.imageloader.ImageLoader
import app.config2.ConfigItem
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import request.MmsInfo
import request.OptimalSizeInfo
import result.MmsQueryResult
import result.OptimalSizeQueryResult
import app.target.ResourceTarget
import app.target.SimpleResourceTarget

/**
 * The name given here matches the one returned by getName; the init block registers the module for
 * host lifecycle callbacks.
 */
@ReactModule(name = "ImageLoader")
class ImageLoaderModule(reactContext: ReactApplicationContext, baseContext: ConfigItem) : ReactContextBaseJavaModule(), LifecycleEventListener {

    /**
     * A SupervisorJob means one failed launch does not cancel sibling launches; onHostDestroy
     * cancels it.
     */
    private val coroutineJob: Job by lazy { SupervisorJob() }
    /**
     * Main.immediate runs a launched coroutine at once when the caller is already on the main
     * thread and otherwise posts it there; blocking work is moved off with
     * withContext(Dispatchers.IO).
     */
    private val coroutineScope by lazy { CoroutineScope(coroutineJob + Dispatchers.Main.immediate) }
    /**
     * Built on first use from baseContext and reactContext, so no loader is created for a module
     * that never receives a call.
     */
    private val requestManager by lazy { ImageLoader.getLoader(baseContext).createRequestManager(reactContext) }
    /**
     * Keys are the JavaScript request ids, which arrive as Double, and only resolvePrefetchImage
     * adds entries.
     */
    private val mapTarget by lazy { ConcurrentHashMap<Double, ResourceTarget<*>>() }

    init {
        // Without this registration onHostDestroy would never run, and stored targets would not be
        // cleared.
        reactContext.addLifecycleEventListener(this)
    }

    override fun onHostPause() {

    }

    override fun onHostResume() {

    }

    /**
     * Each stored prefetch target is cleared first, then the map is emptied, then coroutine work
     * started through coroutineScope is cancelled.
     */
    override fun onHostDestroy() {
        mapTarget.forEach {
            requestManager.clear(it.value)
        }
        mapTarget.clear()
        coroutineJob.cancel()
    }

    /**
     * Copies a nullable ReadableMap into a plain map; a null input gives null, and a null string
     * value becomes an empty string, so {"A": "x", "B": null} becomes {"A": "x", "B": ""}.
     */
    private fun getMapHeaders(headers: ReadableMap?): Map<String, String>? {
        headers?.let {
            val iterator = it.keySetIterator()
            val headerMap = HashMap<String, String>()
            while (iterator.hasNextKey()) {
                val key = iterator.nextKey()
                val value = headers.getString(key) ?: ""
                headerMap[key] = value
            }
            return headerMap
        }
        return null
    }

    /**
     * Returns true when building and submitting a cache-only request, with the memory cache
     * skipped, throws no Exception; it returns false for a null source or any caught Exception.
     */
    internal suspend fun isInDiskCache(source: Source?, optWidth: Int, optHeight: Int): Boolean {
        if (source === null) return false
        return withContext(Dispatchers.IO) {
            try {
                requestManager
                        .loadDrawable(source)
                        .onlyRetrieveFromCache(true)
                        .skipMemoryCache(true)
                        .apply {
                            // The size is applied only when both sides are positive, so width 300
                            // with height 0 loads without sourceSize.
                            if (optWidth > 0 && optHeight > 0) {
                                sourceSize(optWidth, optHeight)
                            }
                        }
                        .submit()
                return@withContext true
            } catch (ex: Exception) {
            }
            return@withContext false
        }
    }

    /**
     * Same check as isInDiskCache, except the disk cache is turned off instead of the memory
     * cache, so only a memory hit can succeed.
     */
    internal suspend fun isInMemoryCache(source: Source?, optWidth: Int, optHeight: Int): Boolean {
        if (source === null) return false
        return withContext(Dispatchers.IO) {
            try {
                requestManager
                        .loadDrawable(source)
                        .onlyRetrieveFromCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .apply {
                            if (optWidth > 0 && optHeight > 0) {
                                sourceSize(optWidth, optHeight)
                            }
                        }
                        .submit()
                return@withContext true
            } catch (ex: Exception) {
            }
            return@withContext false
        }
    }

    /**
     * Gets the image as a File through the DATA disk cache strategy, then reads only the image
     * header to find its dimensions.
     */
    private suspend fun getSize(source: Source, optWidth: Int, optHeight: Int): Pair<Int,Int> {
        return withContext(Dispatchers.IO) {
            // Here submit() yields the File itself, so the download or cache read finishes inside
            // this IO block before decoding starts.
            val file = requestManager
                    .asFile()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .applySource(source)
                    .apply {
                        if (optWidth > 0 && optHeight > 0) {
                            sourceSize(optWidth, optHeight)
                        }
                    }
                    .submit()
            val options = BitmapFactory.Options().apply {
                // With inJustDecodeBounds, BitmapFactory allocates no pixels and only fills
                // outWidth and outHeight, which are -1 when the file cannot be decoded.
                inJustDecodeBounds = true
            }
            BitmapFactory.decodeFile(file.absolutePath, options)
            return@withContext Pair(options.outWidth, options.outHeight)
        }
    }

    /**
     * Shared end point for every getSize variant: a null source is rejected with E_INVALID_URI,
     * and a found size resolves as a map with "width" and "height" keys.
     */
    private fun resolveGetSize(source: Source?, optWidth: Int, optHeight: Int, promise: Promise?) {
        if (source === null) {
            promise?.reject("E_INVALID_URI","Cannot get the size of an image for empty URI or invalid mms info")
            return
        }
        // Each call gets its own handler, so an exception thrown while fetching or decoding
        // rejects only this promise, with E_GET_SIZE_FAILURE.
        val exception = CoroutineExceptionHandler { _, err -> promise?.reject("E_GET_SIZE_FAILURE", err) }
        coroutineScope.launch (exception) {
            val size = getSize(source, optWidth, optHeight)
            val map = Arguments.createMap()
            map.putInt("width", size.first)
            map.putInt("height", size.second)
            promise?.resolve(map)
        }
    }

    /**
     * The target resolves the promise with true when the file is ready and rejects with
     * E_PREFETCH_FAILURE on failure.
     */
    private fun resolvePrefetchImage(source: Source?, optWidth: Int, optHeight: Int, tag: Double, promise: Promise?) {
        if (source === null) {
            promise?.reject("E_INVALID_URI","Cannot prefetch an image for an empty URI or invalid mms info")
            return
        }
        val target = object : SimpleResourceTarget<File>() {
            override fun onResourceReady(resource: File) {
                promise?.resolve(true)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                promise?.reject("E_PREFETCH_FAILURE")
            }
        }
        requestManager.downloadOnly()
            .applySource(source)
            .apply {
                if (optWidth > 0 && optHeight > 0) {
                    sourceSize(optWidth, optHeight)
                }
            }
            .intoTarget(target)
        // Stored after the request is started, under the caller's id; a repeated id replaces the
        // earlier target, and entries stay until abortRequest or onHostDestroy removes them.
        mapTarget[tag] = target
    }

    override fun getName(): String {
        return "ImageLoader"
    }

    /**
     * Returning true lets this module replace another native module registered under the same
     * name.
     */
    override fun canOverrideExistingModule(): Boolean {
        return true
    }

    @ReactMethod
    fun abortRequest(requestId: Double) {
        // An unknown or already-aborted id returns quietly; because remove is atomic on
        // ConcurrentHashMap, two aborts for the same id clear the target only once.
        val target = mapTarget.remove(requestId) ?: return
        requestManager.clear(target)
    }

    @ReactMethod
    fun getSize(uri: String?, promise: Promise?) {
        // Zero width and height mean no sourceSize is applied to the request.
        resolveGetSize(uri.toSource(), 0, 0, promise)
    }

    /**
     * Gson parses on the calling bridge thread; malformed or empty JSON rejects the promise with
     * message and gives null.
     */
    private fun <T> parseOrReject(data: String, type: Class<T>, promise: Promise?, message: String): T? {
        val info = GsonHolder.gson.safelyFromJson(data, type)
        if (info == null) {
            promise?.reject("E_INVALID_DATA", message)
        }
        return info
    }

    @ReactMethod
    fun getSizeFromMMS(data: String?, promise: Promise?) {
        // A null payload is rejected here, while malformed JSON is rejected inside parseOrReject,
        // so each promise is settled once before returning.
        if (data == null) {
            promise?.reject("E_INVALID_DATA", "Cannot get the size of an image for an empty data")
            return
        }
        val imgInfo = parseOrReject(data, MmsInfo::class.java, promise, "Cannot get the size of an image for invalid data") ?: return
        val source = toSourceFromMmsAlias(imgInfo)
        // MmsInfo width and height can be null; they fall back to 0, which skips sourceSize.
        resolveGetSize(source, imgInfo.width ?: 0 , imgInfo.height ?: 0, promise)
    }

    @ReactMethod
    fun getSizeWithHeaders(uri: String?, headers: ReadableMap?, promise: Promise?) {
        // Request headers from JavaScript are attached to the Source, so the size fetch uses them.
        resolveGetSize(uri.toSource(getMapHeaders(headers)), 0, 0, promise)
    }

    @ReactMethod
    fun getSizeWithHeadersAndOptimalSize(data: String?, headers: ReadableMap?, promise: Promise?) {
        if (data == null) {
            promise?.reject("E_INVALID_DATA", "Cannot get the size of an image for an empty data")
            return
        }
        val imgInfo = parseOrReject(data, OptimalSizeInfo::class.java, promise, "Cannot get the size of an image for invalid data") ?: return
        resolveGetSize(imgInfo.url.toSource(getMapHeaders(headers)), imgInfo.width, imgInfo.height, promise)
    }

    @ReactMethod
    fun getSizeWithOptimalSize(data: String?, promise: Promise?) {
        if (data == null) {
            promise?.reject("E_INVALID_DATA", "Cannot get the size of an image for an empty data")
            return
        }
        val imgInfo = parseOrReject(data, OptimalSizeInfo::class.java, promise, "Cannot get the size of an image for invalid data") ?: return
        resolveGetSize(imgInfo.url.toSource(), imgInfo.width, imgInfo.height, promise)
    }

    @ReactMethod
    fun prefetchFromMMS(data: String?, requestId: Double, promise: Promise?) {
        if (data == null) {
            promise?.reject("E_INVALID_DATA", "Cannot prefetch image for an empty data")
            return
        }
        val imgInfo = parseOrReject(data, MmsInfo::class.java, promise, "Cannot prefetch image for invalid data") ?: return
        val source = toSourceFromMmsAlias(imgInfo)
        resolvePrefetchImage(source, imgInfo.width ?: 0, imgInfo.height ?: 0, requestId, promise)
    }

    @ReactMethod
    fun prefetchImage(uri: String?, requestId: Double, promise: Promise?) {
        resolvePrefetchImage(uri.toSource(), 0, 0, requestId, promise)
    }

    @ReactMethod
    fun prefetchImageWithOptimalSize(data: String?, requestId: Double, promise: Promise?) {
        if (data == null) {
            promise?.reject("E_INVALID_DATA", "Cannot prefetch image for an empty data")
            return
        }
        val imgInfo = parseOrReject(data, OptimalSizeInfo::class.java, promise, "Cannot prefetch image for invalid data") ?: return
        resolvePrefetchImage(imgInfo.url.toSource(), imgInfo.width, imgInfo.height, requestId, promise)
    }

    @ReactMethod
    fun queryCache(uris: ReadableArray?, promise: Promise?) {
        if (uris == null) {
            promise?.reject("E_INVALID_URI", "Cannot query cache for an empty URIs")
            return
        }
        // No exception handler is attached, because both cache checks catch their own exceptions.
        coroutineScope.launch {
            val map = Arguments.createMap()
            for (i in 0 until uris.size()) {
                val uri = uris.getString(i)
                // Memory is checked first and disk only on a memory miss; a URI found in neither
                // is left out of the resolved map, and a null URI is keyed as "".
                if (isInMemoryCache(uri.toSource(), 0, 0)) {
                    map.putString(uri ?: "", "memory")
                } else if (isInDiskCache(uri.toSource(), 0, 0)) {
                    map.putString(uri ?: "", "disk")
                }
            }
            promise?.resolve(map)
        }
    }

    @ReactMethod
    fun queryCacheFromMMS(data: String?, promise: Promise?) {
        if (data == null) {
            promise?.reject("E_INVALID_DATA", "Cannot query cache for an empty data")
            return
        }
        // Any exception in this coroutine, parse errors included, rejects with
        // E_QUERY_CACHE_FAILURE.
        coroutineScope.launch(CoroutineExceptionHandler { _, err -> promise?.reject("E_QUERY_CACHE_FAILURE", err) }) {
            // Parsing a large JSON array is kept off the main thread; a malformed payload throws
            // inside this launch and the handler rejects the promise.
            val imgs = withContext(Dispatchers.IO) {
                // The anonymous TypeToken keeps the generic element type, so Gson builds MmsInfo
                // objects instead of untyped maps.
                val type = object : TypeToken<ArrayList<MmsInfo>>() {}.type
                return@withContext GsonHolder.gson.fromJson<List<MmsInfo>>(data, type)
            }
            // Cache state: 1 = in memory cache, 2 = in disk cache, 0 = not cached
            val returnData = imgs.map {
                MmsQueryResult().apply {
                    this.id = it.id
                    this.format = it.format
                    this.width = it.width
                    this.height = it.height
                    val source = toSourceFromMmsAlias(it)
                    if (isInMemoryCache(source, it.width ?: 0, it.height ?: 0)) {
                        this.cacheState = 1
                    } else {
                        val source1 = toSourceFromMmsAlias(it)
                        // The disk check runs only when the memory check returned false, so a
                        // memory hit never touches the disk path.
                        if (isInDiskCache(source1, it.width ?: 0, it.height ?: 0)) {
                            this.cacheState = 2
                        } else {
                            this.cacheState = 0
                        }
                    }
                }
            }
            // The result goes back as a JSON string, not a bridge map, and its list keeps the
            // input order.
            val result = GsonHolder.gson.toJson(returnData)
            promise?.resolve(result)
        }
    }

    @ReactMethod
    fun queryCacheWithOptimalSize(data: String?, promise: Promise?) {
        if (data == null) {
            promise?.reject("E_INVALID_DATA", "Cannot query cache for an empty data")
            return
        }
        coroutineScope.launch(CoroutineExceptionHandler { _, err -> promise?.reject("E_QUERY_CACHE_FAILURE", err) }) {
            val imgs = withContext(Dispatchers.IO) {
                val type = object : TypeToken<ArrayList<OptimalSizeInfo>>() {}.type
                // Parsing happens on IO, like in queryCacheFromMMS, and a malformed payload throws
                // into the handler above.
                return@withContext GsonHolder.gson.fromJson<List<OptimalSizeInfo>>(data, type)
            }
            // Cache state: 1 = in memory cache, 2 = in disk cache, 0 = not cached
            val returnData = imgs.map {
                OptimalSizeQueryResult().apply {
                    this.url = it.url
                    this.width = it.width
                    this.height = it.height
                    // OptimalSizeInfo width and height are passed straight through, so
                    // non-positive values skip sourceSize in both checks.
                    if (isInMemoryCache(it.url.toSource(), it.width, it.height)) {
                        this.cacheState = 1
                    } else {
                        if (isInDiskCache(it.url.toSource(), it.width, it.height)) {
                            this.cacheState = 2
                        } else {
                            this.cacheState = 0
                        }
                    }
                }
            }
            // Each result echoes url, width and height, so JavaScript can match states to inputs.
            val result = GsonHolder.gson.toJson(returnData)
            promise?.resolve(result)
        }
    }
}

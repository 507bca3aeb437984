/*
 * Wraps a native library that stores events in a memory-mapped file, which is created when the
 * object is built; insert, query and clear first check whether that creation succeeded. Callers
 * insert JSON strings with a type. flush drains the file: it reads every entry, sends those typed
 * -1 to ExceptionReporter, passes the rest to CacheManager in one batch, then clears the file.
 * shouldUseMMAP limits this path to MMAP_EVENT_CODE events, and only once the native side reports
 * it is ready.
 */
package com.dalveren.shopeetracker.data.mmap

import android.util.Log
import com.dalveren.shopeetracker.data.CacheManager
import com.dalveren.shopeetracker.data.URIParams
import app.tracker2.ExceptionReporter

class MMAPProcessor(maxSize: Int, deleteOverTimeSecond: Int, path: String, fileName: String) {

    companion object {
        /**
         * Loading happens once per process, when the class is first used; a failure is only
         * logged, so the constructor below must still catch UnsatisfiedLinkError.
         */
        init {
            try {
                System.loadLibrary("tracker-mmap")
            } catch (e: Exception) {
                Log.e("trackingSDK", e.stackTraceToString())
            } catch (e: UnsatisfiedLinkError) {
                Log.e("trackingSDK", e.stackTraceToString())
            }
        }
    }

    private var nativePointer: Long = 0
    private var loadSuccess: Boolean = false
    private val maxSize : Int = maxSize

    /**
     * If the library or the file creation fails, loadSuccess stays false, so insertData returns
     * false, queryData returns an empty array and clearData does nothing.
     */
    init {
        loadSuccess = try {
            nativeCreateMMAPFile(path, fileName, maxSize, deleteOverTimeSecond)
        } catch (e: UnsatisfiedLinkError) {
            Log.e("trackingSDK", e.stackTraceToString())
            false
        }
    }

    /**
     * Requires both the creation result and the native side's own readiness check.
     */
    fun canUse() = loadSuccess && nativeInitSuccess()

    private external fun nativeInitSuccess(): Boolean

    fun insertData(jsonString: String, type: Int): Boolean {
        if (!loadSuccess) {
            return false
        }
        return nativeInsertData(jsonString, type)
    }

    private external fun nativeInsertData(jsonString: String, type: Int): Boolean


    fun queryData(): Array<Pair<Int, String>> {
        if (!loadSuccess) {
            return arrayOf()
        }
        return nativeQueryData()
    }

    fun checkAvailableSize(log : String) : Boolean{
        return nativeCheckAvailable(log)
    }

    fun getMaxSize() : Int{
        return maxSize
    }

    fun shouldUseMMAP(type: Int): Boolean{
        return canUse() && type == URIParams.MMAP_EVENT_CODE
    }

    private external fun nativeCheckAvailable(log : String) : Boolean

    private external fun nativeQueryData(): Array<Pair<Int, String>>

    fun clearData() {
        if (!loadSuccess) {
            return
        }
        nativeClearData()
    }

    private external fun nativeClearData()

    fun flush() {
        if (!canUse()) return
        val list = queryData()
        // Entries typed -1 are reported as errors; the rest go back to the cache
        val (maybeBadData, contentsData) = list.partition { it.first == -1 }
        if(maybeBadData.isNotEmpty()){
            ExceptionReporter.reportMmapError(maybeBadData.map { it.second })
        }
        if(contentsData.isNotEmpty()){
            CacheManager.batchAdd(contentsData)
        }
        clearData()
    }

    private external fun nativeCreateMMAPFile(
        filePath: String,
        fileName: String,
        fileSize: Int,
        willDeleteOverTimeSecond: Int
    ): Boolean


}

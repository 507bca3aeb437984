/*
 * Collects memory statistics for the current process as string maps, combining public Debug and
 * Runtime values with hidden Debug.MemoryInfo fields and methods reached by reflection. Each
 * reflective handle is resolved once, on first use, through getField or getMethod, and is null
 * when the lookup failed, so readers blank or skip that entry instead of failing.
 * getExtraMemoryInfo builds a summary and can append getDetailMemoryInfo's per-field values and
 * per-category rows. printMemoryTable instead has the framework's dumpMemInfoTable write a text
 * table to a cache file, which it reads back and deletes. Each public entry point catches
 * Throwable, logs it, and returns an empty map or an empty string.
 */
package com.dalveren.luban.common.utils.memory

import android.annotation.SuppressLint
import android.os.Build
import android.os.Debug
import android.os.Process
import app.context.AppContextHolder
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.utils.app.AppUtils
import java.io.File
import java.io.FileWriter
import java.io.PrintWriter
import java.lang.reflect.Field
import java.lang.reflect.Method
import reflect.ReflectUtils

object MemoryInfoUtils {
    private const val TAG = "MemoryInfoUtils"
    /**
     * Each handle below is a lazy lookup. Lazy caches a null result as well, so a failed lookup is
     * not retried for the life of the process.
     */
    val otherPrivateMethod: Method? by lazy {
        getMethod("getOtherPrivate")
    }
    val dalvikSwappablePssField: Field? by lazy {
        getField("dalvikSwappablePss")
    }
    val dalvikRssField: Field? by lazy {
        getField("dalvikRss")
    }
    val dalvikPrivateCleanField: Field? by lazy {
        getField("dalvikPrivateClean")
    }
    val dalvikSharedCleanField: Field? by lazy {
        getField("dalvikSharedClean")
    }
    val dalvikSwappedOutField: Field? by lazy {
        getField("dalvikSwappedOut")
    }
    val dalvikSwappedOutPssField: Field? by lazy {
        getField("dalvikSwappedOutPss")
    }
    val nativeRssField: Field? by lazy {
        getField("nativeRss")
    }
    val nativeSwappablePssField: Field? by lazy {
        getField("nativeSwappablePss")
    }
    val nativePrivateCleanField: Field? by lazy {
        getField("nativePrivateClean")
    }
    val nativeSharedCleanField: Field? by lazy {
        getField("nativeSharedClean")
    }
    val nativeSwappedOutField: Field? by lazy {
        getField("nativeSwappedOut")
    }
    val nativeSwappedOutPssField: Field? by lazy {
        getField("nativeSwappedOutPss")
    }
    val otherSwappablePssField: Field? by lazy {
        getField("otherSwappablePss")
    }
    val otherRssField: Field? by lazy {
        getField("otherRss")
    }
    val otherPrivateCleanField: Field? by lazy {
        getField("otherPrivateClean")
    }
    val otherSharedCleanField: Field? by lazy {
        getField("otherSharedClean")
    }
    val otherSwappedOutField: Field? by lazy {
        getField("otherSwappedOut")
    }
    val otherSwappedOutPssField: Field? by lazy {
        getField("otherSwappedOutPss")
    }
    val hasSwappedOutPssField: Field? by lazy {
        getField("hasSwappedOutPss")
    }
    /**
     * These method handles all take one Int category index, matching the single Int parameter that
     * getMethod searches for.
     */
    val otherLabelMethod: Method? by lazy {
        getMethod("getOtherLabel")
    }
    val otherPssMethod: Method? by lazy {
        getMethod("getOtherPss")
    }
    val otherSwappablePssMethod: Method? by lazy {
        getMethod("getOtherSwappablePss")
    }
    val otherSharedDirtyMethod: Method? by lazy {
        getMethod("getOtherSharedDirty")
    }
    val otherSharedCleanMethod: Method? by lazy {
        getMethod("getOtherSharedClean")
    }
    val otherPrivateDirtyMethod: Method? by lazy {
        getMethod("getOtherPrivateDirty")
    }
    val otherPrivateCleanMethod: Method? by lazy {
        getMethod("getOtherPrivateClean")
    }
    val otherSwappedOutMethod: Method? by lazy {
        getMethod("getOtherSwappedOut")
    }
    val otherSwappedOutPssMethod: Method? by lazy {
        getMethod("getOtherSwappedOutPss")
    }

    /**
     *
     * 反射调用 android memory 隐藏方法
     *
     */
    fun getExtraMemoryInfo(outDebugMemInfo : Debug.MemoryInfo?, includeDetail: Boolean) : Map<String, String> {
        // Below API 23 the method returns an empty map before doing any reflection, which also
        // guarantees that memoryStats is available further down.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return emptyMap()
        }
        return try {
            val map = linkedMapOf<String, String>()
            // A MemoryInfo supplied by the caller is used exactly as given and is not refreshed. A
            // fresh snapshot is taken only when the argument is null.
            val memInfo = outDebugMemInfo?.apply {} ?: Debug.MemoryInfo().apply ms@{ Debug.getMemoryInfo(this@ms) }
            // memoryStats entries are inserted first. Any later key with the same name overwrites
            // the value but keeps the key's original position in the linked map.
            map.putAll(memInfo.memoryStats)
            memInfo.run {
                // These Runtime and native heap values are raw byte counts turned into strings,
                // with no unit conversion.
                map["java.max"] = Runtime.getRuntime().maxMemory().toString()
                map["java.total"] = Runtime.getRuntime().totalMemory().toString()
                map["java.free"] = Runtime.getRuntime().freeMemory().toString()
                map["native.total"] = Debug.getNativeHeapSize().toString()
                map["native.free"] = Debug.getNativeHeapFreeSize().toString()
                // The inner try means a failing hidden call drops only these three entries, while
                // the rest of the map survives. When the handle is null, invoke is never called
                // and each of the three keys gets an empty string.
                try {
                    val dev = otherPrivateMethod?.invoke(memInfo, 4)
                    val graphics = otherPrivateMethod?.invoke(memInfo, 14)
                    val gl = otherPrivateMethod?.invoke(memInfo, 15)
                    map["glDev"] = dev?.toString() ?: ""
                    map["graphic"] = graphics?.toString() ?: ""
                    map["gl"] = gl?.toString() ?: ""
                } catch (e: Throwable) {
                    // hidden API unavailable: graphics entries are skipped
                }
                // Detail entries are merged after the summary, so a detail key that matches a
                // summary key replaces the summary value.
                if (includeDetail) {
                    for ((key: String, value: String) in getDetailMemoryInfo(memInfo)) {
                        map[key] = value
                    }
                }
            }
            map
        } catch (e: Throwable) {
            LLog.logError(TAG, "getExtraMemoryInfo err: ${e.message}")
            emptyMap()
        }
    }

    /**
     * Any lookup failure, whether the method is missing or ReflectUtils throws, becomes null so
     * that the lazy properties can store it.
     */
    fun getMethod(methodName: String): Method? {
        return try {
            ReflectUtils.findMethod(Debug.MemoryInfo::class.java, methodName, Int::class.java)
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * This returns the raw Field with no type check. Callers read it with get and toString, except
     * for hasSwappedOutPss, which is read with getBoolean.
     */
    fun getField(filedName: String): Field? {
        return try {
            ReflectUtils.findField(Debug.MemoryInfo::class.java, filedName)
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Reads hidden per-area fields and per-category stats of [memInfo] via reflection.
     */
    fun getDetailMemoryInfo(memInfo: Debug.MemoryInfo): Map<String, String> {
        // The linked map keeps keys in insertion order: dalvik fields, then native, then other,
        // then the labelled category rows.
        val map = linkedMapOf<String, String>()
        return try {
            // A hidden field becomes its toString value, or an empty string when its handle is
            // null. Public fields such as dalvikPrivateDirty are read directly.
            map["dalvikSwappablePss"] = dalvikSwappablePssField?.get(memInfo)?.toString() ?: ""
            map["dalvikRss"] = dalvikRssField?.get(memInfo)?.toString() ?: ""
            map["dalvikPrivateClean"] = dalvikPrivateCleanField?.get(memInfo)?.toString() ?: ""
            map["dalvikSharedClean"] = dalvikSharedCleanField?.get(memInfo)?.toString() ?: ""
            map["dalvikSwappedOut"] = dalvikSwappedOutField?.get(memInfo)?.toString() ?: ""
            map["dalvikSwappedOutPss"] = dalvikSwappedOutPssField?.get(memInfo)?.toString() ?: ""
            map["dalvikPrivateDirty"] = memInfo.dalvikPrivateDirty.toString()
            map["dalvikSharedDirty"] = memInfo.dalvikSharedDirty.toString()
            map["nativeRss"] = nativeRssField?.get(memInfo)?.toString() ?: ""
            map["nativeSwappablePss"] = nativeSwappablePssField?.get(memInfo)?.toString() ?: ""
            map["nativePrivateClean"] = nativePrivateCleanField?.get(memInfo)?.toString() ?: ""
            map["nativeSharedClean"] = nativeSharedCleanField?.get(memInfo)?.toString() ?: ""
            map["nativeSwappedOut"] = nativeSwappedOutField?.get(memInfo)?.toString() ?: ""
            map["nativeSwappedOutPss"] = nativeSwappedOutPssField?.get(memInfo)?.toString() ?: ""
            map["nativePss"] = memInfo.nativePss.toString()
            map["nativePrivateDirty"] = memInfo.nativePrivateDirty.toString()
            map["nativeSharedDirty"] = memInfo.nativeSharedDirty.toString()
            map["otherSwappablePss"] = otherSwappablePssField?.get(memInfo)?.toString() ?: ""
            map["otherRss"] = otherRssField?.get(memInfo)?.toString() ?: ""
            map["otherPrivateClean"] = otherPrivateCleanField?.get(memInfo)?.toString() ?: ""
            map["otherSharedClean"] = otherSharedCleanField?.get(memInfo)?.toString() ?: ""
            map["otherSwappedOut"] = otherSwappedOutField?.get(memInfo)?.toString() ?: ""
            map["otherSwappedOutPss"] = otherSwappedOutPssField?.get(memInfo)?.toString() ?: ""
            map["hasSwappedOutPss"] = hasSwappedOutPssField?.get(memInfo)?.toString() ?: ""
            map["otherPss"] = memInfo.otherPss.toString()
            map["otherPrivateDirty"] = memInfo.otherPrivateDirty.toString()
            map["otherSharedDirty"] = memInfo.otherSharedDirty.toString()
            // All nine category methods must resolve. If any one is missing, the map is returned
            // with only the field entries and no per-category rows. otherPrivateMethod is not part
            // of this check.
            if (otherLabelMethod == null
                || otherPssMethod == null
                || otherSharedDirtyMethod == null
                || otherSharedCleanMethod == null
                || otherPrivateDirtyMethod == null
                || otherSwappedOutMethod == null
                || otherPrivateCleanMethod == null
                || otherSwappedOutPssMethod == null
                || otherSwappablePssMethod == null)
            {
                LLog.logVerbose(TAG, "getDetailMemoryInfo, reflect method failed!")
                return map
            }
            val sb = StringBuilder()
            // Indices 0 through 30 give 31 rows. Each row joins pss, swappable pss, shared dirty,
            // shared clean, private dirty, private clean and swapped out with commas, for example
            // "120,0,4,8,100,8,0". An eighth value is added only when hasSwappedOutPss is true. If
            // any index throws, the catch discards the whole map, including the field entries.
            for (i in 0..30) {
                sb.append(otherPssMethod?.invoke(memInfo, i))
                sb.append(",")
                sb.append(otherSwappablePssMethod?.invoke(memInfo, i))
                sb.append(",")
                sb.append(otherSharedDirtyMethod?.invoke(memInfo, i))
                sb.append(",")
                sb.append(otherSharedCleanMethod?.invoke(memInfo, i))
                sb.append(",")
                sb.append(otherPrivateDirtyMethod?.invoke(memInfo, i))
                sb.append(",")
                sb.append(otherPrivateCleanMethod?.invoke(memInfo, i))
                sb.append(",")
                sb.append(otherSwappedOutMethod?.invoke(memInfo, i))
                if (hasSwappedOutPssField?.getBoolean(memInfo) == true) {
                    sb.append(",")
                    sb.append(otherSwappedOutPssMethod?.invoke(memInfo, i))
                }
                // Each row is keyed by the category label, and a null label becomes the
                // empty-string key. Two rows with the same label leave only the later row. The
                // builder is cleared so it can be reused for the next index.
                map[otherLabelMethod?.invoke(memInfo, i)?.toString() ?: ""] = sb.toString()
                sb.clear()
            }
            map
        } catch (e: Throwable) {
            LLog.logError(TAG, "getVmSizeFromMaps err: ${e.message}")
            emptyMap()
        }
    }

    /**
     * Dumps the memory table through ActivityThread.dumpMemInfoTable into a cache file and returns its text.
     */
    @SuppressLint("PrivateApi")
    fun printMemoryTable(): String {
        return try {
            val context = AppContextHolder.getContext()
            // The dump is written to memory.txt in the app cache directory and removed once it has
            // been read.
            val filePath = File(context?.cacheDir, "memory.txt")
            LLog.logVerbose(TAG, "printMemoryTable, filePath: ${filePath.absolutePath}")
            val c = Class.forName("android.app.ActivityThread")
            // The lookup needs the exact parameter list: PrintWriter, MemoryInfo, four booleans,
            // an int, a String and six longs. Kotlin's Int, Boolean and Long class literals
            // resolve to the primitive types. If any type differs, the lookup throws and the
            // method returns an empty string.
            val method = ReflectUtils.findMethod(c, "dumpMemInfoTable",
                PrintWriter::class.java,
                Debug.MemoryInfo::class.java,
                Boolean::class.java,
                Boolean::class.java,
                Boolean::class.java,
                Boolean::class.java,
                Int::class.java,
                String::class.java,
                Long::class.java,
                Long::class.java,
                Long::class.java,
                Long::class.java,
                Long::class.java,
                Long::class.java
            )
            val printWriter = PrintWriter(FileWriter(filePath))
            val memInfo = Debug.MemoryInfo().apply {
                Debug.getMemoryInfo(this)
            }
            // Byte counts are converted to kilobytes by integer division. For example, 5,000,000
            // bytes becomes 4882.
            val nativeHeapSize = Debug.getNativeHeapSize() / 1024
            val nativeHeapAlloc = Debug.getNativeHeapAllocatedSize() / 1024
            val nativeHeapFree = Debug.getNativeHeapFreeSize() / 1024
            val dalvikMax: Long
            val dalvikTotal: Long
            val dalvikFree: Long
            // gc() runs first, so the total and free values reflect the heap after a collection.
            // The third value is total minus free, for example 65536 - 16384 = 49152.
            Runtime.getRuntime().apply {
                gc()
                dalvikTotal = totalMemory() / 1024
                dalvikFree = freeMemory() / 1024
                dalvikMax = dalvikTotal - dalvikFree
            }
            // A null receiver makes this a static call. Arguments follow the lookup order: the six
            // longs are native size, allocated and free, then dalvikTotal, dalvikMax and
            // dalvikFree.
            method.invoke(null,
                printWriter,
                memInfo,
                false,
                true,
                true,
                false,
                Process.myPid(),
                AppUtils.getAppName(),
                nativeHeapSize,
                nativeHeapAlloc,
                nativeHeapFree,
                dalvikTotal,
                dalvikMax,
                dalvikFree
            )
            // Closing the writer flushes buffered output, so readText sees the complete table
            // rather than a partial file.
            printWriter.close()
            val result = filePath.readText()
            if (filePath.exists()) {
                filePath.delete()
            }
            result
        } catch (e: Throwable) {
            // Any failure in the lookup, writing, invoking or reading is logged, and the method
            // returns an empty string.
            LLog.logError(TAG, "printMemoryTable err: ${e.message}")
            ""
        }
    }
}

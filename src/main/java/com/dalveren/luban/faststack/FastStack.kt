/*
 * Loads a native library, initializes ShadowHook in shared mode, and wraps native routines that
 * capture a thread's Java stack as a string, into a collection or as a long array, resolve long
 * data into strings, and sample a thread over time. initIfNeed must run first: it runs setup once
 * under a lock and caches the code in initResult. The three capture wrappers and dumpMethod return
 * a placeholder ("FastStack not init", -1 or an empty array) while that code is null or negative.
 * The sampling wrappers skip that check and pass their ptr straight to native code.
 */
package com.dalveren.luban.faststack

import android.content.Context
import android.os.Build
import android.os.Looper
import androidx.annotation.Keep
import app.context.AppContextHolder
import com.bytedance.shadowhook.ShadowHook
import com.dalveren.luban.api.nonfatal.NonFatalModuleApi
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.spear.SpearRegistry2
import feature.FeatureManager
import java.util.concurrent.atomic.AtomicInteger

@Keep
object FastStack {

    /**
     * Library name handed to FeatureManager.loadLibrary by loadAnrSo.
     */
    private const val soName: String = "faststack"

    @Keep
    private external fun init(osVersion: Int): Int

    @Keep
    private external fun nativeFastJavaStacktrace1(
        thread: Thread,
        threadId: Long,
        osVersion: Int = Build.VERSION.SDK_INT,
        signature: Boolean = false
    ): String?

    @Keep
    private external fun nativeFastJavaStacktrace2(
        thread: Thread,
        threadId: Long,
        osVersion: Int = Build.VERSION.SDK_INT,
        signature: Boolean = false,
        out: Collection<String>?
    ): Long

    @Keep
    private external fun nativeFastJavaStacktrace3(
        thread: Thread,
        threadId: Long,
        osVersion: Int = Build.VERSION.SDK_INT
    ): LongArray

    @Keep
    private external fun nativeDumpMethod(
        osVersion: Int = Build.VERSION.SDK_INT,
        signature: Boolean = false,
        data: LongArray,
        outData: Collection<String>
    ): Long

    /**
     * Null until initIfNeed runs setup, then fixed for the process even when negative, so a failed
     * setup is never retried through initIfNeed.
     */
    private var initResult: AtomicInteger? = null

    /**
     * Returns native init's code, or a negative code: -1 below Android N, -3 when the library
     * fails to load, or ShadowHook's nonzero result minus 100 (a result of 1 gives -99).
     */
    private fun initAndSetup(context: Context, osVersion: Int = Build.VERSION.SDK_INT): Int {
        if (osVersion < Build.VERSION_CODES.N) {
            return -1
        }

        if (!loadAnrSo(context)) {
            return -3
        }

        // ShadowHook loads its own libraries through FeatureManager with the same context the
        // native library used.
        val config = ShadowHook.ConfigBuilder()
            .setDebuggable(false)
            .setRecordable(false)
            .setMode(ShadowHook.Mode.SHARED)
            .setLibLoader { lib -> FeatureManager.getInstance().loadLibrary(context, lib) }
            .build()
        var ret = ShadowHook.init(config)
        if (ret != 0) {
            LLog.logError(TAG, "ShadowHook init failed, result: $ret")
            return ret - 100
        }

        // On the main thread, native init runs on a new thread and the caller blocks in join; r
        // starts at -1, so a Throwable there yields -1 instead of propagating.
        return if (Looper.getMainLooper() == Looper.myLooper()) {
            val r = AtomicInteger(-1)

            val t = Thread {
                try {
                    r.set(init(osVersion))
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            t.start()
            t.join()
            r.get()
        } else {
            // Off the main thread a Throwable from init propagates out of initIfNeed, leaving
            // initResult null so a later call runs setup again.
            init(osVersion)
        }
    }

    /**
     * Returns true when the library is loaded now or already was, and false only when loading
     * throws; mSoLoaded is set only after a successful load.
     */
    private fun loadAnrSo(context: Context): Boolean {
        if (!mSoLoaded) {
            return try {
                FeatureManager.getInstance().loadLibrary(context, soName)
                LLog.logVerbose(TAG, "loadFastStackSo success!")
                mSoLoaded = true
                true
            } catch (e: Throwable) {
                // Report the load failure through the non-fatal module when one is registered
                var nonFatalApi: NonFatalModuleApi? = try {
                    SpearRegistry2.getService(NonFatalModuleApi::class.java)
                } catch (ignored: Throwable) {
                    null
                }
                if (nonFatalApi == null) {
                    // With defaultEnabled, a missing or wrong-typed factory throws
                    // RuntimeException out of this catch block, so loadAnrSo throws rather than
                    // returning false.
                    if (AppContextHolder.defaultEnabled) {
                        val api =
                            SpearRegistry.serviceFactories[NonFatalModuleApi::class.java]?.invoke()
                        nonFatalApi =
                            api as? NonFatalModuleApi
                                ?: throw RuntimeException("get ${NonFatalModuleApi::class.java.name} before init, please check your init logic, and ensure deploy by reflect in SpearCollector")
                    } else {
                        // Otherwise any lookup failure yields null and the report is skipped.
                        nonFatalApi = try {
                            SpearRegistry.serviceFactories[NonFatalModuleApi::class.java]?.invoke() as? NonFatalModuleApi
                        } catch (ignored: Throwable) {
                            null
                        }
                    }
                }
                nonFatalApi?.report(e)

                LLog.logException(TAG, e, "loadAnrSo failed!")
                false
            }
        } else {
            LLog.logWarn(TAG, "loadAnrSo has been loaded")
        }
        return true
    }

    /**
     * Serializes initIfNeed so concurrent callers run initAndSetup at most once per successful
     * assignment.
     */
    private var lock = Any()

    private var mSoLoaded = false

    const val TAG = "FastStack"

    /**
     * A nonnegative return means the capture and dump wrappers forward to native code; a negative
     * one means they return their placeholders.
     */
    fun initIfNeed(context: Context): Int {
        return synchronized(lock) {
            if (initResult == null) {
                initResult = AtomicInteger(initAndSetup(context))
            }
            initResult?.get() ?: -3
        }
    }

    /**
     * Returns a placeholder string, not null, when setup has not succeeded, so callers cannot tell
     * it from a real result by nullness.
     */
    fun fastJavaStacktrace1(
        thread: Thread,
        threadId: Long,
        signature: Boolean = false
    ): String? {
        val result = initResult
        if (result == null || result.get() < 0) {
            return "FastStack not init"
        }
        return nativeFastJavaStacktrace1(
            thread,
            threadId,
            Build.VERSION.SDK_INT,
            signature
        )
    }

    /**
     * Returns -1 without touching out when setup has not succeeded; otherwise the native call
     * fills out and returns its own long.
     */
    fun fastJavaStacktrace2(
        thread: Thread,
        threadId: Long,
        signature: Boolean = false,
        out: Collection<String>
    ): Long {
        val result = initResult
        if (result == null || result.get() < 0) {
            return -1
        }
        return nativeFastJavaStacktrace2(
            thread,
            threadId,
            Build.VERSION.SDK_INT,
            signature,
            out
        )
    }

    /**
     * Returns an empty array when setup has not succeeded.
     */
    fun fastJavaStacktrace3(
        thread: Thread,
        threadId: Long
    ): LongArray {
        val result = initResult
        if (result == null || result.get() < 0) {
            return LongArray(0)
        }
        return nativeFastJavaStacktrace3(
            thread,
            threadId,
            Build.VERSION.SDK_INT
        )
    }

    /**
     * Returns -1 without touching outData when setup has not succeeded.
     */
    fun dumpMethod(
        signature: Boolean = false,
        data: LongArray,
        outData: Collection<String>
    ): Long {
        val result = initResult
        if (result == null || result.get() < 0) {
            return -1
        }
        return nativeDumpMethod(
            Build.VERSION.SDK_INT,
            signature,
            data,
            outData,
        )

    }

    @Keep
    private external fun nativeStartSampling(
        thread: Thread,
        threadId: Long,
        duration: Long,
        maxCount: Long
    ): Long

    /**
     * Does not read initResult, so it relies on initIfNeed having loaded the library first.
     */
    fun startSampling(
        thread: Thread,
        threadId: Long,
        duration: Long,
        maxCount: Long
    ): Long {
        return nativeStartSampling(
            thread,
            threadId,
            duration,
            maxCount
        )
    }

    @Keep
    private external fun nativeStopSampling(
        ptr: Long
    )

    fun stopSampling(
        ptr: Long
    ) {
        nativeStopSampling(ptr)
    }

    @Keep
    private external fun nativeDumpSampling(
        ptr: Long,
        osVersion: Int = Build.VERSION.SDK_INT,
        signature: Boolean = false,
        startTimestampNanosecond: Long = 0,
        data: Map<Long, List<String>>
    ): Long

    /**
     * Despite its name, end holds the start time; the finally block logs the elapsed milliseconds
     * at error level even when the native call throws.
     */
    fun dumpSampling(
        ptr: Long,
        signature: Boolean = false,
        startTimestampNanosecond: Long = 0,
        out: Map<Long, List<String>>,
    ): Long {
        val end = System.currentTimeMillis()
        try {
            return nativeDumpSampling(
                ptr,
                Build.VERSION.SDK_INT,
                signature,
                startTimestampNanosecond,
                out,
            )
        } finally {
            LLog.logError(TAG, "dumpSampling native cost: " + (System.currentTimeMillis() - end) + " ms")
        }
    }
}

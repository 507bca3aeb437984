/*
 * Handles native crash reports on the Kotlin side and loads the native crash library.
 * onNativeCrash is exposed as a static method; it logs the crash and asks the launch module to
 * report at once, then passes the details to the registered NativeCrashCallback and to the app
 * info provider. Failures in the first and last steps are caught so that the other steps still
 * run. loadNativeCrashSo must succeed before the external functions are called, since their JNI
 * implementations live in that library. isAttributeSampled is shared state that
 * NativeCrashConverter reads when it writes crash JSON.
 */
package com.dalveren.luban.module.nativecrash.business

import android.os.Build
import androidx.annotation.Keep
import app.context.AppContextHolder
import feature.FeatureManager
import com.dalveren.luban.api.launch.LaunchModuleApi
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.model.portal.PortalInfo
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.spear.SpearServiceLocator
import com.dalveren.luban.common.utils.app.AppUtils
import com.dalveren.luban.common.utils.device.DeviceUtils

@Keep
object NativeCrashCommon {

    /**
     * Library name given to FeatureManager.loadLibrary; it has to match the packaged native
     * library or loading fails.
     */
    private const val soName : String = "native-crash"

    const val TAG: String = "NATIVE_CRASH_Common"
    /**
     * Null until setNativeCrashTask runs; while it is null, onNativeCrash skips the callback step
     * without any error.
     */
    private var nativeCrashTask : NativeCrashCallback? = null

    /**
     * Read by NativeCrashConverter.writeCrashJson: when true, the crash directory is zipped and
     * embedded as base64 in the first event.
     */
    var isAttributeSampled : Boolean = true

    @JvmStatic
    fun onNativeCrash(
        isMainThread: Boolean,
        crashThreadName: String,
        errClass: String,
        errMsg: String,
        nativeLogPath: String?,
        nativeStackTrace: List<PortalInfo.StacktraceElement?>?,
        abortMessage: String?
    ) {
        if (LLog.isEnabled()) {
            LLog.logVerbose(
                TAG,
                "onNativeCrash isMainThread->$isMainThread crashThreadName->$crashThreadName errClass->$errClass " +
                        "sigMsg->$errMsg" + "nativeLogPath->$nativeLogPath" + "abortMessage->$abortMessage"
            )
        }

        // Everything from the service lookup to reportNow is inside this try, so even the
        // RuntimeException thrown below is swallowed and the callback and notification still
        // happen.
        try {
            var launchApi: LaunchModuleApi? = try {
                SpearServiceLocator.getService(LaunchModuleApi::class.java)
            } catch (_: Throwable) {
                null
            }
            if (launchApi == null) {
                // With the default mode enabled, a missing factory throws, and the outer catch
                // absorbs it; in the other mode a failing factory just leaves launchApi null.
                if (AppContextHolder.isDefaultEnabled) {
                    launchApi =
                        SpearRegistry.getFactories()[LaunchModuleApi::class.java]?.invoke() as? LaunchModuleApi
                            ?: throw RuntimeException(
                                "get ${LaunchModuleApi::class.java.name} before init, please check your init logic, and ensure deploy by reflect in SpearCollector"
                            )
                } else {
                    launchApi = try {
                        SpearRegistry.getFactories()[LaunchModuleApi::class.java]?.invoke() as? LaunchModuleApi
                    } catch (_: Throwable) {
                        null
                    }
                }
            }
            // Skipped silently when neither the locator nor the registry produced an instance.
            launchApi?.reportNow(3)
        } catch (_: Throwable) {
        }
        // A null log path is sent as an empty string, and null stack elements are removed before
        // the callback gets the list.
        nativeCrashTask?.reportCrash(
            isMainThread,
            crashThreadName,
            errClass,
            errMsg,
            nativeLogPath ?: "",
            nativeStackTrace?.filterNotNull(),
            abortMessage
        )
        notifyNativeCrash(
            errClass, errMsg, nativeStackTrace
        )
    }

    private fun notifyNativeCrash(
        errClass: String,
        errMsg: String,
        nativeStackTrace: List<PortalInfo.StacktraceElement?>?
    ) {
        try {
            val appInfoProvider = AppUtils.getAppInfoProvider()
            appInfoProvider?.onNativeCrash(errClass, errMsg, nativeStackTrace?.filterNotNull())
        } catch (t: Throwable) {
            LLog.logError(TAG, "err: ${t.message}")
        }
    }

    internal fun loadNativeCrashSo(): Boolean {
        // The flag is set only after a successful load, so a failed load is tried again on the
        // next call; later calls log a warning and still return true.
        if (!mIsSetupPerformed) {
            try {
                FeatureManager.getInstance().loadLibrary(AppContextHolder.context, soName)
                if (LLog.isEnabled()) {
                    LLog.logVerbose(TAG, "loadNativeCrashSo success!")
                }
            } catch (t: Throwable) {
                LLog.logException(TAG, t, "loadNativeCrashSo failed!")
                return false
            }
            mIsSetupPerformed = true
        } else {
            LLog.logWarn(TAG, "NativeCrashSo has been loaded")
        }
        return true
    }

    /**
     * Native entry point; calling it before loadNativeCrashSo succeeds throws
     * UnsatisfiedLinkError. Device and app defaults are read from Build and app info each time it
     * is called.
     */
    external fun installNativeCrashMonitor(
        isDebug: Boolean,
        nativeLibPath: String,
        originNativeLibPath: String,
        dumperPath: String,
        isDumpSigAndForkDumpStackOn: Boolean,
        osVersion: String = Build.VERSION.RELEASE,
        abilist: String = DeviceUtils.getAbilist(),
        manufacturer: String = Build.MANUFACTURER,
        brand: String = Build.BRAND,
        model: String = Build.MODEL,
        fingerprint: String = Build.FINGERPRINT,
        appID: String = AppUtils.packageName ?: "",
        appVersion: String = AppUtils.shortVersionName ?: "",
        apkSource: String = AppContextHolder.context?.applicationInfo?.sourceDir ?: "",
        mainEntry: String = NativeCrashForkMain::class.java.name,
        needExtract: Boolean,
        is64Cpu: Boolean = DeviceUtils.is64Cpu(),
        abortMessageOn: Boolean,
        isAttributeSampled: Boolean
    ): Boolean

    /**
     * Replaces any task set earlier; only the latest one receives crashes.
     */
    internal fun setNativeCrashTask(task: NativeCrashCallback) {
        this.nativeCrashTask = task
    }

    external fun testNativeCrash()

    /**
     * Whether the native crash library has already been loaded.
     */
    private var mIsSetupPerformed = false
}

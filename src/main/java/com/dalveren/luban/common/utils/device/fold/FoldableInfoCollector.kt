/*
 * Reports whether the device is foldable, and for a sampled share of sessions each fold-posture
 * change, as custom events built through CustomModuleApi. scheduleFoldableReport checks a feature
 * flag and a non-null app context, then posts reportFoldableStatus to the IO dispatcher 10 seconds
 * later. reportFoldableStatus runs the one-time foldable check and registers the posture listener.
 * Two MMKV booleans carry state across launches: need_report_foldable stops the foldable event
 * from repeating once it has been sent, and is_device_foldable decides what a posture callback
 * does. Every event goes through reportEvent, which fills a builder with numeric values followed
 * by string dimensions.
 */
package com.dalveren.luban.common.utils.device.fold

import android.content.Context
import android.os.Build
import app.context.AppContextHolder
import app.albedor.PageTrackingInitializer
import apm.custom.ApmEventBuilder
import com.dalveren.luban.api.custom.CustomModuleApi
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.common.mmkv.MMKVMgr
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.spear.SpearRegistry2
import com.dalveren.luban.threads.ThreadDispatchers
import com.dalveren.luban.threads.ThreadPoolUtils
import com.dalveren.luban.threads.postDelayed
import com.dalveren.luban.toggle.FeatureFlags
import sampling.TaskSampler

object FoldableInfoCollector {

    private const val TAG = "FoldableStatusCollector"
    private const val NEED_REPORT_FOLDABLE = "need_report_foldable"
    private const val IS_DEVICE_FOLDABLE = "is_device_foldable"
    private const val TYPE_FOLDABLE_MODULE = 9079

    /**
     * Lazy, so the callback object is built only when sampling first adds it as an observer; every
     * later access returns the same instance.
     */
    private val postureChangedListener: FoldPostureCallback by lazy {
        object : FoldPostureCallback {
            override fun onFoldPostureChanged(
                foldPosture: FoldPosture,
                foldPositionFromEnd: Int,
                extraInfo: Map<String, Any?>?
            ) {
                LLog.logVerbose(
                    TAG,
                    "foldPosture: $foldPosture, foldPositionFromEnd = $foldPositionFromEnd, extraInfo: $extraInfo"
                )
                // The work moves to the IO pool because it reads MMKV and may build and send an
                // event; the callback itself only logs.
                ThreadPoolUtils.dispatchIO {
                    val isFoldableDevice = MMKVMgr.getBoolean("is_device_foldable", false)
                        ?: false
                    LLog.logVerbose(TAG, "onPostureChanged, isFoldableDevice=$isFoldableDevice")
                    // A device already stored as foldable gets one posture event per change.
                    // Otherwise any posture above UNKNOWN is taken as proof that the device folds,
                    // so the foldable event is sent and the flag is stored, and later changes take
                    // this first branch.
                    if (isFoldableDevice) {
                        reportFoldingStatueChangedEvent(foldPosture, foldPositionFromEnd, extraInfo)
                    } else {
                        if (foldPosture.postureId > FoldPosture.UNKNOWN.postureId) {
                            tryReportDeviceFoldableByPosture()
                        }
                    }
                }
            }
        }
    }

    /**
     * The foldable check runs only when a context exists, but listener registration happens either
     * way. The sample rate defaults to 0 when the common config is absent.
     */
    fun reportFoldableStatus() {
        val context = AppContextHolder.instance.context
        if (context != null) {
            tryReportDeviceFoldable(context)
        }
        FoldPostureUtils.registerListener()
        if (TaskSampler.sampleByPercent(
                CcmsConfig.instance.commonConfig?.foldingStateChangedSampleRate
                    ?: 0
            )
        ) {
            FoldPostureUtils.addObserver(postureChangedListener)
        }
    }

    /**
     * Resolves CustomModuleApi through SpearRegistry2 first, then through the SpearRegistry
     * factory map. In debug builds a missing factory throws, and the outer catch logs it; release
     * builds yield null instead. With no module or no builder, the event is dropped with a log
     * line, so callers never see a failure.
     */
    private fun reportEvent(addParams: ApmEventBuilder.() -> Unit) {
        try {
            val customModule = runCatching {
                // 先fastpass摸一下
                SpearRegistry2.getService(CustomModuleApi::class.java)
            }.getOrNull() ?: if (AppContextHolder.isDebug) {
                SpearRegistry.factories[CustomModuleApi::class.java]?.invoke() as? CustomModuleApi
                    ?: throw RuntimeException("get ${CustomModuleApi::class.java.name} before init, please check your init logic, and ensure deploy by reflect in SpearCollector")
            } else {
                // 再try catch摸一下
                runCatching { SpearRegistry.factories[CustomModuleApi::class.java]?.invoke() as? CustomModuleApi }.getOrNull()
            }
            val builder = customModule?.newEvent(TYPE_FOLDABLE_MODULE)
            if (builder != null) {
                // addParams is applied before report, so every value and dimension is set on the
                // builder when it is sent.
                builder.apply(addParams)
                builder.report()
            } else {
                LLog.logVerbose(TAG, "Fail to Create CrashEvent($TYPE_FOLDABLE_MODULE)")
            }
        } catch (t: Throwable) {
            LLog.logThrowable(TAG, t)
        }
    }

    private fun reportFoldingStatueChangedEvent(
        foldPosture: FoldPosture,
        foldPositionFromEnd: Int,
        extraInfo: Map<String, Any?>?
    ) {
        try {
            // The value order is the event layout: type 2, posture id, fold position from end,
            // then the current device posture. Dimensions follow: the build identifiers, a page id
            // and the raw extra map.
            reportEvent {
                withValue(DataType.FOLDING_STATE.typeId.toDouble())
                withValue(foldPosture.postureId.toDouble())
                withValue(foldPositionFromEnd.toDouble())
                withValue(FoldPostureUtils.getDevicePosture().toDouble())
                withDimension(Build.MODEL)
                withDimension(Build.MANUFACTURER)
                withDimension(Build.BRAND)
                withDimension(Build.DEVICE)
                // Prefers a pageId supplied in extraInfo and falls back to the page tracker's
                // current page id.
                withDimension(extraInfo?.get("pageId")?.toString() ?: PageTrackingInitializer
                    .getPageInfoProvider()
                    .pageId)
                // A null map is sent as an empty string, so this dimension slot is still filled.
                withDimension(extraInfo?.toString() ?: "")
            }
        } catch (t: Throwable) {
            LLog.logThrowable(TAG, t)
        }
    }

    /**
     * typeId is the first value of each event and tells the two event shapes apart.
     */
    enum class DataType(val typeId: Int) {
        DEVICE_FOLDABLE(1),
        FOLDING_STATE(2),
    }


    /**
     * Both checks run on the caller's thread before anything is posted; the report itself runs 10
     * 000 ms later on the IO dispatcher.
     */
    fun scheduleFoldableReport() {
        if (!FeatureFlags.isDeviceFoldStatusReportEnabled()) {
            LLog.logVerbose(TAG, "toggle 'device_fold_status_report' is off, skip")
            return
        }
        if (AppContextHolder.instance.context == null) {
            LLog.logVerbose(TAG, "context is null, skip")
            return
        }
        ThreadDispatchers.ioDispatcher.postDelayed(10_000L) {
            reportFoldableStatus()
        }
    }

    /**
     * Sends the foldable event only while need_report_foldable is true, which is the default on
     * first run. It then clears the flag and stores the detection result. If detection throws, the
     * flag stays set and the next call tries again.
     */
    private fun tryReportDeviceFoldable(context: Context) {
        try {
            // get 'need_report_foldable' from mmkv
            val needReport = MMKVMgr.getBoolean(NEED_REPORT_FOLDABLE, true) ?: true
            LLog.logVerbose(TAG, "tryReportDeviceFoldable, needReport: $needReport")
            if (!needReport) {
                return
            }
            val (foladble, foldableSource) = FoldableUtils.detectFoldable(context)
            reportEvent {
                withValue(DataType.DEVICE_FOLDABLE.typeId.toDouble())
                withValue(if (foladble) 1.0 else 0.0)
                withValue(foldableSource.sourceId.toDouble())
                withValue(if (FoldableUtils.hasHingeAngleSensor(context)) 1.0 else 0.0)
                withDimension(Build.MODEL)
                withDimension(Build.MANUFACTURER)
                withDimension(Build.BRAND)
                withDimension(Build.DEVICE)
            }

            // update 'need_report_foldable' to mmkv, set it to false
            MMKVMgr.put(NEED_REPORT_FOLDABLE, false)
            LLog.logVerbose(TAG, "tryReportDeviceFoldable, foladble: $foladble")
            // Stored so the posture listener knows which branch to take. A false result lets a
            // later posture above UNKNOWN mark the device foldable through
            // tryReportDeviceFoldableByPosture.
            MMKVMgr.put(IS_DEVICE_FOLDABLE, foladble)
        } catch (t: Throwable) {
            LLog.logThrowable(TAG, t)
        }
    }

    /**
     * Uses the same event shape as tryReportDeviceFoldable, but with foldable fixed to 1 and the
     * source fixed to WINDOW_MANAGER, because a known posture was observed. It then marks the
     * device foldable and clears the one-time flag.
     */
    private fun tryReportDeviceFoldableByPosture() {
        try {
            reportEvent {
                withValue(DataType.DEVICE_FOLDABLE.typeId.toDouble())
                withValue(1.0)
                withValue(FoldableUtils.FoldableSource.WINDOW_MANAGER.sourceId.toDouble())
                withValue(if (FoldableUtils.hasHingeAngleSensor(AppContextHolder.instance.context!!)) 1.0 else 0.0)
                withDimension(Build.MODEL)
                withDimension(Build.MANUFACTURER)
                withDimension(Build.BRAND)
                withDimension(Build.DEVICE)
            }

            MMKVMgr.put(NEED_REPORT_FOLDABLE, false)
            MMKVMgr.put(IS_DEVICE_FOLDABLE, true)
        } catch (t: Throwable) {
            LLog.logThrowable(TAG, t)
        }
    }
}

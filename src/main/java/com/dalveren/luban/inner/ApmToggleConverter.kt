/*
 * Builds the ApmToggles set of boolean switches from values read through a CCMSProvider.
 * getToggles first fixes the module name, then tries a reflective load. That load reads each
 * primitive-boolean ApmToggles field that has a SerializedName key, using the field's initial
 * value as the default. If the reflective path fails or finds fewer than 20 keyed fields,
 * buildDefaultToggles queries a hand-written key list instead. On both paths, lcpOn is ANDed with
 * the rn image view key and delayInitialization is ORed with ApmSwitchStore. Every lookup goes
 * through getBooleanToggle, which reads the shared moduleName.
 */
package com.dalveren.luban.inner

import com.google.gson.annotations.SerializedName
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.provider.CCMSProvider
import com.dalveren.luban.toggle.ApmToggles
import java.lang.reflect.Field

internal object ApmToggleConverter {

    /**
     * Module name used when the provider supplies none.
     */
    const val TOGGLE_MODULE_NAME = "shopee_apm-android-toggle"

    /**
     * Every getBooleanToggle call reads this, and only getToggles reassigns it, so lookups made
     * before getToggles use the default constant.
     */
    var moduleName: String = TOGGLE_MODULE_NAME
        private set

    /**
     * Fallback path with an explicit key per parameter; a key missing from CCMS yields false
     * unless defaultValue = true is passed, and any ApmToggles parameter not named here keeps its
     * constructor default.
     */
    fun buildDefaultToggles(ccms: CCMSProvider): ApmToggles {
        return ApmToggles(
            apmOn = getBooleanToggle(ccms, "apm_all", defaultValue = true),
            fpsMonitorOn = getBooleanToggle(ccms, "apm_ui_monitoring"),
            storageMonitorOn = getBooleanToggle(ccms, "apm_storage_monitoring"),
            launchMonitorOn = getBooleanToggle(ccms, "apm_launch_monitoring"),
            pageLoadingMonitorOn = getBooleanToggle(ccms, "apm_page_monitoring"),
            pageMonitorNewDetectionAlgorithm = getBooleanToggle(ccms,
                "apm_image_detection_algorithm"),
            networkMonitorOn = getBooleanToggle(ccms, "apm_network_monitoring"),
            networkInnerMonitorOn = getBooleanToggle(ccms, "apm_network_inner_monitoring"),
            customMonitorOn = getBooleanToggle(ccms, "apm_custom_event_monitoring"),
            javaCrashOn = getBooleanToggle(ccms, "apm_bugsnag_java_crash",
                defaultValue = true),
            nativeCrashOn = getBooleanToggle(ccms, "apm_bugsnag_native_crash",
                defaultValue = true),
            anrOn = getBooleanToggle(ccms, "apm_bugsnag_anr"),
            rnErrorOn = getBooleanToggle(ccms, "apm_bugsnag_rn_error"),
            imageMonitorOn = getBooleanToggle(ccms, "apm_image_monitoring"),
            memoryUsageMonitorOn = getBooleanToggle(ccms, "apm_memory_monitoring"),
            tcpNetworkMonitorOn = getBooleanToggle(ccms, "apm_tcp_network_monitoring"),
            tcpNetworkInnerMonitorOn = getBooleanToggle(ccms,
                "apm_tcp_network_inner_monitoring"),
            blockOn = getBooleanToggle(ccms, "apm_block_monitoring"),
            nonFatalOn = getBooleanToggle(ccms, "apm_non_fatal_error_android"),
            lcpOn = getBooleanToggle(ccms, "android_use_shopee_rn_image_view") and
                    getBooleanToggle(ccms, "apm_lcp_monitoring"),
            ioOn = getBooleanToggle(ccms, "apm_io_monitoring"),
            koomDetectMonitorOn = getBooleanToggle(ccms, "apm_oom_detect_monitor_on"),
            rnlagMonitorOn = getBooleanToggle(ccms, "apm_rn_lag_monitoring"),
            isDumpSigAndForkDumpStackOn = getBooleanToggle(ccms,
                "apm_fork_stack_monitoring",
                defaultValue = true),
            crashProtectorOn = getBooleanToggle(ccms,
                "android_crash_protector_enable"),
            oomFinishActivityOn = getBooleanToggle(ccms,
                "android_oom_finish_middle_activity"),
            uploadProtectLogOn = getBooleanToggle(ccms,
                "android_upload_protect_log_on"),
            deviceLabelMonitorOn = getBooleanToggle(ccms, "apm_device_label_monitor"),
            usePageIdV2 = getBooleanToggle(ccms, "apm_use_new_page_id"),
            nativeCrashInMainThreadOn = getBooleanToggle(ccms,
                "apm_native_crash_in_main_thread_on"),
            uiModuleOn = getBooleanToggle(ccms, "apm_ui_on"),
            anrInChildThreadOn = getBooleanToggle(ccms, "apm_anr_in_child_thread_on",
                defaultValue = true),
            javaCrashOptimize = getBooleanToggle(ccms, "apm_java_crash_optimize",
                defaultValue = true),
            nativeCrashOptimize = getBooleanToggle(ccms, "apm_native_crash_optimize",
                defaultValue = true),
            launch2MonitorOn = getBooleanToggle(ccms, "apm_launch_monitoring_V2",
                defaultValue = true),
            logSplittingOn = getBooleanToggle(ccms, "apm_log_splitting_on"),
            threadsInExtraFile = getBooleanToggle(ccms, "apm_threads_in_extra_file"),
            anrOptimize = getBooleanToggle(ccms, "apm_anr_optimize"),
            trackerSyncReport = getBooleanToggle(ccms, "apm_tracker_sync_report"),
            unifySampleRate = getBooleanToggle(ccms, "apm_unify_sample_rate"),
            nativeCrashAbortMessage = getBooleanToggle(ccms, "apm_native_crash_abort_on"),
            glideRemoveOpt = getBooleanToggle(ccms, "apm_glide_remove_callback_opt"),
            looperMonitorOn = getBooleanToggle(ccms, "apm_looper_monitor_on"),
            anrHookWriteOn = getBooleanToggle(ccms, "apm_anr_hook_write_on",
                defaultValue = true),
            anrCombineShortMessage = getBooleanToggle(ccms,
                "apm_anr_combine_short_message"),
            anrReportMessageQueue = getBooleanToggle(ccms, "apm_anr_report_message"),
            anrParseTrace = getBooleanToggle(ccms, "apm_anr_parse_trace"),
            blockReportInput = getBooleanToggle(ccms, "apm_block_report_input"),
            anrDisableDumpAllThreads = getBooleanToggle(ccms, "apm_anr_disable_dump_threads"),
            touchEventInterceptOn = getBooleanToggle(ccms, "touch_event_intercept_on"),
            zallaTec2On = getBooleanToggle(ccms, "apm_rn_crash2_on", defaultValue = true),

            delayInitialization = getBooleanToggle(ccms,
                "apm_delay_initialization") || ApmSwitchStore.isDelayInitialization(),
            fromPageSourceOpt = getBooleanToggle(ccms, "apm_from_page_source_opt",
                defaultValue = true),
            touchEventInterceptOnNew = getBooleanToggle(ccms, "touch_event_intercept_on_new"),
            lcpCoroutineToThreadPool = getBooleanToggle(ccms,
                "apm_lcp_coroutine_to_threadpool"),
            anrDumpCpuInfo = getBooleanToggle(ccms, "apm_anr_dump_cpu_info"),
            fluencyNormalization = getBooleanToggle(ccms, "apm_fluency_normalization"),
            cyviVexOn = getBooleanToggle(ccms, "apm_dre_error_on"),
            denominatorReportOn = getBooleanToggle(ccms, "apm_denominator_report_on"),
            sampledByDays = getBooleanToggle(ccms, "apm_sampled_by_days"),
            frameGraph = getBooleanToggle(ccms, "apm_frame_graph"),
            // APT
            aptLogUpload = getBooleanToggle(ccms, "apt_log_task_enable"),
            apmUploadLog = getBooleanToggle(ccms, "apm_upload_apt_log_android"),
            )
    }

    /**
     * The result is never null; a failed reflective load silently switches to the hand-written key
     * list.
     */
    fun getToggles(ccms: CCMSProvider): ApmToggles {
        // Must run before either load path, because every getBooleanToggle call below uses
        // moduleName.
        moduleName = ccms.getToggleModuleName() ?: TOGGLE_MODULE_NAME
        val toggleFromCcms = loadToggleFromCcms(ccms)
        // For example, if ApmToggles had only 15 keyed fields, loadToggleFromCcms returns null and
        // the else branch builds the defaults instead.
        val toggleData = if (toggleFromCcms != null) {
            // 主开关lcp_monitoring走ccms配置的话，要再做一次取交的操作。
            val useShopeeRnImageView = getBooleanToggle(ccms, "android_use_shopee_rn_image_view")
            // For example, if CCMS enables lcp monitoring but the rn image view key is false,
            // lcpOn ends up false.
            toggleFromCcms.lcpOn =
                toggleFromCcms.lcpOn && useShopeeRnImageView
            // The local ApmSwitchStore flag can only turn delayed initialization on; it never
            // turns a CCMS true into false.
            toggleFromCcms.delayInitialization =
                toggleFromCcms.delayInitialization || ApmSwitchStore.isDelayInitialization()
            toggleFromCcms
        } else {
            buildDefaultToggles(ccms)
        }
        return toggleData
    }

    /**
     * Returns null when field collection throws, when there are fewer than 20 keyed fields, or
     * when any get/set throws, so a partial result is never returned.
     */
    fun loadToggleFromCcms(ccms: CCMSProvider): ApmToggles? {
        return try {
            val toggleClz = ApmToggles::class.java
            // The return inside this catch exits loadToggleFromCcms itself, not just the inner try
            // expression.
            val serializedFieldsMap = try {
                collectSerializedFields(toggleClz)
            } catch (e: Throwable) {
                LLog.e(TAG, "Fail to find monitor fields of ToggleDataClass!", e)
                return null
            }

            // With 19 keyed fields this logs and returns null; with 20 or more it proceeds.
            if (serializedFieldsMap.size < 20) {
                LLog.e(TAG, "Too few toggle fields(${serializedFieldsMap.size}), Ignore!")
                return null
            }

            // A fresh instance supplies the defaults: each field's initial value becomes the
            // fallback passed to CCMS.
            val toggleData = ApmToggles()
            serializedFieldsMap.forEach { (key, field) ->
                if (field.type != Boolean::class.javaPrimitiveType) return@forEach
                // Needed because reflection otherwise refuses access to private fields.
                field.isAccessible = true
                // A null or non-Boolean value falls back to false.
                val defaultVal = field.get(toggleData) as? Boolean ?: false
                val isEnable = getBooleanToggle(ccms, key, defaultValue = defaultVal)
                // An exception here reaches the outer catch and discards the whole object.
                field.set(toggleData, isEnable)
                LLog.i(TAG, "Fetch APM Toggle[$key] Configuration OK")
            }
            toggleData
        } catch (e: Throwable) {
            LLog.e(TAG, "Fail to set APM Toggle Configuration!", e)
            null
        }
    }

    /**
     * Maps each SerializedName value to its field; unannotated fields are dropped, inherited
     * fields are not seen, and if two fields share a key, toMap keeps the later one.
     */
    fun collectSerializedFields(clz: Class<*>): Map<String, Field> {
        return clz.declaredFields
            .mapNotNull { field ->
                val key = field.getAnnotation(SerializedName::class.java)?.value
                key?.let { it to field }
            }
            .toMap()
    }

    /**
     * When the provider throws, the result is false even if defaultValue is true.
     */
    fun getBooleanToggle(
        ccms: CCMSProvider,
        nodeName: String,
        defaultValue: Boolean = false,
    ) =
        try {
            // The provider receives defaultValue and decides what to return for a missing node.
            ccms.getBooleanConfig(moduleName, nodeName, defaultValue)
                .also {
                    LLog.i(TAG, "Get apm-android-toggle config for $nodeName, result: $it")
                }
        } catch (e: Throwable) {
            LLog.e(TAG, "Get apm-android-toggle config for $nodeName Exception,", e)
            false
        }

    /**
     * Log tag shared by all messages in this object.
     */
    private const val TAG = "LuBanSDK_LuBanToggleDataConvert"
}

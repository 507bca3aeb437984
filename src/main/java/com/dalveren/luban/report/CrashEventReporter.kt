/*
 * Records each stage of a crash report's handling as an APM custom event numbered 9016, and writes
 * a matching log line. A reporter is built per crash, usually through Factory.create from the
 * crash file name, and its on* methods are called as the crash moves through capture, info
 * generation, file saving, upload preparation, upload, extra data upload and history conversion.
 * Each on* method passes a lambda to reportEvent. reportEvent puts four fixed dimensions first:
 * the crash type name, a key built from the device id and time, the caller's event id and the time
 * string. The lambda then appends its stage-specific dimensions after them.
 */
package com.dalveren.luban.report

import apm.custom.ApmEventBuilder
import com.dalveren.luban.api.custom.CustomModuleApi
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.reporter.DeliveryStatus
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.spear.SpearRegistry2
import com.dalveren.luban.common.utils.app.AppUtils
import app.context.AppContextHolder
import java.io.File

/**
 * timeStr is used both as dimension 3 and inside reportKey. eventId is only sent as dimension 2.
 */
class CrashEventReporter(private val timeStr: String, type: ReportCrashType,
                         private val eventId: String) {

    /**
     * The when covers every ReportCrashType without an else branch, so adding an enum value will
     * not compile until a name is mapped here.
     */
    private val typeName: String = when (type) {
        ReportCrashType.NATIVE_CRASH -> "native_crash"
        ReportCrashType.JAVA_CRASH -> "java_crash"
        ReportCrashType.ANR -> "anr"
        ReportCrashType.RN_CRASH -> "rn_crash"
        ReportCrashType.DRE_ERROR -> "dre_js_error"
        ReportCrashType.FRAME_GRAPH -> "frame_graph"
    }
    /**
     * For example, JAVA_CRASH with device id "abc" and timeStr "t1" gives "java_crash_abc_t1". If
     * reading the device id throws, the key becomes "unknown" and construction still succeeds.
     */
    private val reportKey = kotlin
        .runCatching {
            typeName + "_" + AppUtils.instance.deviceId + "_" + timeStr
        }.getOrElse {
            "unknown"
        }

    /**
     * Every line carries the reportKey prefix, so log lines from one crash can be matched to its
     * events. errLevel selects the error log instead of the info log.
     */
    fun log(msg: String, errLevel: Boolean = false) {
        val m = "CrashEvent[$reportKey] - $msg"
        if (errLevel) {
            LLog.instance.logError("CrashEventReporter", m)
        } else {
            LLog.instance.logInfo("CrashEventReporter", m)
        }
    }

    /**
     * Stage 2_2 closes the ANR detail capture that onAnrCaptureDetailStart opened as stage 2_1.
     */
    fun onAnrCaptureDetailFinish() {
        runCatching {
            log("onAnrCaptureDetailFinish")
            reportEvent {
                withDimension("stage2_2")
                withDimension("anr_capture_detail_finish")
            }
        }.onFailure {
            LLog.instance.logThrowable("CrashEventReporter", it)
        }
    }

    fun onAnrCaptureDetailStart() {
        runCatching {
            log("onAnrCaptureDetailStart")
            reportEvent {
                withDimension("stage2_1")
                withDimension("anr_capture_detail_start")
            }
        }.onFailure {
            LLog.instance.logThrowable("CrashEventReporter", it)
        }
    }

    fun onConvertHistory() {
        runCatching {
            log("onConvertHistory")
            reportEvent {
                withDimension("stage5")
                withDimension("crash_info_convert_history")
            }
        }.onFailure {
            LLog.instance.logThrowable("CrashEventReporter", it)
        }
    }

    /**
     * The default empty uuid still adds a dimension, so the stage dimensions keep the same
     * positions for crashes with and without a native uuid.
     */
    fun onCrashCaptured(nativeEventUuid: String = "") {
        runCatching {
            log("onCrashCaptured")
            reportEvent {
                withDimension("stage0")
                withDimension("crash_captured")
                withDimension(nativeEventUuid)
            }
        }.onFailure {
            LLog.instance.logThrowable("CrashEventReporter", it)
        }
    }

    fun onCrashInfoFileSaved(success: Boolean = true, failReason: String = "") {
        runCatching {
            log("onCrashInfoFileSaved $success, $failReason")

            reportEvent {
                withDimension("stage2")
                withDimension("crash_info_file_saved")
                // Both branches add exactly two dimensions: success pads with an empty string
                // where a failure puts its reason. This keeps the reason in the same slot for
                // every event of this stage.
                if (!success) {
                    withDimension("fail")
                    withDimension(failReason)
                } else {
                    withDimension("success")
                    withDimension("")
                }
            }
        }.onFailure {
            LLog.instance.logThrowable("CrashEventReporter", it)
        }
    }

    /**
     * Stage 1 uses the same success/fail layout as stage 2 in onCrashInfoFileSaved.
     */
    fun onCrashInfoGenerated(success: Boolean = true, failReason: String = "") {
        runCatching {
            log("onCrashInfoGenerated $success, $failReason")

            reportEvent {
                withDimension("stage1")
                withDimension("crash_info_generated")
                if (!success) {
                    withDimension("fail")
                    withDimension(failReason)
                } else {
                    withDimension("success")
                    withDimension("")
                }
            }
        }.onFailure {
            LLog.instance.logThrowable("CrashEventReporter", it)
        }
    }

    fun onCrashInfoUploadPrepared() {
        runCatching {
            log("onCrashInfoUploadPrepared")
            reportEvent {
                withDimension("stage3")
                withDimension("crash_info_upload_prepared")
            }
        }.onFailure {
            LLog.instance.logThrowable("CrashEventReporter", it)
        }
    }

    /**
     * The when maps each DeliveryStatus to a short word. For example, UNDELIVERED becomes
     * "undelivered", followed by the raw response text and the scene.
     */
    fun onCrashInfoUploadResult(status: DeliveryStatus, responseInfo: String, scene: String) {
        runCatching {
            val result = when(status) {
                DeliveryStatus.DELIVERED -> "success"
                DeliveryStatus.FAILURE -> "fail"
                DeliveryStatus.UNDELIVERED -> "undelivered"
            }
            log("onCrashInfoUploadResult: $result, $scene, $responseInfo")
            reportEvent {
                withDimension("stage4")
                withDimension("crash_info_upload_result")
                withDimension(result)
                withDimension(responseInfo)
                withDimension(scene)
            }
        }.onFailure {
            LLog.instance.logThrowable("CrashEventReporter", it)
        }
    }

    /**
     * The two flags and the int are sent as their string forms, for example true, false, 0 becomes
     * "true", "false", "0".
     */
    fun onDumpSampling(result: Boolean, result2: Boolean, initResult: Int) {
        runCatching {
            log("onParseTrace")
            reportEvent {
                withDimension("stage98")
                withDimension("dump_sampling_result")
                withDimension(result.toString())
                withDimension(result2.toString())
                withDimension(initResult.toString())
            }
        }.onFailure {
            LLog.instance.logThrowable("CrashEventReporter", it)
        }
    }

    fun onExtraDataUploadResult(status: DeliveryStatus, responseInfo: String, scene: String) {
        runCatching {
            val result = when(status) {
                DeliveryStatus.DELIVERED -> "success"
                DeliveryStatus.FAILURE -> "fail"
                DeliveryStatus.UNDELIVERED -> "undelivered"
            }
            log("onExtraDataUploadResult: $result, $scene, $responseInfo")
            reportEvent {
                withDimension("stage6")
                withDimension("extra_data_upload_result")
                withDimension(result)
                withDimension(responseInfo)
                withDimension(scene)
            }
        }.onFailure {
            LLog.instance.logThrowable("CrashEventReporter", it)
        }
    }

    /**
     * Unlike the other stages, the dimension count here follows the array length. Each element is
     * turned into text with toString after the two fixed stage dimensions.
     */
    fun onGetHookWriteStatus(status: Array<Any>) {
        runCatching {
            log("onGetHookWriteStatus")
            val statusList = ArrayList<String>().apply {
                addAll(status.map { it.toString() })
            }
            reportEvent {
                withDimension("stage99_1")
                withDimension("hook_write_collect_status")
                withDimensions(statusList)
            }
        }.onFailure {
            LLog.instance.logThrowable("CrashEventReporter", it)
        }
    }

    fun onParseTrace(code: Int, msg: String) {
        runCatching {
            log("onParseTrace")
            reportEvent {
                withDimension("stage99_2")
                withDimension("hook_write_parse_result")
                withDimension(code.toString())
                withDimension(msg)
            }
        }.onFailure {
            LLog.instance.logThrowable("CrashEventReporter", it)
        }
    }

    /**
     * Any Throwable raised while looking up the module or building the event is caught below and
     * logged, so callers are not interrupted.
     */
    fun reportEvent(addParams: ApmEventBuilder.() -> Unit) {
        runCatching {
            // Look up the registered CustomModuleApi, falling back to its factory
            var api: CustomModuleApi? = try {
                SpearRegistry2.getService(CustomModuleApi::class.java)
            } catch (e: Throwable) {
                null
            }
            // When the service registry has no instance, the registry's factory map is tried
            // instead. In debug builds a missing factory throws a RuntimeException, which the
            // outer runCatching catches and logs. In other builds the failure becomes null and
            // leads to the error log line instead.
            if (api == null) {
                if (AppContextHolder.isDebug) {
                    api = SpearRegistry.factoryMap()[CustomModuleApi::class.java]?.invoke() as? CustomModuleApi
                        ?: throw RuntimeException("get ${CustomModuleApi::class.java.name} before init, please check your init logic, and ensure deploy by reflect in SpearCollector")
                } else {
                    api = try {
                        SpearRegistry.factoryMap()[CustomModuleApi::class.java]?.invoke() as? CustomModuleApi
                    } catch (e: Throwable) {
                        null
                    }
                }
            }
            // The event is built in a fixed order: the four shared dimensions come first, then the
            // caller's dimensions, and cancel is called only after all of them are added.
            val event = api?.newEvent(9016)
            if (event != null) {
                // dimension 0
                event.withDimension(typeName)
                // dimension 1
                event.withDimension(reportKey)
                // dimension 2
                event.withDimension(eventId)
                // dimension 3
                event.withDimension(timeStr)
                // Common dimension
                addParams(event)
                // Cancel
                event.cancel()
            } else {
                // This is reached when neither the service registry nor the factory yields a
                // CustomModuleApi, or when newEvent returns null.
                log("Fail to Create CrashEvent(9016).", true)
            }
        }.onFailure {
            LLog.instance.logThrowable("CrashEventReporter", it)
        }
    }

    /**
     * The verbose log runs outside runCatching. A failure inside the block is dropped without a
     * log of its own here.
     */
    fun reportNativeEvent(eventName: String, extraInfo: String) {
        LLog.instance.logVerbose("CrashEventReporter", "reportNativeEvent, eventName: $eventName, extraInfo:$extraInfo")
        runCatching {
            reportEvent {
                withDimension("stage97")
                withDimension("event_in_native")
                withDimension(eventName)
                withDimension(extraInfo)
            }
        }
    }

    companion object Factory {
        /**
         * Derives the time string from a crash file path and builds a reporter from it.
         */
        fun create(fileName: String, type: ReportCrashType,  eventUUID: String): CrashEventReporter {
            val splitChar = File.separator
            // Only the text after the last path separator is kept, so a full path and a bare file
            // name give the same time string.
            var _fileName = if(fileName.contains(splitChar)) {
                fileName.substringAfterLast(splitChar)

            } else {
                fileName
            }
            val comp = _fileName.split("_")
            // With more than three underscore parts, the first two are joined: "1700_42_x_y.json"
            // gives "1700_42". With three or fewer parts, the whole name minus a ".json" suffix is
            // used: "a_b.json" gives "a_b".
            val time = if(comp.size > 3) {
                comp[0] + "_" + comp[1]
            } else {
                _fileName.removeSuffix(".json")
            }

            return CrashEventReporter(time, type, eventUUID)
        }
    }
}

/*
 * Dispatches debug actions from the portal broadcast, chosen by the intent's integer type extra.
 * The cases are: crashes (1 Java OOM, 2 native, 4 a React Native crash message), an ANR (3), input
 * and main-thread blocks (5, 10), non-fatal reports (6, 9), memory stress (7), finishing all
 * activities (8), a sampling profile dump (11), an APT log event (12) and a device-type lookup
 * (13). Every case that needs a module API resolves it the same way: SpearServiceLoader first,
 * then the SpearRegistry provider. Cases that need PortalTestDemo's private helpers go through its
 * companion, using the instance given at construction. A null intent or a missing type matches no
 * branch.
 */
package com.dalveren.demoluban.portal

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Process
import android.util.ArrayMap

import com.dalveren.luban.api.aptlog.AptLogModuleApi
import com.dalveren.luban.api.devicelabel.DeviceLabelModuleApi
import com.dalveren.luban.api.nonfatal.NonFatalModuleApi
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.rn_bridge.AddonMgr
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.spear.SpearServiceLoader
import com.dalveren.luban.common.utils.app.AppUtils
import com.dalveren.luban.faststack.FastProfile

import app.context.AppContextHolder
import app.albedor.PageTrackingInitializer

import java.io.File

import reflection.ReflectUtils

import block.BlockHelper

internal class TestReceiver(private val testDemo: PortalTestDemo) : BroadcastReceiver() {

    /**
     * Every case except 11 does its work synchronously on the receiver's delivery thread. Case 1
     * throws straight out of onReceive, which crashes the process.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.getIntExtra("type", 0)) {
            1 -> throw OutOfMemoryError("发现一个java oom crash")
            2 -> {
                LLog.logError("PortalTestDemo", "发现一个native crash")
                PortalTestDemo.invokeNativeCrash(testDemo)
            }

            3 -> {
                LLog.logError("PortalTestDemo", "发现一个anr")
                // The stall happens inside AnrReceiver, not here. That receiver exists only if
                // registerReceivers ran with defaultEnabled set; otherwise no receiver registered
                // by this app gets the broadcast.
                val sendIntent = android.content.Intent("test.Anr.broadcast.receiver")
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                AppContextHolder.contextLazy?.sendOrderedBroadcast(sendIntent, null)
            }

            4 -> {
                LLog.logError("PortalTestDemo", "发现一个rn crash")
                // Sends a prepared crash payload to the React Native bridge under the message name
                // shown.
                AddonMgr.onMessage("RNUE", PortalPayloads.crashPayloadJson())
            }

            5 -> {
                LLog.logError("PortalTestDemo", "测试input block")
                PortalTestDemo.invokeBlockTest(testDemo, intent)
            }

            10 -> {
                LLog.logError("PortalTestDemo", "发现一个block")
                BlockHelper.triggerBlock()
            }

            6 -> {
                LLog.logError("PortalTestDemo", "这是一个Non Fatal Error");
                // The exception built here, with its stack trace filled in at construction, is the
                // one that gets reported.
                try {
                    throw java.lang.RuntimeException("test Non Fatal Error")
                } catch (e: Exception) {
                    val registry = SpearRegistry
                    var nonFatalModuleApi: NonFatalModuleApi? = null
                    try {
                        // The service loader is tried first. Any Throwable it raises is swallowed
                        // and leaves the API null, which sends the lookup on to the registry
                        // provider.
                        nonFatalModuleApi = SpearServiceLoader.load(NonFatalModuleApi::class.java)
                    } catch (t: Throwable) {
                        // fall back to the registered provider below
                    }
                    if (nonFatalModuleApi == null) {
                        // When defaultEnabled is set, a missing or wrongly typed registry provider
                        // is treated as an init-order error and throws out of onReceive; a throw
                        // from invoke also propagates. Otherwise, any provider failure yields
                        // null.
                        if (AppContextHolder.defaultEnabled) {
                            nonFatalModuleApi =
                                (registry.providers[NonFatalModuleApi::class.java]
                                    ?.invoke()) as? NonFatalModuleApi
                                ?: throw RuntimeException(
                                    "get ${NonFatalModuleApi::class.java.name} before init, " +

                                        "please check your init logic, and " +

                                        "ensure deploy by reflect in SpearCollector"
                                )
                        } else {
                            nonFatalModuleApi = try {
                                (registry.providers[NonFatalModuleApi::class.java]
                                    ?.invoke()) as? NonFatalModuleApi
                            } catch (t: Throwable) {
                                null
                            }
                        }
                    }
                    // No report is made when both sources produced null.
                    nonFatalModuleApi?.report(e)
                }
            }

            9 -> {
                LLog.logError("PortalTestDemo", "这是一个Non Fatal Critical Error");
                try {
                    throw java.lang.RuntimeException("test Non Fatal Critical Error")
                } catch (e: Exception) {
                    val registry = SpearRegistry
                    var nonFatalModuleApi: NonFatalModuleApi? = null
                    try {
                        // Same loader-then-registry lookup as case 6, with the same throwing
                        // rules.
                        nonFatalModuleApi = SpearServiceLoader.load(NonFatalModuleApi::class.java)
                    } catch (t: Throwable) {
                        // fall back to the registered provider below
                    }
                    if (nonFatalModuleApi == null) {
                        if (AppContextHolder.defaultEnabled) {
                            nonFatalModuleApi =
                                (registry.providers[NonFatalModuleApi::class.java]
                                    ?.invoke()) as? NonFatalModuleApi
                                ?: throw RuntimeException(
                                    "get ${NonFatalModuleApi::class.java.name} before init, " +

                                        "please check your init logic, and " +

                                        "ensure deploy by reflect in SpearCollector"
                                )
                        } else {
                            nonFatalModuleApi = try {
                                (registry.providers[NonFatalModuleApi::class.java]
                                    ?.invoke()) as? NonFatalModuleApi
                            } catch (t: Throwable) {
                                null
                            }
                        }
                    }
                    // Uses the overload that also takes the CRITICAL type, a map of extra
                    // key-value data and a fixed issue id; case 6 passes only the exception.
                    nonFatalModuleApi?.report(
                        e,
                        NonFatalModuleApi.NonFatalType.CRITICAL,
                        mapOf("testKey1" to "testValue2", "testKey2" to "testValue2"),
                        "testCriticalNonFatalIssueId"
                    )
                }
            }
            7 -> {
                LLog.logError("PortalTestDemo", "这是一个OOM ")
                // handleOomIntent reads the subType extra from this same intent.
                PortalTestDemo.invokeOomTest(testDemo, intent)
            }
            8 -> {
                try {
                    // Reaches the framework's ActivityThread by reflection. The static
                    // currentActivityThread returns the process instance, whose mActivities map
                    // holds one record per live activity, and each record has an activity field.
                    val clz = Class.forName("android.app.ActivityThread")
                    val activityThread = ReflectUtils.invokeStaticMethod(
                        clz,
                        "currentActivityThread",
                        null
                    )
                    if (activityThread != null) {
                        var activitys = ReflectUtils.getFieldValue(
                            activityThread,
                            "mActivities", ArrayMap<Any, Any>()
                        )
                        activitys?.values?.forEach {
                            val activity = ReflectUtils.getFieldValue(it, "activity", Activity())
                            LLog.logError(
                                "PortalTestDemo",
                                "finish activity:" + PageTrackingInitializer.getPageInfoProvider().getPageIdFor(activity)
                            )
                            // Calls finish on every activity found, on the receiver's thread.
                            activity.finish()
                        }
                    }
                } catch (e: Throwable) {
                    // Any failure, including one from reflection, is caught and only logged.
                    // Activities finished before the failure stay finished.
                    LLog.logError("PortalTestDemo", "finish activity failed")
                }
            }
            11 -> {
                // Runs on a new thread so the dump does not block the receiver's delivery thread.
                Thread {
                    dumpFastSampling(context, intent);
                }.start();
            }
            12 -> {
                LLog.logVerbose("PortalTestDemo", "report apt log sdk event")
                val registry = SpearRegistry
                var aptLogModuleApi: AptLogModuleApi? = null;
                try {
                    aptLogModuleApi = SpearServiceLoader.load(AptLogModuleApi::class.java)
                } catch (t: Throwable) {
                    // fall back to the registered provider below
                }
                // Same loader-then-registry lookup as the non-fatal cases. The values reported are
                // fixed test strings and a zero.
                if (aptLogModuleApi == null) {
                    if (AppContextHolder.defaultEnabled) {
                        aptLogModuleApi =
                            (registry.providers[AptLogModuleApi::class.java]
                                ?.invoke()) as? AptLogModuleApi
                                ?: throw RuntimeException(
                                    "get ${AptLogModuleApi::class.java.name} before init, " +

                                        "please check your init logic, and" +

                                        " ensure deploy by reflect in SpearCollector"
                                )
                    } else {
                        aptLogModuleApi = try {
                            (registry.providers[AptLogModuleApi::class.java]
                                ?.invoke()) as? AptLogModuleApi
                        } catch (t: Throwable) {
                            null
                        }
                    }
                }
                aptLogModuleApi?.reportLogTrackerInfoWithTrackType(
                    "apt sdk tracker", "3 zip log success", "trace id ",
                    "zip cost 10ms", "no error", 0
                )
            }
            13 -> {
                val registry = SpearRegistry
                var moduleApi: DeviceLabelModuleApi? = null;
                try {
                    moduleApi = SpearServiceLoader.load(DeviceLabelModuleApi::class.java)
                } catch (t: Throwable) {
                    // fall back to the registered provider below
                }
                // Same lookup as the cases above. When no API was found, labelItem is null and the
                // log shows null.
                if (moduleApi == null) {
                    if (AppContextHolder.defaultEnabled) {
                        moduleApi =
                            (registry.providers[DeviceLabelModuleApi::class.java]
                                ?.invoke()) as? DeviceLabelModuleApi
                                ?: throw RuntimeException(
                                    "get ${DeviceLabelModuleApi::class.java.name} before init, " +

                                        "please check your init logic, and" +

                                        " ensure deploy by reflect in SpearCollector"
                                )
                    } else {
                        moduleApi = try {
                            (registry.providers[DeviceLabelModuleApi::class.java]
                                ?.invoke()) as? DeviceLabelModuleApi
                        } catch (t: Throwable) {
                            null
                        }
                    }
                }
                val labelItem = moduleApi?.getDeviceType();
                LLog.logVerbose("_DeviceTypeUtils", "request new device type $labelItem")

            }
        }

    }

    companion object {

        /**
         * Writes a profile dump under externalCacheDir/sampling, named from the process id. A
         * .json file is always written; a .trace file is added only when the intent's trace extra
         * is true, and a .txt file only when its text extra is true. For pid 1234, the JSON path
         * ends in luban_fast_sampling_1234.json. A null context returns at once.
         */
        private fun dumpFastSampling(context: Context?, intent: Intent?) {
            if (context == null) {
                return
            }

            try {
                LLog.logError("FastStack", "dump_fast_sampling...")
                val dir = context.externalCacheDir
                val base = File(dir, "sampling/luban_fast_sampling_" + Process.myPid())
                val file = File(base.path + ".json")
                var trace: File? = null
                var text: File? = null

                // Comparing with true turns a null intent or a missing extra into false.
                val needTrace = intent?.getBooleanExtra("trace", false) == true
                val needText = intent?.getBooleanExtra("text", false) == true
                if (needTrace) {
                    trace = File(base.path + ".trace")
                }
                if (needText) {
                    text = File(base.path + ".txt")
                }

                // A text or trace file that was not requested is passed as null.
                val dumpResult = FastProfile.dump(
                    file,
                    text,
                    trace,
                    "other",
                    "NoEventId",
                    AppUtils.buildUuid
                )

                // The same dumpResult is logged for all three outputs. An output that was not
                // requested logs its path as null.
                LLog.logError("FastStack", "dump_json:" + dumpResult + " p:" + file.path)
                LLog.logError(
                    "FastStack",
                    "dump_text:" + dumpResult + " p:" + text?.path
                )
                LLog.logError(
                    "FastStack",
                    "dump_trace:" + dumpResult + " p:" + trace?.path
                )
            } catch (t: Throwable) {
                // Failures are printed to standard error and never reach the thread's
                // uncaught-exception handler.
                t.printStackTrace()
            }
        }
    }


}

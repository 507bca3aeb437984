/*
 * Reports app launch data as a task. run sends one queued report with source 7 right away, then
 * hands a second report with source 0 to CoroutineLauncher together with the configured launch
 * duration; reportImmediately uses the immediate path instead. Each report resolves the
 * CustomModuleApi service and notifies it, sends a LaunchPbInfo through PbReporter and, once
 * AppContextHolder is initialized, logs the report as JSON.
 */
package app.launch3

import com.dalveren.luban.api.custom.CustomModuleApi
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.common.lifecircle.ActivityLifecycleListener
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.spear.SpearServiceLoader
import com.dalveren.luban.common.utils.gson.GsonUtils2
import com.dalveren.luban.module.launch.data.LaunchInfo
import com.dalveren.luban.module.launch.data.LaunchPbInfo
import com.dalveren.luban.module.task.BaseTask
import com.dalveren.luban.module.task.TaskProperty
import com.dalveren.luban.report.reporter_pb.PbReporter
import com.dalveren.luban.threads.CoroutineLauncher
import app.context.AppContextHolder

class LaunchTask(property: TaskProperty) : BaseTask(property), ActivityLifecycleListener {
    override suspend fun run() {
        LLog.logVerbose(TAG, "LaunchTask run $property")
        // The cast throws ClassCastException unless the property carries a
        // CcmsConfig.LaunchMonitor; LaunchTaskProvider always supplies one, creating a default
        // when its config is null.
        var launchDuration = (property.config as CcmsConfig.LaunchMonitor).launchingDuration
        if (AppContextHolder.initialized) {
            // When the app context is initialized the wait is doubled, so a launchingDuration of
            // 3000 becomes 6000.
            launchDuration *= 2
        }
        reportLaunch(
            7,
            false
        )
        CoroutineLauncher.launch({
            reportLaunch(
                0,
                false
            )
        }, launchDuration)
    }

    fun reportImmediately(reportSource: Int) {
        reportLaunch(reportSource, true)
    }

    /**
     * Both run and reportImmediately end up here. The immediate flag only picks
     * PbReporter.reportImmediately or PbReporter.report; every other step runs either way.
     */
    fun reportLaunch(reportSource: Int, immediate: Boolean) {
        val info = LaunchInfo.builder.create(reportSource)
        // Look up the registered service first, then fall back to its lazily created provider.
        var customModule: CustomModuleApi? = try {
            SpearServiceLoader.load(CustomModuleApi::class.java)
        } catch (e: Throwable) {
            null
        }
        if (customModule == null) {
            // With defaultEnabled, a missing provider or a result that is not a CustomModuleApi
            // throws RuntimeException, and errors from the provider itself are not caught.
            // Otherwise every failure leaves customModule null and the data-rate call is skipped.
            customModule = if (AppContextHolder.defaultEnabled) {
                SpearRegistry.providers()[CustomModuleApi::class.java]?.invoke() as? CustomModuleApi
                    ?: throw RuntimeException(
                        "get " + CustomModuleApi::class.java.name +
                            " before init, please check your init logic, and ensure deploy by reflect in SpearCollector"
                    )
            } else {
                try {
                    SpearRegistry.providers()[CustomModuleApi::class.java]?.invoke() as? CustomModuleApi
                } catch (e: Throwable) {
                    null
                }
            }
        }
        customModule?.reportDataRate(
            true,
            isHotLaunch = false
        )
        if (immediate) {
            PbReporter.reportImmediately(LaunchPbInfo(info), property.isToggleOn, sampleRate)
        } else {
            PbReporter.report(LaunchPbInfo(info), property.isToggleOn, sampleRate)
        }
        // The JSON dump and end marker are written only under the same condition that doubles the
        // delay in run.
        if (AppContextHolder.initialized) {
            LLog.printLongMessage(
                TAG_IDENTIFICATION,
                GsonUtils2.toJson(info).toString(),
                "LuBanLaunch"
            )
            LLog.printLongMessage(TAG_IDENTIFICATION, "LuBanLaunch-End", "LuBanLaunch")
        }
    }

    companion object {
        private const val TAG = "LAUNCH_Task"
        private const val TAG_IDENTIFICATION = "ShopeeAutomatedTesting"
    }
}

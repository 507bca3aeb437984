/*
 * Connects the custom-event feature to the app's task, debug and React Native plumbing. install
 * adds a debug-window button that displays whatever CustomEvent.report last cached under "CUSTOM".
 * reportDataRate encodes flags and sample rates as one event 9017 through newEvent. newEvent is
 * the one place a CustomEvent is created for API callers. taskFactory and
 * provideCustomFeaturesReactPackage hand out a task provider and a React package built from global
 * toggles and config.
 */
package com.dalveren.luban.module.custom.business

import app.context.AppContextHolder
import app.launch2.LaunchTimeSync
import app.brilato.ReactPackageHolder
import app.task2.CustomTaskProvider
import apm.custom.ApmEventBuilder
import com.dalveren.luban.api.custom.CustomModuleApi
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.common.debugwindow.DebugView
import com.dalveren.luban.module.custom.data.CustomEvent
import com.dalveren.luban.module.custom.data.CustomInfo
import com.dalveren.luban.module.task.TaskHolder
import com.dalveren.luban.toggle.FeatureFlags
import task.factory.TaskFactoryProvider
import ui.debug.ButtonItem
import com.facebook.react.ReactPackage

class CustomModule: CustomModuleApi, TaskFactoryProvider {

    /**
     * The button is only registered when the debug-window flag is on. Any exception thrown while
     * registering is printed and swallowed, so install itself never fails.
     */
    override fun install() {
        LLog.v(TAG, "CustomModule install")
        try {
            if (FeatureFlags.instance.isDebugWindowEnabled()) {
                DebugView.api?.also {
                    it.updateButton(ButtonItem("CUSTOM") { view ->
                        val info = it.getCache<CustomInfo>("CUSTOM")
                        // With no application context available, a click on the button shows
                        // nothing.
                        AppContextHolder.context?.also { context ->
                            it.showApmDetails(context, info)
                        }
                    })
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * The values are appended by position, so the argument order is the event's layout: 16 values,
     * with each Boolean written as 1.0 or 0.0 and each rate as a Double. For example, isAnr=true
     * with anrSampleRate=50 fills positions 8 and 9 with 1.0 and 50.0. Sixteen is below
     * CustomEvent's limit of 30, so no value is dropped.
     */
    override fun reportDataRate(
        isLaunch: Boolean,
        isHotLaunch : Boolean,
        isJavaCrash: Boolean,
        javaCrashSampleRate: Int,
        isOOM: Boolean,
        isNativeCrash: Boolean,
        nativeCrashSampleRate: Int,
        isAnr: Boolean,
        anrSampleRate: Int,
        isLag: Boolean,
        lagSampleRate: Int,
        isIO: Boolean,
        ioSampleRate: Int,
        isRnError: Boolean,
        rnErrorSampleRate: Int,
        isLaunching: Boolean?,
    ) {
        // A null isLaunching means the caller does not know, and the value comes from
        // LaunchTimeSync's current launch state instead.
        val launching = isLaunching ?: LaunchTimeSync.isLaunching
        newEvent(9017)
            .withValue(if (isLaunch) 1.0 else 0.0)
            .withValue(if (isHotLaunch) 1.0 else 0.0)
            .withValue(if (isJavaCrash) 1.0 else 0.0)
            .withValue(javaCrashSampleRate.toDouble())
            .withValue(if (isOOM) 1.0 else 0.0)
            .withValue(if (isNativeCrash) 1.0 else 0.0)
            .withValue(nativeCrashSampleRate.toDouble())
            .withValue(if (isAnr) 1.0 else 0.0)
            .withValue(anrSampleRate.toDouble())
            .withValue(if (isLag) 1.0 else 0.0)
            .withValue(lagSampleRate.toDouble())
            .withValue(if (isIO) 1.0 else 0.0)
            .withValue(ioSampleRate.toDouble())
            .withValue(if (isRnError) 1.0 else 0.0)
            .withValue(rnErrorSampleRate.toDouble())
            .withValue(if (launching) 1.0 else 0.0)
            .report()
    }

    override fun newEvent(eventType: Int): ApmEventBuilder {
        return CustomEvent.create(eventType)
    }

    /**
     * Each call builds a new provider from the module toggle and monitor config as they stand at
     * that moment.
     */
    override fun taskFactory(): TaskHolder {
        return CustomTaskProvider(FeatureFlags.instance.customModuleToggle(),CcmsConfig.instance.customEventMonitor)
    }

    override fun provideCustomFeaturesReactPackage(): ReactPackage {
        return ReactPackageHolder.createPackage()
    }

    companion object{
        private const val TAG = "CUSTOM_Module"
    }

}

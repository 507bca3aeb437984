/*
 * Runs the Java crash module's startup task. When the module's sampling flag allows collection, it
 * records attribute sampling, installs one of two exception handlers chosen by the filter setting,
 * and registers BackgroundKiller. The crash protector is installed either way.
 */
package com.dalveren.luban.module.javacrash.business

import com.dalveren.luban.api.javacrash.JavaCrashModuleApi
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.utils.attribute.AttributeValueType
import com.dalveren.luban.module.portal.BasePortalTask
import com.dalveren.luban.module.task.TaskProperty

class JavaCrashTask(property: TaskProperty) : BasePortalTask(property) {

    override suspend fun run() {
        if (LLog.isEnabled) {
            LLog.logVerbose(TAG, "JavaCrashTask run: $property")
        }
        // When the module was not sampled, only the protector is installed and no exception
        // handler is set.
        if (!JavaCrashModule.shouldCollectData) {
            CrashProtector.installProtector()
            return
        }
        sampleEnabled = property.isAttributesSampled
        when {
            JavaCrashConfig.isFilterEnabled() -> ExceptionHandler2(sampleRate).install()
            else -> ExceptionHandler(sampleRate).install()
        }
        BackgroundKiller.register()
        CrashProtector.installProtector()
    }

    override suspend fun beforeRun() {
        super.beforeRun()
        if (!JavaCrashModule.shouldCollectData && LLog.isEnabled) {
            LLog.logVerbose(TAG, "drop java info because of sample rate ${sampleRate}")
        }
    }

    companion object {
        private const val TAG = "JAVA_CRASH_Task"

        /**
         * Shared across instances. run sets it from the task property, and isSampleEnabled reads
         * it.
         */
        private var sampleEnabled = true

        fun isSampleEnabled(): Boolean = sampleEnabled
    }

    override suspend fun reportAllExistsData(scene: String) {
        SpearRegistry.getService<JavaCrashModuleApi>()
            ?.reportExistsData(scene)
    }

    /**
     * For example, toggle on and module sampled but attributes not sampled gives NOTATTRIBUTE.
     * Toggle off, or module not sampled, gives NOTRUNNING.
     */
    override val moduleSampled: Int get() =
        if (property.isToggleOn && JavaCrashModule.shouldCollectData && property.isAttributesSampled) AttributeValueType.ISATTRIBUTE.value
        else if (property.isToggleOn && JavaCrashModule.shouldCollectData) AttributeValueType.NOTATTRIBUTE.value
        else AttributeValueType.NOTRUNNING.value

    override fun enableBgFgReport(): Boolean = JavaCrashConfig.isCrashEnabled()
}

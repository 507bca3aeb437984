/*
 * Works out the sample rate a task reports, on top of the Task contract. Each read of sampleRate
 * checks the property flags again in a fixed order, and the first rule that matches wins.
 * Subclasses change only the last fallback, by overriding originSampleRate.
 */
package com.dalveren.luban.module.task

import com.dalveren.luban.ccms.ExtraSettings
import com.dalveren.luban.common.utils.sample.SampledByDaysUtils
import com.dalveren.luban.toggle.FeatureFlags

/**
    Task support sample by ConfigMarker
 */
abstract class BaseTask(propertyArg: TaskProperty) : Task {
    override val property: TaskProperty = propertyArg

    // Override moduleSampled & originSampleRate if your task is sampled by module
    open val moduleSampled: Int = -1

    open val originSampleRate: Int
        get() = 0

    val sampleRate: Int
        get() {
            if (property.startByDependTask) {
                // if the task started by depend task, won't be sampled
                return 0
            }

            // Day-based sampling applies only when the feature flag is on, this is not today's
            // first launch, and the task sets daysSample. Its result is all or nothing: 100 or 0.
            if (FeatureFlags.isSampleByDaysEnabled()
                && !SampledByDaysUtils.isTodayFirstLaunchApp
                    && property.daysSample) {
                return if (SampledByDaysUtils.isSampledByDays(property)) 100 else 0
            }

            // Session sampling takes precedence over config, so a session-sampled task never reads
            // ExtraSettings or originSampleRate.
            if (property.sessionSample){
                return when (property.name) {
                    "FRAME_GRAPH" -> 10000
                    "HTTP" -> 1000
                    "NON_FATAL" -> 1000
                    else -> 100
                }
            } else {
                // Only an ExtraSettings config supplies its own rate. Any other ConfigMarker falls
                // back to originSampleRate, which is 0 unless a subclass overrides it.
                if (property.config is ExtraSettings) {
                    return (property.config as ExtraSettings).sampleRate
                }
                return originSampleRate
            }

        }
}

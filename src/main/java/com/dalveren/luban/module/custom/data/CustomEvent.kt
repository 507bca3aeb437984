/*
 * Collects the dimensions and values for one custom APM event and hands itself to
 * CustomEventReporter. Instances come only from create. Every mutator, report and cancel is
 * @Synchronized on the instance, so threads sharing a builder never interleave list updates. Each
 * list is capped at 30 entries. A rejected addition only logs a warning and leaves the event
 * unchanged.
 */
package com.dalveren.luban.module.custom.data

import app.lazy.lazySync
import app.task2.CustomEventReporter
import apm.custom.ApmEventBuilder
import com.dalveren.luban.common.debugwindow.DebugView
import com.dalveren.luban.toggle.FeatureFlags
import apm.ApmLogger

class CustomEvent private constructor(private val eventType: Int) : ApmEventBuilder {

    private var extra: String? = null

    /**
     * Both lists are created on first access; calling getValues or getDimensions forces that
     * creation.
     */
    private val values: Lazy<ArrayList<Double>> = lazySync { arrayListOf() }

    private val dimensions: Lazy<ArrayList<String>> = lazySync { arrayListOf() }

    fun getDimensions() = dimensions.value

    fun getEventType() = eventType

    fun getExtra() = extra

    fun getValues() = values.value

    @Synchronized
    override fun cancel() {
        CustomEventReporter.reportEventSync(this, FeatureFlags.instance.customReportConfig())
    }

    @Synchronized
    override fun report() {
        // Every event goes to the reporter. Events of type 9007 that are reported while the debug
        // window is on are also cached under "CUSTOM", the key CustomModule's debug button reads
        // back as CustomInfo.
        CustomEventReporter.reportEvent(this)
        // only this event type is cached for the debug window
        if (eventType == 9007 && FeatureFlags.instance.isDebugWindowEnabled()) {
            val customInfo = CustomEventReporter.buildInfo(this)
            try {
                if (FeatureFlags.instance.isDebugWindowEnabled()) {
                    DebugView.api?.also {
                        it.saveCache("CUSTOM", customInfo)
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    @Synchronized
    override fun withDimension(dimension: String): CustomEvent {
        // A single add is refused once the list holds 30 items, so its size never goes above 30.
        if (dimensions.value.size >= 30) {
            ApmLogger.instance.warn("dimension($dimension) put failed for exceeding max limit 30")
        } else {
            dimensions.value.add(dimension)
        }
        return this
    }

    @Synchronized
    override fun withDimensions(newDimensions: List<String>): CustomEvent {
        // A batch is all or nothing: with 25 existing dimensions, a batch of 6 (total 31) adds
        // none of them, while a batch of 5 (total 30) is accepted.
        if (dimensions.value.size + newDimensions.size > 30) {
            ApmLogger.instance.warn("${newDimensions.toString()} dimensions put failed, existed: ${dimensions.value.size}, input: ${newDimensions.size}, max: 30")
        } else {
            dimensions.value.addAll(newDimensions)
        }
        return this
    }

    @Synchronized
    override fun withValue(value: Double): CustomEvent {
        if (values.value.size >= 30) {
            ApmLogger.instance.warn("value($value) put failed for exceeding max limit 30")
        } else {
            values.value.add(value)
        }
        return this
    }

    @Synchronized
    override fun withValues(newValues: List<Double>):CustomEvent  {
        // Values follow the same all-or-nothing rule as withDimensions.
        if (values.value.size + newValues.size > 30) {
            ApmLogger.instance.warn("${newValues.size} values put failed, existed: ${values.value.size}, input: ${newValues.size}, max: 30")
        } else {
            values.value.addAll(newValues)
        }
        return this
    }

    companion object {
        @JvmStatic
        fun create(eventType: Int): CustomEvent {
            return CustomEvent(eventType)
        }
    }

}

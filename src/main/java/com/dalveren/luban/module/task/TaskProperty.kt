/*
 * Holds a task's name, config and flags, and derives its dispatch thread from a numeric tag on
 * first read. The sampling and dependency fields are var, so they can change after construction,
 * and BaseTask reads them again each time it computes a rate.
 */
package com.dalveren.luban.module.task

import app.BuildConfig
import com.dalveren.luban.ccms.ConfigMarker
import com.dalveren.luban.threads.DispatchType

class TaskProperty(
    val name: String,
    val dispatchThreadTag: Int = 0,
    val config: ConfigMarker,
    val toggleOn: Boolean = false,
    val autoFinish: Boolean = false,
    var sessionSample: Boolean = true,
    var daysSample: Boolean = false,
    var dependTasks: List<String>? = null,
    var startByDependTask: Boolean = false,
    var isAttributesSampled: Boolean = true
) {
    /**
     * 默认在 IO 线程执行，如不指定，debug 模式将会抛错
     */
    val dispatchType: DispatchType by lazy {
        // Any tag outside 1 to 3, including the default 0, throws in debug builds and falls back
        // to IO in release. Because the value is lazy, this check runs on first read, not at
        // construction.
        when (dispatchThreadTag) {
            1 -> DispatchType.IO
            2 -> DispatchType.IMMEDIATE
            3 -> DispatchType.IDLE
            else ->
                if (BuildConfig.DEBUG) {
                    throw IllegalStateException("can't dispatch $name task, should determine a thread type")
                } else {
                    DispatchType.IO
                }
        }
    }

    // The flags under the names TaskManager reads them by.
    val isToggleOn: Boolean get() = toggleOn
    val isAutoFinish: Boolean get() = autoFinish
    val isDaysSampled: Boolean get() = daysSample
    val isSessionSample: Boolean get() = sessionSample

    /**
     * This reads dispatchType, so in debug builds printing a property whose tag is unset throws.
     */
    override fun toString(): String =
        "TaskProperty(name='$name', dispatchType=$dispatchType, config=$config, toggleOn=$toggleOn, autoFinish=$autoFinish)"
}

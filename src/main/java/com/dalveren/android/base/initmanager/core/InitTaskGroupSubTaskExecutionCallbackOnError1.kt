/*
 * No-argument function producing a failure message from the group's displayName, for example "Net"
 * becomes "Net init failed."
 */
package com.dalveren.android.base.initmanager.core

internal class InitTaskGroupSubTaskExecutionCallbackOnError1(private val taskGroup: TaskGroup) : Function0<String> {
    override fun invoke(): String {
        return taskGroup.displayName + " init failed."
    }
}

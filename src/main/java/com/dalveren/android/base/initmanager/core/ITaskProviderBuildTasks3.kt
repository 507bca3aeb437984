/*
 * Stores a BaseTask as a TaskContext-to-Unit function; invoking it throws NullPointerException
 * without reading its argument.
 */
package com.dalveren.android.base.initmanager.core

import taskcontext.TaskContext

internal class ITaskProviderBuildTasks3(private val baseTask: BaseTask) : Function1<TaskContext, Unit> {
    override fun invoke(it: TaskContext) {
        throw NullPointerException()
    }
}

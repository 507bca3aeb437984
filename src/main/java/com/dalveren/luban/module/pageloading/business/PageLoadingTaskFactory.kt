/*
 * Wraps the page loading toggle and CCMS config in a TaskProperty named "PAGE_LOADING". A null
 * config falls back to a default PageMonitor. getTask makes a new PageLoadingTask each time it is
 * called.
 */
package com.dalveren.luban.module.pageloading.business

import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.module.task.Task
import com.dalveren.luban.module.task.TaskHolder
import com.dalveren.luban.module.task.TaskProperty

class PageLoadingTaskFactory(enable: Boolean, val newMethod: Boolean, config: CcmsConfig.PageMonitor?) : TaskHolder {

    override val property = TaskProperty(
        "PAGE_LOADING",
        1,
        config ?: CcmsConfig.PageMonitor(),
        enable,
        false
    )

    override fun getTask(): Task = PageLoadingTask(property, newMethod)
}

/*
 * Schedules an overdue check for each task ID by keeping one background coroutine per ID. Each
 * coroutine sleeps until the task's expiry and then runs the callback, unless the task has reached
 * a final status by then. Remaining time is expireTime seconds from creation minus the
 * milliseconds already elapsed.
 */
package com.dalveren.foody.driver.conditiontask.internal.utils

import com.dalveren.foody.driver.conditiontask.internal.db.TaskInfo
import com.dalveren.foody.driver.conditiontask.internal.tasks.enums.TaskStatus
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal object TaskExecutionTimeMonitor {

    //待执行的task jobs
    private val taskJobs = ConcurrentHashMap<String, Job>()

    /**
     * 看task是否超时，判断逻辑为当前时间戳
     */
    fun doWhenTaskOverdue(taskInfo: TaskInfo, overdueCallback: suspend () -> Unit){

        //每次添加前先将之前该task的job给取消掉，因为后面的新增task需要覆盖前面的
        taskJobs[taskInfo.taskID]?.let {
            // Registering the same task ID again cancels the older timer, so only the newest
            // callback can fire.
            it.cancel()
        }

        val waitingTime = getRemainingTime(taskInfo)
        val job  = launchTask {
            // If the task is already overdue, the wait is zero or negative, so delay returns at
            // once and the check runs immediately.
            delay(waitingTime)
            if (this.isActive){
                //等待完任务结束之后，是失败/成功的，不需要执行重试
                if(taskInfo.taskStatus == TaskStatus.CANCELED
                    || taskInfo.taskStatus == TaskStatus.FAILED
                    || taskInfo.taskStatus == TaskStatus.SUCCEED){
                    return@launchTask
                }

                overdueCallback()
            }
        }

        taskJobs[taskInfo.taskID] = job
    }


    /**
     * 获取距离过期剩余时间
     */
    fun getRemainingTime(taskInfo: TaskInfo): Long{
        val executedTime = System.currentTimeMillis() - taskInfo.taskCreateTimeStamp.toLong()
        // expireTime counts seconds. For example, a task created 10,000 ms ago with expireTime 30
        // has 30,000 - 10,000 = 20,000 ms left.
        return taskInfo.expireTime * 1000 - executedTime
    }

    fun isOverdue(taskInfo: TaskInfo): Boolean{
        return getRemainingTime(taskInfo) <= 0
    }
}

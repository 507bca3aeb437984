package com.dalveren.foody.driver.conditiontask.internal.tasks.enums

/**
 * Lifecycle states of a task; the last three are treated as final by the overdue monitor.
 */
enum class TaskStatus{
    WAITING,     //等待中
    PROCESSING,  //处理中
    SUCCEED,     //执行成功
    FAILED,      //执行失败
    CANCELED,    //已被取消
}

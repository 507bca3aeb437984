/*
 * Supplies the repeat and delay settings that runOrRepeat reads to run a task.
 */
package com.dalveren.luban.threads

interface RepeatableTask {
    fun isRunOnce(): Boolean
    fun hasDelay(): Boolean
    fun getDelayMs(): Long
}

/*
 * Pairs a property with a factory method that builds the Task itself.
 */
package com.dalveren.luban.module.task

interface TaskProvider : PropertyHolder {
    fun provideTask(): Task
}

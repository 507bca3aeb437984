/*
 * Exposes a TaskProperty and is shared by both Task and TaskProvider.
 */
package com.dalveren.luban.module.task

interface PropertyHolder {
    val property: TaskProperty
}

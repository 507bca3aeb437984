/*
 * Four task states, with ordinals running from IDLE (0) to FINISHED (3).
 */
package com.dalveren.android.base.initmanager.core.constant

enum class TaskStatus {
    IDLE,
    START,
    RUNNING,
    FINISHED
}

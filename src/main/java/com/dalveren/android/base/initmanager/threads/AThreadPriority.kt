/*
 * Three priority levels, with ordinals rising from LOW (0) to HIGH (2).
 */
package com.dalveren.android.base.initmanager.threads

enum class AThreadPriority {
    LOW,
    NORMAL,
    HIGH
}

package com.dalveren.core.imageloader

/**
 * Load order of a request against the others.
 */
enum class Priority {
    IMMEDIATE, HIGH, NORMAL, LOW
}

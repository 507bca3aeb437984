/*
 * Lists six severities whose ordinals rise from LEVEL_VERBOSE at 0 to LEVEL_FATAL at 5.
 */
package com.dalveren.apm.base.api.log

enum class LogLevel {
    LEVEL_VERBOSE,
    LEVEL_DEBUG,
    LEVEL_INFO,
    LEVEL_WARNING,
    LEVEL_ERROR,
    LEVEL_FATAL;

    /**
     * The empty companion lets extension functions be declared on LogLevel.Companion.
     */
    companion object
}

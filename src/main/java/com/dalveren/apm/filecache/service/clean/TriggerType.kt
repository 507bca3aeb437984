/*
 * Trigger kinds passed to CleanStrategy; the shared strategies in CleanStrategies all use FETCH.
 */
package com.dalveren.apm.filecache.service.clean

enum class TriggerType {
    OBSERVE, FETCH
}

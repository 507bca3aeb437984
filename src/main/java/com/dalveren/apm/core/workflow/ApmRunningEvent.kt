/*
 * Stages of the SDK lifecycle; in the shown code, ApmInit posts only RUN to the EventBus.
 */
package com.dalveren.apm.core.workflow

enum class ApmRunningEvent {
    INIT_START,
    INIT_FINISH,
    RUN,
    EXIT,
}

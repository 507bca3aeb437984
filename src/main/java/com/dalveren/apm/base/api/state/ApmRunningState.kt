/*
 * Numbers the APM lifecycle states, from UNINITIALIZED (0) through RUNNING (3) to EXITED (4).
 */
package com.dalveren.apm.base.api.state

enum class ApmRunningState(val state: Int) {
    UNINITIALIZED(0),
    INITIALIZING(1),
    INITIALIZED(2),
    RUNNING(3),
    EXITED(4)
}

/*
 * Base for memory events, fixing their monitor event type to MEMORY.
 */
package app.memory2

import app.monitor2.EventInfo
import com.dalveren.luban.common.model.MonitorEventType

abstract class MemoryModuleBase : EventInfo(
    monitorEventType = MonitorEventType.MEMORY,
)

/*
 * Abstract base for monitor events of the STORAGE event type.
 */
package app.storage2

import app.monitor2.EventInfo
import com.dalveren.luban.common.model.MonitorEventType

abstract class StorageModuleBase: EventInfo(MonitorEventType.STORAGE)

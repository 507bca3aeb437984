/*
 * Abstract base for event info tagged with the FPS monitor type.
 */
package app.fps

import app.monitor2.EventInfo
import com.dalveren.luban.common.model.MonitorEventType

abstract class FpsMonitorEvent : EventInfo(MonitorEventType.FPS) {
}

/*
 * Callbacks for a monitor's start and, per event, its start, end and pre-report step, with
 * optional data.
 */
package com.dalveren.luban.common.observer

import app.monitor2.EventInfo
import com.dalveren.luban.common.model.MonitorEventType

interface MonitorEventListener2 {
  fun onMonitorStart(eventType: MonitorEventType)
  fun onEventStart(eventType: MonitorEventType, data: EventInfo?)
  fun onEventEnd(eventType: MonitorEventType, data: EventInfo?)
  fun onPreReport(eventType: MonitorEventType, data: EventInfo?)
}

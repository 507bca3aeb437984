/*
 * Fans each monitor callback out to every listener registered on this singleton, so one call here
 * reaches all subscribers.
 */
package com.dalveren.luban.common.observer

import app.monitor2.EventInfo
import com.dalveren.luban.common.model.MonitorEventType

/**
 * Being a listener itself, it fits anywhere one MonitorEventListener2 is expected; a throwing
 * listener is reported without stopping the rest.
 */
object ApmMonitorEventObserver : CallbackObserver<MonitorEventListener2>(),
  MonitorEventListener2 {

  override fun onPreReport(eventType: MonitorEventType, data: EventInfo?) {
    dispatch { it.onPreReport(eventType, data) }
  }

  override fun onEventEnd(eventType: MonitorEventType, data: EventInfo?) {
    dispatch { it.onEventEnd(eventType, data) }
  }

  override fun onEventStart(eventType: MonitorEventType, data: EventInfo?) {
    dispatch { it.onEventStart(eventType, data) }
  }

  override fun onMonitorStart(monitorName: MonitorEventType) {
    dispatch { it.onMonitorStart(monitorName) }
  }
}

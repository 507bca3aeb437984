/*
 * Adapts MonitorEventListener2 with empty overrides of its monitor and event lifecycle callbacks,
 * so implementers override only the stages they need.
 */
package com.dalveren.luban.provider

import androidx.annotation.Keep
import app.monitor2.EventInfo
import com.dalveren.luban.common.model.MonitorEventType
import com.dalveren.luban.common.observer.MonitorEventListener2

@Keep
interface MonitorEventListener: MonitorEventListener2 {

    @Keep
    override fun onMonitorStart(eventType: MonitorEventType) {

    }

    /**
     * The event callbacks take a nullable EventInfo, so overrides must handle a null data
     * argument.
     */
    @Keep
    override fun onEventStart(eventType: MonitorEventType, data: EventInfo?) {

    }

    @Keep
    override fun onEventEnd(eventType: MonitorEventType, data: EventInfo?) {

    }

    @Keep
    override fun onPreReport(eventType: MonitorEventType, data: EventInfo?) {

    }

}

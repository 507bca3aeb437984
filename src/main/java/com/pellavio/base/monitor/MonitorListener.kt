package com.pellavio.base.monitor

import tracking.nonbiz.NonBizRequestActionEvent

/** Receives the monitor's non-business request events (the timing and error of one request). */
interface MonitorListener {
    fun onRequestAction(nonBizRequestActionEvent: NonBizRequestActionEvent)
}

package com.pellavio.base.monitor

import tracking.nonbiz.NonBizRequestActionEvent

/**
 * Passes monitor events on to the one listener the app sets (the non-business request tracker);
 * events that come before it is set are dropped.
 */
object MonitorDispatcher : MonitorListener {
    @Volatile
    private var listener: MonitorListener? = null

    fun setListener(listener: MonitorListener?) {
        this.listener = listener
    }

    override fun onRequestAction(nonBizRequestActionEvent: NonBizRequestActionEvent) {
        listener?.onRequestAction(nonBizRequestActionEvent)
    }
}

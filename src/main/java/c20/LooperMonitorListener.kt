/*
 * Joins the message, idle-handler and touch-event callback interfaces into one type, so a single
 * object receives stack-trace, block and lag callbacks.
 */
package c20

import com.dalveren.luban.module.looper.business.monitor.IdleHandlerMonitor
import com.dalveren.luban.module.looper.business.monitor.MessageMonitor
import com.dalveren.luban.module.looper.business.monitor.TouchEventMonitor

interface LooperMonitorListener : MessageMonitor.StackTraceCallback, IdleHandlerMonitor.BlockCallback, TouchEventMonitor.LagCallback

/*
 * Exposes the memory-leak API as a module whose three setters each store a caller's callback into
 * a shared static field on LeakInspector, replacing whatever was set before. The module's
 * scheduled work comes from a new LeakTaskFactory on each taskFactory call.
 */
package com.dalveren.apm.memory.leak

import com.dalveren.android.spear.SpearImpl
import com.dalveren.apm.base.api.leak.MemoryLeakApi
import com.dalveren.apm.base.api.observer.CallbackObserver
import com.dalveren.apm.memory.leak.detect.LeakInspector
import apmleak.LeakMonitorListener
import leaktask.LeakTaskFactory
import java.lang.ref.WeakReference
import apmmodule.ModuleLifecycle
import apmmodule.TaskFactory

@SpearImpl
class MemoryLeakModule : MemoryLeakApi,
        ModuleLifecycle {
    override var leakMonitorObserver: CallbackObserver<LeakMonitorListener> = CallbackObserver()

    override fun install() {
        // The qualified super call picks the ModuleLifecycle default, which the class must name
        // because it implements more than one interface.
        super<ModuleLifecycle>.install()
    }

    override fun setBeforeFilter(filter: (Any) -> Boolean) {
        LeakInspector.beforeFilter = filter
    }

    override fun setAfterFilter(filter: (WeakReference<Any>) -> Boolean) {
        LeakInspector.afterFilter = filter
    }

    override fun setCustomFileProvider(provider: (String) -> List<String>) {
        LeakInspector.customFileProvider = provider
    }

    override fun taskFactory(): TaskFactory = LeakTaskFactory()
}

/*
 * Registers this module with the module lifecycle when installed and supplies a task factory built
 * around it. Tasks can reach the shared low-memory observer through this module to notify its
 * listeners.
 */
package com.dalveren.apm.memory.ceiling

import com.dalveren.android.spear.SpearImpl
import com.dalveren.apm.base.api.ceiling.MemoryCeilingApi
import com.dalveren.apm.base.api.observer.CallbackObserver
import e30.MemoryCeilingTaskFactory
import apmmodule.ModuleLifecycle
import apmmodule.TaskFactory
import lowmemory.LowMemoryEvent

@SpearImpl
class MemoryCeilingModule : MemoryCeilingApi, ModuleLifecycle {
    override var lowMemoryObserver: CallbackObserver<LowMemoryEvent> = CallbackObserver()

    override fun install() {
        ModuleLifecycle.register(this)
    }

    override fun taskFactory(): TaskFactory = MemoryCeilingTaskFactory(this)
}

package com.dalveren.apm.memory.ceiling

import com.dalveren.android.spear.SpearImpl
import com.dalveren.apm.base.api.ceiling.MemoryCeilingApi
import com.dalveren.apm.base.api.observer.CallbackObserver
import e30.MemoryCeilingTaskFactory
import l00.ModuleLifecycle
import l00.TaskFactory
import zz.LowMemoryListener

@SpearImpl
class MemoryCeilingModule : MemoryCeilingApi, ModuleLifecycle {
    override var lowMemoryObserver: CallbackObserver<LowMemoryListener> = CallbackObserver()

    override fun install() {
        ModuleLifecycle.register(this)
    }

    override fun taskFactory(): TaskFactory = MemoryCeilingTaskFactory(this)
}

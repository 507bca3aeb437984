/*
 * Registers the thread module: taskFactory supplies a ThreadTaskFactory, while replace and factory
 * pass straight through to ThreadOptimizeProxy with no logic of their own.
 */
package com.dalveren.apm.thread

import threadsupport.ThreadTaskFactory
import com.dalveren.android.spear.SpearImpl
import com.dalveren.apm.base.api.thread.ThreadApi
import threadproxy.ThreadOptimizeProxy
import apmmodule.ModuleLifecycle
import apmmodule.TaskFactory
import java.util.concurrent.ThreadFactory

@SpearImpl
class ThreadModule : ThreadApi, ModuleLifecycle {

    override fun taskFactory(): TaskFactory {
        return ThreadTaskFactory()
    }

    override fun replace(thread: Thread): Thread {
        return ThreadOptimizeProxy.replace(thread)
    }

    override fun factory(threadGroup: ThreadGroup, namePrefix: String): ThreadFactory {
        return ThreadOptimizeProxy.createFactory(threadGroup, namePrefix)
    }
}

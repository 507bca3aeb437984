/*
 * Implements the crash API as a module: it holds an observer of crash listeners, hands out a
 * CrashTaskFactory as its task factory, and registers itself with ModuleLifecycle when installed.
 */
package com.dalveren.apm.crash

import com.dalveren.android.spear.SpearImpl
import com.dalveren.apm.base.api.crash.CrashApi
import com.dalveren.apm.base.api.observer.CallbackObserver
import apmcrash.CrashListener
import crashtask.CrashTaskFactory
import apmmodule.ModuleLifecycle
import apmmodule.TaskFactory

@SpearImpl
class CrashModule : CrashApi, ModuleLifecycle {

    override var crashObserver = CallbackObserver<CrashListener>()

    override fun taskFactory(): TaskFactory {
        return CrashTaskFactory()
    }

    override fun install() {
        ModuleLifecycle.register(this)
    }
}

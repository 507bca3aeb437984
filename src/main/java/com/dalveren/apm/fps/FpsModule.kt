/*
 * Registers the FPS module with the module lifecycle on install and supplies the factory that
 * creates its FPS tasks.
 */
package com.dalveren.apm.fps

import com.dalveren.android.spear.SpearImpl
import com.dalveren.apm.base.api.fps.FpsApi
import fpsfactory.FpsTaskFactory
import apmmodule.ModuleLifecycle
import apmmodule.TaskFactory

@SpearImpl
class FpsModule : FpsApi, ModuleLifecycle {
    override fun taskFactory(): TaskFactory = FpsTaskFactory()
    override fun install() {
        ModuleLifecycle.register(this)
    }
}

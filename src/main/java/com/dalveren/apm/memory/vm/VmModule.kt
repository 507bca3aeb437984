/*
 * Registers the virtual-memory module and hands itself to VmTaskFactory, so the tasks it builds
 * can reach this VmApi instance.
 */
package com.dalveren.apm.memory.vm

import com.dalveren.android.spear.SpearImpl
import com.dalveren.apm.base.api.vm.VmApi
import apmmodule.ModuleLifecycle
import apmmodule.TaskFactory
import vmtask.VmTaskFactory

@SpearImpl
class VmModule : VmApi, ModuleLifecycle {
    override fun install() {
        super<ModuleLifecycle>.install()
    }
    override fun taskFactory(): TaskFactory = VmTaskFactory(this)
}

/*
 * Implements StartupApi as a SpearNoop in which every registration and app or attach callback is
 * empty.
 */
package com.dalveren.apm.base.api.startup

import com.dalveren.android.spear.SpearNoop

import startup.StartupApi

import registry.LifecycleRegistry

@SpearNoop
internal class StartupNoop : StartupApi {
    override fun beginRegister(manager: LifecycleRegistry) {}

    override fun onAppCreateBegin() {}
    override fun onAppCreateEnd() {}
    override fun onAttachBegin() {}
    override fun onAttachEnd() {}

    /**
     * These members lack override, so StartupApi does not declare them; they can be reached only
     * through a StartupNoop reference, and they are empty as well.
     */
    fun markActivity(activityName: Class<Any>, type: ActivityType) {}
    fun customizedStartupEnd() {}
}

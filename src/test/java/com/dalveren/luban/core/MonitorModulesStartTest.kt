package com.dalveren.luban.core

import android.app.Application
import com.dalveren.luban.api.custom.CustomModuleApi
import com.dalveren.luban.api.io.IOModuleApi
import com.dalveren.luban.api.launch.LaunchModuleApi
import com.dalveren.luban.api.nonfatal.NonFatalModuleApi
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.init.LuBanInit
import com.dalveren.luban.module.custom.business.CustomModule
import com.dalveren.luban.module.io.business.IOModule
import com.dalveren.luban.module.launch.business.LaunchModule
import com.dalveren.luban.module.nonfatal.business.NonFatalModule
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MonitorModulesStartTest {

    @Test
    fun coreResolvesTheMonitorModulesByTheirClassNames() {
        // the core registers every module API by class name; the real modules are found by reflection
        LuBanInit.initSpearCollector()
        assertTrue(SpearRegistry.obtain(NonFatalModuleApi::class.java) is NonFatalModule)
        assertTrue(SpearRegistry.obtain(IOModuleApi::class.java) is IOModule)
        assertTrue(SpearRegistry.obtain(CustomModuleApi::class.java) is CustomModule)
        assertTrue(SpearRegistry.obtain(LaunchModuleApi::class.java) is LaunchModule)
    }
}

package com.dalveren.luban.module.custom

import android.app.Application
import com.dalveren.luban.module.custom.business.CustomModule
import com.dalveren.luban.module.custom.business.bridge.react.RNCustomEventFeaturesModule
import com.dalveren.luban.module.custom.data.CustomEvent
import com.facebook.react.bridge.ReactApplicationContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomModuleTest {

    @Test
    fun customModulesPackageGivesJsTheCustomEventFeatures() {
        val reactPackage = CustomModule().provideCustomFeaturesReactPackage()!!
        val modules = reactPackage.createNativeModules(ReactApplicationContext(RuntimeEnvironment.getApplication()))
        assertEquals(listOf(RNCustomEventFeaturesModule.NAME), modules.map { it.name })
    }

    @Test
    fun anEventKeepsAtMostThirtyValues() {
        val event = CustomEvent.create(9001)
        repeat(31) { event.withValue(it.toDouble()) }
        assertEquals(30, event.getValues().size)
    }
}

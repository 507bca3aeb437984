package com.dalveren.luban.module.anr

import android.app.Application
import android.provider.Settings
import app.context.AppContextHolder
import com.dalveren.luban.api.anr.AnrModuleApi
import com.dalveren.luban.common.constant.PortalEventType
import com.dalveren.luban.common.model.portal.PortalInfo
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.init.LuBanInit
import com.dalveren.luban.module.anr.business.AnrModule
import com.dalveren.luban.module.anr.business.AnrTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnrTaskTest {

    @Test
    fun theCoreFindsTheAnrModuleAndItsTaskTurnsADumpedStackIntoOneAnrEvent() {
        // a device always has an android id; the event's common info carries it
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        AppContextHolder.setContext(RuntimeEnvironment.getApplication())
        // the core finds the ANR module by its class name
        LuBanInit.initSpearCollector()
        assertTrue(SpearRegistry.obtain(AnrModuleApi::class.java) is AnrModule)

        // the stack the native monitor hands over when the main thread stops answering
        val frame = PortalInfo.StacktraceElement().apply {
            method = "nativePollOnce"
            file = "libandroid_runtime.so"
        }
        val info = AnrTask.buildPortalInfo(listOf(frame), "event-1", fromMyPid = true)

        val events = info.events!!
        assertEquals(1, events.size)
        assertEquals(PortalEventType.ANR.eventTypeName, events[0].eventType)
        assertEquals("event-1", events[0].eventUuid)
        assertEquals("ANR", events[0].exceptions!![0].errorClass)
    }
}

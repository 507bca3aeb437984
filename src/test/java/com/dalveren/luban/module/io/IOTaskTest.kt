package com.dalveren.luban.module.io

import android.app.Application
import android.provider.Settings
import app.context.AppContextHolder
import com.dalveren.luban.common.constant.PortalEventType
import com.dalveren.luban.module.io.business.IOTask
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// a sandbox of its own: the app's start in another test caches a device with no android id
@Config(application = Application::class, instrumentedPackages = ["com.dalveren.luban"])
class IOTaskTest {

    @Test
    fun aDetectedMainThreadWriteBecomesOneNonFatalIoEvent() {
        val app = RuntimeEnvironment.getApplication()
        // a device always has an android id; the event's common info carries it
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        AppContextHolder.setContext(app)
        val info = IOTask.buildPortalInfo("/data/user/0/app/databases/x.db", emptyList())
        val events = info.events!!
        assertEquals(1, events.size)
        assertEquals(PortalEventType.NON_FATAL.eventTypeName, events[0].eventType)
        assertEquals("IO", events[0].exceptions!![0].errorClass)
        assertEquals("/data/user/0/app/databases/x.db", events[0].exceptions!![0].message)
    }
}

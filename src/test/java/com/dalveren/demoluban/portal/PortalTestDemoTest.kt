package com.dalveren.demoluban.portal

import android.app.Application
import android.content.Intent
import android.os.Looper
import app.context.AppContextHolder
import com.dalveren.demoluban.portal.block.BlockTestActivity
import com.dalveren.demoluban.portal.oom.leakmaker.ActivityLeakMaker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PortalTestDemoTest {

    @After
    fun tearDown() {
        AppContextHolder.initialized = false
    }

    private fun portalIntent(type: Int) = Intent("com.dalveren.luban.portal").putExtra("type", type)

    @Test
    fun portalBroadcastsOpenTheBlockTestAndTheLeakedActivity() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setContext(app)
        // an automated-test run registers the portal's receiver
        AppContextHolder.initialized = true
        PortalTestDemo().registerReceivers()

        app.sendBroadcast(portalIntent(5))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(BlockTestActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        app.sendBroadcast(portalIntent(7).putExtra("subType", 6))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ActivityLeakMaker.LeakedActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}

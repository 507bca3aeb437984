package com.dalveren.luban.core

import android.app.Application
import com.dalveren.luban.api.looper.LooperModuleApi
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.init.LuBanInit
import looper.LooperApiImpl
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LooperFallbackTest {

    @Test
    fun withoutTheLooperModuleTheCoreServesItsNoOpInsteadOfFailing() {
        // the looper module's class is not in this build, so its lookup falls back to the no-op
        LuBanInit.initSpearCollector()
        val looper = SpearRegistry.obtain(LooperModuleApi::class.java)
        assertTrue(looper.toString(), looper is LooperApiImpl)
        // an ANR report to it is ignored rather than thrown
        looper!!.onAnrDetected(null, 0L)
    }
}

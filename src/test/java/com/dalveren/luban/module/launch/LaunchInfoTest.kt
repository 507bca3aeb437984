package com.dalveren.luban.module.launch

import android.app.Application
import com.dalveren.luban.ccms.CcmsConfig
import com.dalveren.luban.common.utils.attribute.AttributeValueType
import com.dalveren.luban.module.launch.data.LaunchInfo
import com.dalveren.luban.module.manager.TaskManager
import com.dalveren.luban.module.nonfatal.business.NonFatalModule
import com.dalveren.luban.module.nonfatal.business.NonFatalTask
import com.dalveren.luban.module.task.TaskProperty
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LaunchInfoTest {

    @After
    fun tearDown() {
        TaskManager.taskMap.remove("NON_FATAL")
        NonFatalModule.needReportNonfatalCritical = false
    }

    @Test
    fun launchReportCarriesItsSourceAndTheCriticalNonFatalSampling() {
        TaskManager.taskMap["NON_FATAL"] =
            NonFatalTask(TaskProperty("NON_FATAL", 1, CcmsConfig.BugsnagMonitor(), true, false))
        NonFatalModule.needReportNonfatalCritical = true
        NonFatalModule.isCriticalAttributeSampled = false

        val info = LaunchInfo.builder.create(7)

        assertEquals(7, info.reportSource)
        assertEquals(AttributeValueType.NOTATTRIBUTE.value, info.runningTask["CriticalNonfatal"])
    }
}

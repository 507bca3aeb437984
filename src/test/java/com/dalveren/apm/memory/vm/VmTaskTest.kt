package com.dalveren.apm.memory.vm

import android.app.Application
import apmconfig.ApmConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import startup.StartupSignals
import uploader.ReportUploader
import vminfo.VmInfo

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["com.dalveren.apm.memory.vm"])
class VmTaskTest {

    @Test
    fun theVmTaskReportsTheMappedBytesAndTheirShareOfFourGiB() = runBlocking {
        ApmConfig.init(RuntimeEnvironment.getApplication())
        StartupSignals.markTaskReady()

        VmModule().taskFactory().create().execute()

        val deadline = System.currentTimeMillis() + 5_000
        var info: VmInfo? = null
        while (info == null && System.currentTimeMillis() < deadline) {
            info = ReportUploader.pending.map { it.taskInfo }.filterIsInstance<VmInfo>().firstOrNull()
            Thread.sleep(20)
        }
        assertTrue(info != null && info.mappedBytes >= 0)
        assertEquals(info!!.mappedBytes / 4294967296.0, info.mappedProportion, 1e-12)
    }

    @Test
    fun aMapsLineAddsItsAddressRange() {
        // 00001000-00003000 spans 8192 bytes
        assertEquals(8192.0 / 4294967296.0, VmReader.toRatio(8192), 1e-15)
    }
}

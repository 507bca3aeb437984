package com.dalveren.apm.storage

import android.app.Application
import apmconfig.ApmConfig
import com.dalveren.apm.base.utils.SpUtils
import com.dalveren.apm.filecache.service.FileCacheService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import startup.StartupSignals
import storageinfo.StorageInfo
import uploader.ReportUploader
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["com.dalveren.apm.storage"])
class StorageTaskTest {

    @Test
    fun theStorageTaskReportsTheAppsFolderSizesAndKeepsItsReportTime() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        ApmConfig.init(app)
        FileCacheService.init(app)
        StartupSignals.markTaskReady()
        File(app.filesDir, "blob").writeBytes(ByteArray(4096))

        // the task waits 10 s after the start before it measures
        StorageModule().taskFactory().create().execute()

        val deadline = System.currentTimeMillis() + 5_000
        var info: StorageInfo? = null
        while (info == null && System.currentTimeMillis() < deadline) {
            info = ReportUploader.pending.map { it.taskInfo }.filterIsInstance<StorageInfo>().firstOrNull()
            Thread.sleep(20)
        }
        assertTrue(info != null && info.appFilesSize >= 4096 && info.appDirTotalSize >= info.appFilesSize)
        assertTrue(SpUtils.getPrefsWrapper().getLong("sp_key_last_storage_info_time", 0L) > 0L)
    }
}

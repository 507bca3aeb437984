package com.dalveren.luban.module.storage.business

import android.app.Application
import android.content.pm.PackageStats
import android.provider.Settings
import app.context.AppContextHolder
import com.dalveren.luban.base.filecache.extension.resolveFile
import com.dalveren.luban.core.SpearCollector
import com.dalveren.luban.init.LuBanInit
import com.dalveren.luban.module.manager.TaskManager
import com.dalveren.luban.module.storage.business.pageid.FileMetaInfoManager
import com.dalveren.luban.threads.ThreadDispatchers
import diskinfo.DiskSizeInfo
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import storage.StorageSummaryInfo
import storage.StorageSummaryListener
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
// a sandbox of its own: the app's start in another test has already resolved luban's modules
@Config(application = Application::class, instrumentedPackages = ["com.dalveren.luban.module.storage"])
class StorageModuleTest {

    @Test
    fun coreFindsTheStorageModuleByNameAndItsCollectionReachesTheListener() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        AppContextHolder.setContext(app)
        LuBanInit.initSpearCollector()
        // the real module, not the StorageModuleImpl fallback the core uses when the class is absent
        val module = SpearCollector.storage
        assertTrue(module.toString(), module is StorageModule)
        assertTrue(SpearCollector.installAndAddTask(module))
        TaskManager.dispatchAllTasks()
        val deadline = System.currentTimeMillis() + 5000
        while (TaskManager.taskMap["STORAGE"] !is StorageTask && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        assertTrue(TaskManager.taskMap["STORAGE"] is StorageTask)

        File(app.cacheDir, "storage-test").apply { mkdirs() }.resolve("a.bin").writeBytes(ByteArray(6000))
        val latch = CountDownLatch(1)
        var summary: StorageSummaryInfo? = null
        module!!.setListener(object : StorageSummaryListener {
            override fun onStorageSummary(info: StorageSummaryInfo) {
                summary = info
                latch.countDown()
            }
        })
        module.forceCollect()
        assertTrue(latch.await(10, TimeUnit.SECONDS))
        assertNotNull(summary)
        // the walk of the app's internal folder counts the file written above
        assertTrue(summary.toString(), summary!!.appInternalSize >= 6000)
        assertTrue(summary!!.fileList.any { it.path.endsWith("storage-test") && it.isDirectory })
    }

    @Test
    fun aFolderSizeSumsItsTreeAndAMissingFolderIsMinusOne() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setContext(app)
        val dir = File(app.cacheDir, "sizes").apply { mkdirs() }
        dir.resolve("a.bin").writeBytes(ByteArray(5000))
        dir.resolve("sub").apply { mkdirs() }.resolve("b.bin").writeBytes(ByteArray(3000))
        val module = StorageModule()
        val size = module.getFolderDiskSize(dir.path)
        assertTrue("$size", size >= 8000)
        assertEquals(-1L, module.getFolderDiskSize(File(dir, "missing").path))
    }

    @Test
    fun goingToBackgroundBeforeTheSavedFileRecordsAreReadKeepsThem() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setContext(app)
        LuBanInit.initFileCache()
        LuBanInit.initSpearCollector()
        // the page records an earlier run saved
        val saved = SpearCollector.storage!!.cacheDir()!!.resolveFile("file_meta.json")
        saved.writeText("{\"/data/cache/HTTP_CACHE/a.1\":[{\"sourceType\":\"HTTP\",\"pageId\":\"home\"}]}")

        // the app goes to background before any record was added, so nothing was read from disk
        FileMetaInfoManager.flush()
        // the flush runs on the manager's single thread; this waits until it has run
        runBlocking(ThreadDispatchers.singleDispatcher) {}

        assertTrue(saved.readText(), saved.readText().contains("/data/cache/HTTP_CACHE/a.1"))
    }

    @Test
    fun aFailedPackageSizeQueryStillAnswersTheDiskInfoRequest() {
        // the answer the system gives when it could not collect the package's sizes
        val info = runBlocking {
            withTimeout(5000) {
                suspendCancellableCoroutine<DiskSizeInfo> {
                    LubanPackageStatsObserver(it).onGetStatsCompleted(PackageStats("foody.vn.deliverynow"), false)
                }
            }
        }
        assertEquals(DiskSizeInfo(), info)
    }
}

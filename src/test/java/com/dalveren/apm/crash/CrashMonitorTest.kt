package com.dalveren.apm.crash

import android.app.Application
import com.dalveren.apm.crash.monitor.CrashMonitorManager
import com.dalveren.apm.crash.monitor.config.CoreConfiguration
import com.dalveren.apm.crash.monitor.config.ReportField
import com.dalveren.apm.filecache.service.FileCacheService
import com.dalveren.apm.crash.monitor.collector.StacktraceCollector
import crashfile.CrashFileReader
import fieldcollector.DeviceInfoCollector
import fieldcollector.ThreadCollector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

// Shares the thread monitor test's sandbox (an unrelated part), to keep the crash monitor's
// singletons away from the app's start without a sandbox of its own. The native library is not
// loaded here (the JVM loads it into one sandbox only, the first that starts the APM core), so the
// test installs the Java crash handler, the part of CrashMonitorManager.install that runs once the
// library is there, with collectors of install's default list.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["com.dalveren.apm.thread"])
class CrashMonitorTest {
    private val forwarded = CopyOnWriteArrayList<Throwable>()
    private var original: Thread.UncaughtExceptionHandler? = null

    @Before
    fun setUp() {
        FileCacheService.init(RuntimeEnvironment.getApplication())
        original = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> forwarded.add(e) }
        val config = CoreConfiguration()
        config.collectors.addAll(listOf(StacktraceCollector(), DeviceInfoCollector(), ThreadCollector()))
        config.reportContent = listOf(ReportField.STACK_TRACE, ReportField.DEVICE_INFO, ReportField.THREAD)
        CrashMonitorManager.installUncaughtHandler(config)
    }

    @After
    fun tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(original)
    }

    private fun crashOnAThread(message: String) {
        val thread = Thread { throw IllegalStateException(message) }
        thread.start()
        thread.join(10_000)
    }

    private fun javaReports(): List<File> =
        FileCacheService.getOrCreate("crash_anr").file().listFiles()
            ?.filter { it.isDirectory && it.name.startsWith("java_") && it.name.endsWith("_M") }
            ?: emptyList()

    @Test
    fun anUncaughtExceptionIsStoredAsAJavaReportAndStillReachesThePreviousHandler() {
        assertSame(CrashMonitorManager.errorReporter, Thread.getDefaultUncaughtExceptionHandler())
        val before = javaReports().size

        crashOnAThread("boom in a worker")

        assertEquals(1, forwarded.size)
        assertEquals("boom in a worker", forwarded[0].message)
        val reports = javaReports()
        assertEquals(before + 1, reports.size)
        val report = reports.maxByOrNull { it.name.split("_")[2].toLong() }
        val stack = CrashFileReader().read(File(report, "stacktrace.txt"))
        assertEquals(IllegalStateException::class.java.name, stack.get(ReportField.STACK_TRACE_NAME))
        assertEquals("boom in a worker", stack.get(ReportField.STACK_TRACE_MESSAGE))
        assertTrue(stack.get(ReportField.JAVA_STACK_TRACE)!!.contains("CrashMonitorTest"))
        val threads = CrashFileReader().read(File(report, "thread.txt"))
        assertTrue(threads.get(ReportField.THREAD)!!.contains("\"threadName\""))
    }

    @Test
    fun afterThreeCrashesFurtherOnesAreOnlyHandedOn() {
        val before = javaReports().size

        repeat(4) { crashOnAThread("crash $it") }

        assertEquals(4, forwarded.size)
        assertEquals(before + 3, javaReports().size)
    }
}

package foody.vn.deliverynow.utils

import app.logging2.LogCollector
import com.dalveren.android.log.impl.LogManager
import com.dalveren.android.log.service.data.LogCollectMsg
import com.pellavio.utils.LoggerHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import android.app.Application
import core.AppContextHolder
import org.robolectric.shadows.ShadowLooper
import app.config.AppConfig

/** The app log receiver that LoggerManager registers at the app's start (CustomApplication.attachBaseContext). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoggerManagerTest {

    private class Recorder : LogCollector {
        val reports = mutableListOf<LogCollectMsg>()
        val urls = mutableListOf<String>()
        override fun reportLog(logInfo: LogCollectMsg) { reports += logInfo }
        override fun logVerbose(tag: String, msgProvider: () -> String) {}
        override fun logDebug(tag: String, msgProvider: () -> String) {}
        override fun logInfo(tag: String, msgProvider: () -> String) {}
        override fun logWarn(tag: String, msgProvider: () -> String) {}
        override fun logError(tag: String, msgProvider: () -> String) {}
        override fun setUploadUrl(url: String) { urls += url }
        override fun configure(config: AppConfig) {}
    }

    @Test
    fun logReportRequestReachesTheCollectorThroughTheReceiver() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        LoggerManager.initLogger()
        // stands in for the Logan uploader that initLogger set; every app start sets it again
        val recorder = Recorder()
        LogManager.setImpl(recorder)

        LoggerHelper.reportLogs(3)
        ShadowLooper.idleMainLooper()

        assertEquals(1, recorder.reports.size)
        assertNotNull(recorder.reports[0].mBeginDate)
        assertNotNull(recorder.reports[0].mEndDate)
    }
}

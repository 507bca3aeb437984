package foody.vn.deliverynow.utils

import app.logging2.LogCollector
import com.dalveren.android.log.impl.LogManager
import com.dalveren.android.log.service.data.LogCollectMsg
import com.pellavio.utils.LoggerHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import android.app.Activity
import android.app.Application
import appconfig2.AppContext
import appconfig2.EnvironmentListener
import core.AppContextHolder
import org.robolectric.shadows.ShadowLooper
import app.config.AppConfig
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReactApplicationContext
import com.pellavio.react.modules.log.LogModule
import java.io.File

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

    @Test
    fun aGaLoggerLineGoesToItsDaysFileWhichTheLogUploadIsHanded() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        LoggerManager.initLogger()
        // the device id sent with the logs reads the app's config, which the app's start fills
        appconfig2.AppConfig.getInstance().setAppContext(object : AppContext {
            override fun getApplication(): Application = app
            override fun getPackageName(): String = app.packageName
            override fun getEnvironmentListener(): EnvironmentListener? = null
            override fun getAppVersion(): String = "1.0"
            override fun getCurrentActivity(): Activity? = null
            override fun getCacheDir(): File = app.cacheDir
            override fun getUserAgent(): String = ""
        })
        // the upload finds no server (a closed port of this machine)
        LogManager.setUploadUrl("http://localhost:1/")
        val gaLogger = LogModule(ReactApplicationContext(app))

        gaLogger.logW("Checkout", "paid order 42", PromiseImpl(null, null))
        val dayFile = File(LoggerManager.getExternalLogDirectory()).listFiles()!!.single()
        assertTrue(dayFile.readText().contains("|Checkout| paid order 42"))

        gaLogger.uploadLogFile()
        ShadowLooper.idleMainLooper()
        // the send runnable was handed the day's file (its name is the day's start) and logged it
        assertTrue(dayFile.readText().contains("find match log file[name=${dayFile.name} "))
    }
}

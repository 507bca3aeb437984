package com.dalveren.luban.inner

import android.app.Application
import com.dalveren.luban.LuBanMulSDK
import com.dalveren.luban.common.utils.app.AppUtils
import com.dalveren.luban.provider.ReportTypeProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// a sandbox of its own: the app's start also attaches the SDK and sets the app info provider
@Config(application = Application::class, instrumentedPackages = ["com.dalveren.luban.inner"])
class ConfigAppUtilsAdapterTest {

    @Test
    fun attachingTheSdkHandsItsConfigToTheMonitorsAsTheAppInfoProvider() {
        // the crash monitor that attach starts replaces the JVM-wide handler
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        try {
            val app = RuntimeEnvironment.getApplication()
            val config = LuBanMulSDK.Config.Builder()
                .appId(7)
                .appKey("key-7")
                .reportType(object : ReportTypeProvider {
                    override fun imageMonitor() = ReportTypeProvider.DataSourceType.OUT
                    override fun networkMonitor() = ReportTypeProvider.DataSourceType.INNER
                })
                .build(app)
            LuBanMulSDK.onApplicationAttachBaseContext(app, app, config)

            val provider = AppUtils.getAppInfoProvider()
            assertTrue(provider.toString(), provider is ConfigAppUtilsAdapter)
            // network records are tracked inside luban only when the network monitor reports INNER
            assertTrue(provider!!.isTrackingEnabled())
            assertFalse(provider.isInternalBuild())
            assertEquals("key-7", provider.getAppKey())
            assertEquals(7, provider.getDeAppId())
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
    }
}

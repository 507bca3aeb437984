package com.pellavio.logout

import android.app.Activity
import android.app.Application
import app.navigate.FoodyNavigator
import app.storage.JsonCachePrefs
import appconfig2.AppConfig
import appconfig2.AppContext
import appconfig2.EnvironmentListener
import com.pellavio.common.model.LoginUser
import com.pellavio.core.mqtt.MqttServerInfo
import com.pellavio.login.UserManager
import com.pellavio.react.ui.LoginActivity
import core.AppContextHolder
import foody.vn.deliverynow.di.NowShipMqttModule
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginLogoutTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppContextHolder.init(app)
        // As CustomApplication.onCreate does at start.
        JsonCachePrefs.init(app)
        AppConfig.getInstance().setAppContext(object : AppContext {
            override fun getApplication(): Application = app
            override fun getPackageName(): String = app.packageName
            override fun getEnvironmentListener(): EnvironmentListener? = null
            override fun getAppVersion(): String = "1.0"
            override fun getCurrentActivity(): Activity? = null
            override fun getCacheDir(): File = app.cacheDir
            override fun getUserAgent(): String = ""
        })
    }

    @After
    fun tearDown() {
        UserManager.clear()
        UserManager.setLoginType(UserManager.TYPE_LOG_OUT)
    }

    @Test
    fun aLoggedOutUserOpeningTheProfileGetsTheLoginScreen() {
        UserManager.setLoginType(UserManager.TYPE_LOG_OUT)
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()

        FoodyNavigator.openUserProfile(screen)

        val started = shadowOf(screen).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, started.component!!.className)
        assertTrue(started.getStringExtra("PUSH_DATA_KEY")!!.contains(LoginActivity.dynamicModuleName))
    }

    @Test
    fun logoutEndsTheSessionAndTellsTheApp() {
        // The use case as the app's component builds it, over the MQTT module's connection.
        val mqtt = NowShipMqttModule.provideMqttConnection(
            app, MqttServerInfo("tcp://mqtt.example:1883", "device-1"), NowShipMqttModule.createMqttCallback(app))
        val loggedOut = mutableListOf<Boolean>()
        val useCase = LogoutUseCase(mqtt, object : ApplicationLogoutHandler {
            override suspend fun logout(requiredLogin: Boolean) {}
            override fun onLoggedOut(requiredLogin: Boolean) { loggedOut += requiredLogin }
        })
        UserManager.loginUser = LoginUser()
        UserManager.setLoginType(UserManager.TYPE_TOC_ACCOUNT)

        runBlocking { useCase.logout(true) }

        assertEquals(listOf(true), loggedOut)
        assertFalse(UserManager.isLoggedIn())
        assertNull(UserManager.loginUser)
    }
}

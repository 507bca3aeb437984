package com.dalveren.addon.location.bridge.react

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.location.PermissionListener
import app.permission.location.PermissionRequester
import app.permissions.AppPermissionProvider
import app.permissions.PermissionAddon
import app.permissions.PermissionProvider
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReactApplicationContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RNLocationModuleTest {

    /** A React host page with tag 7, keeping the helpers the modules put on it. */
    class HostActivity : Activity(), IReactHost {
        private val helpers = HashMap<String, ReactBaseModuleHelper>()
        override fun getContext(): Activity = this
        override fun putHelper(moduleName: String, helper: ReactBaseModuleHelper) { helpers[moduleName] = helper }
        override fun getHelper(moduleName: String): ReactBaseModuleHelper? = helpers[moduleName]
        override fun getReactTag(): Int = 7
    }

    private val requests = mutableListOf<List<Any>>()
    private val resolved = mutableListOf<Any?>()

    /** The module as a package would build it, on a page that is resumed in the React context. */
    private fun moduleOnPage(): RNLocationModule {
        val context = ReactApplicationContext(RuntimeEnvironment.getApplication())
        val requester = object : PermissionRequester {
            override fun requestPermission(
                activity: Activity, permissionProvider: PermissionProvider, noLocationServiceHint: Boolean,
                isWeb: Boolean, listener: PermissionListener
            ) {
                requests.add(listOf(activity, permissionProvider, noLocationServiceHint, isWeb))
                listener.success("location")
            }

            override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent) {}
        }
        val module = RNLocationModule(context, requester, object : PermissionAddon() {})
        context.onHostResume(Robolectric.buildActivity(HostActivity::class.java).create().get())
        return module
    }

    @Test
    fun getLocationOnItsPageRunsThePermissionFlowAndResolvesTrue() {
        val module = moduleOnPage()

        module.getLocation(7, "{\"noLocationServiceHint\":true}", PromiseImpl({ args -> resolved.add(args[0]) }, { _ -> }))
        // the module answers on the UI thread
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, requests.size)
        assertTrue(requests[0][0] is HostActivity)
        assertTrue(requests[0][1] is AppPermissionProvider)
        assertEquals(listOf<Any>(true, false), requests[0].subList(2, 4))
        assertEquals(listOf<Any?>("true"), resolved)
    }

    @Test
    fun aCallForAnotherPageIsLeftUnanswered() {
        val module = moduleOnPage()

        module.getLocation(8, "{}", PromiseImpl({ args -> resolved.add(args[0]) }, { _ -> }))
        // the module answers on the UI thread
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(0, requests.size)
        assertEquals(0, resolved.size)
    }
}

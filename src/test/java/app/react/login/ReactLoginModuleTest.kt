package app.react.login

import android.app.Activity
import android.content.Intent
import app.location.GetLocationRequest
import app.location.PermissionListener
import app.permission.location.PermissionRequester
import app.permissions.PermissionProvider
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper
import com.facebook.react.bridge.PromiseImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReactLoginModuleTest {

    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).create().get()
    private val hints = mutableListOf<Boolean>()
    private val resolved = mutableListOf<Any?>()

    /** A requester that answers each request with the given outcome, as the system dialog would. */
    private fun module(outcome: (PermissionListener) -> Unit) = ReactLoginModule().apply {
        loginConfig = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PermissionProvider::class.java)) { _, _, _ -> null } as PermissionProvider
        reactHost = object : IReactHost {
            override fun getContext(): Activity = activity
            override fun putHelper(moduleName: String?, helper: ReactBaseModuleHelper?) {}
            override fun getHelper(moduleName: String?): ReactBaseModuleHelper? = null
            override fun getReactTag(): Int = 1
        }
        authHelper = object : PermissionRequester {
            override fun requestPermission(
                activity: Activity, permissionProvider: PermissionProvider, noLocationServiceHint: Boolean,
                isWeb: Boolean, listener: PermissionListener
            ) {
                hints.add(noLocationServiceHint)
                outcome(listener)
            }

            override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent) {}
        }
    }

    private fun resolver() = PromiseResolver<Any>(PromiseImpl({ args -> resolved.add(args[0]) }, { _ -> }))

    @Test
    fun grantedLocationResolvesTrue() {
        module { it.success("location") }.login(GetLocationRequest().apply { noLocationServiceHint = true }, resolver())

        assertEquals(listOf(true), hints)
        assertEquals(listOf<Any?>("true"), resolved)
    }

    @Test
    fun deniedOrCancelledResolvesFalseAndMissingHintCountsAsFalse() {
        module { it.failure("location") }.login(GetLocationRequest(), resolver())
        module { it.cancel("location") }.login(GetLocationRequest(), resolver())

        assertEquals(listOf(false, false), hints)
        assertEquals(listOf<Any?>("false", "false"), resolved)
    }
}

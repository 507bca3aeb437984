package app.permissions

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.permission2.CheckPermissionRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SpecialPermissionDelegateTest {

    private class Entry(override val name: String, override var isGranted: Boolean) : PermissionEntry {
        override fun getIntent(): Intent = Intent("settings.$name")
    }

    private class Provider(vararg val entries: Entry) : PermissionProvider {
        override fun requestPermissions(context: Context, request: CheckPermissionRequest, callback: PermissionProvider.PermissionCallback) = Unit
        override fun findPermission(permissionName: String?): PermissionEntry? = entries.firstOrNull { it.name == permissionName }
    }

    @Test
    fun ungrantedPermissionOpensItsScreenAndIsAnsweredOnceOnReturn() {
        val overlay = Entry("overlay", false)
        val delegate = SpecialPermissionDelegate(Provider(overlay))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val statuses = mutableListOf<Int>()

        delegate.requestPermission(activity, "overlay") { statuses.add(it.status) }
        val started = shadowOf(activity).nextStartedActivityForResult
        assertNotNull(started)
        assertEquals("settings.overlay", started.intent.action)
        assertEquals(emptyList<Int>(), statuses)

        // The user granted it on the settings screen; the status is read again on return.
        overlay.isGranted = true
        delegate.onActivityResult(started.requestCode, Activity.RESULT_CANCELED, null)
        delegate.onActivityResult(started.requestCode, Activity.RESULT_CANCELED, null)
        assertEquals(listOf(0), statuses)
    }

    @Test
    fun unknownAndRefusedPermissionsAreAnsweredAtOnce() {
        val delegate = SpecialPermissionDelegate(Provider(Entry("battery", false)))
        val statuses = mutableListOf<Int>()

        delegate.requestPermissionWith("battery") { statuses.add(it.status) }
        delegate.requestPermissionWith("nosuch") { statuses.add(it.status) }
        assertEquals(listOf(1, 2), statuses)
    }
}

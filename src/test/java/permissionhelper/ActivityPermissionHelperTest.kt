package permissionhelper

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import app.permission2.RequestPermissionRequest
import app.permissions.PermissionProvider
import com.dalveren.addon.permissions.proto.PopupTapAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActivityPermissionHelperTest {

    private class Recorder : PermissionProvider.PermissionCallback {
        var results: List<Boolean>? = null
        var statuses: List<Int>? = null
        override fun onResult(permissionResults: List<Boolean>, authorizationStatuses: List<Int>, popupTapAction: PopupTapAction) {
            results = permissionResults
            statuses = authorizationStatuses
        }
    }

    @Test
    fun deniedSystemAnswerReachesTheCallbackOnceWithStatusOne() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val helper = ActivityPermissionHelper(activity)
        val recorder = Recorder()
        helper.requestPermission(activity, RequestPermissionRequest(listOf(Manifest.permission.CAMERA)), recorder)
        assertNull(recorder.results)
        val asked = shadowOf(activity).lastRequestedPermission
        helper.onRequestPermissionsResult(activity, asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(listOf(false), recorder.results)
        assertEquals(listOf(1), recorder.statuses)
        // a second answer for the same request finds no pending callback
        recorder.results = null
        helper.onRequestPermissionsResult(activity, asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertNull(recorder.results)
    }

    @Test
    fun grantedPermissionsAnswerAtOnceWithoutAsking() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        val recorder = Recorder()
        ActivityPermissionHelper(activity).requestPermission(activity, RequestPermissionRequest(listOf(Manifest.permission.CAMERA)), recorder)
        assertEquals(listOf(true), recorder.results)
        assertEquals(listOf(0), recorder.statuses)
        assertNull(shadowOf(activity).lastRequestedPermission)
    }
}

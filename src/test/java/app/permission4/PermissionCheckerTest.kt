package app.permission4

import android.Manifest
import android.app.Application
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionCheckerTest {

    @Test
    fun answersWhatTheSystemGranted() {
        val app = RuntimeEnvironment.getApplication()
        val checker = PermissionChecker(app)

        assertFalse(checker.hasPermission(Manifest.permission.RECORD_AUDIO))

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        assertTrue(checker.hasPermission(Manifest.permission.RECORD_AUDIO))
    }
}

package com.dalveren.toc.acc.ui.landing

import android.os.Looper
import android.widget.ImageButton
import android.widget.TextView
import app.res2.IdResources
import com.dalveren.toc.acc.R
import foody.vn.deliverynow.CustomApplication
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The login screen as the app's start sets up the account SDK. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CustomApplication::class)
class LoginLandingActivityOnAppStartTest {

    private fun open() = Robolectric.buildActivity(LoginLandingActivity::class.java,
        LoginLandingActivity.createLaunchingIntent(RuntimeEnvironment.getApplication(), null, true)).setup().get()

    @Test
    fun anErrorMessageShowsOnTheScreen() {
        open().onShowToastError("No network connection")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("No network connection", ShadowToast.getLatestToast().view!!.findViewById<TextView>(IdResources.msgTv).text.toString())
    }

    @Test
    fun theBackButtonShowsOnTheWhiteToolbar() {
        val back = open().findViewById<ImageButton>(R.id.home_btn)
        val icon = RuntimeEnvironment.getApplication().resources.openRawResource(shadowOf(back.drawable).createdFromResId)

        assertNotEquals(0xFFFFFFFF.toInt(), ImageIO.read(icon).getRGB(12, 12))
    }
}

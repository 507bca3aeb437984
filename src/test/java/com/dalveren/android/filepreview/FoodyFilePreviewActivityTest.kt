package com.dalveren.android.filepreview

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import core.AppContextHolder
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class FoodyFilePreviewActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppContextHolder.init(app)
    }

    private fun open(url: String?): FoodyFilePreviewActivity {
        val intent = Intent(app, FoodyFilePreviewActivity::class.java)
        url?.let { intent.putExtra("FILE_URL", it) }
        return Robolectric.buildActivity(FoodyFilePreviewActivity::class.java, intent).setup().get()
    }

    @Test
    fun aLocalFileIsPreviewedWithoutDownloading() {
        val file = File(app.filesDir, "receipt.txt").apply { writeText("order 42") }

        val activity = open("file://" + file.path)

        assertFalse(activity.isFinishing)
        assertEquals(file, activity.file)
    }

    @Test
    fun aFileOfAnUnsupportedTypeShowsItsNameToOpenElsewhere() {
        val file = File(app.filesDir, "receipt.xyz").apply { writeText("order 42") }

        val activity = open("file://" + file.path)

        assertFalse(activity.isFinishing)
        assertEquals("receipt.xyz", activity.findViewById<TextView>(filepreview.R.id.file_name).text.toString())
    }

    @Test
    fun aDownloadThatCannotConnectClosesTheScreen() {
        // a port nothing listens on: the request fails with a connection error
        val port = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }

        val activity = open("http://127.0.0.1:$port/files/receipt.txt")
        val end = System.nanoTime() + 20_000_000_000L
        while (!activity.isFinishing && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutAUrlOrWithAnUnknownSchemeTheScreenCloses() {
        assertTrue(open(null).isFinishing)
        assertTrue(open("ftp://files.example/receipt.txt").isFinishing)
    }
}

package com.dalveren.luban.tracker.base.eventHandler

import android.app.Application
import android.provider.Settings
import android.util.Base64
import app.context.AppContextHolder
import app.tracker3.TrackerHelper
import com.google.protobuf.CodedInputStream
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import service.holder.ALog
import service.holder.RemoteConfig2
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket

@RunWith(RobolectricTestRunner::class)
// a sandbox of its own: the tracker SDK, its event store and its upload config are singletons that
// the app's start also fills
@Config(application = Application::class, instrumentedPackages = ["com.dalveren.luban.tracker", "service.holder", "app.tracker3", "app.upload6"])
class TrackerEventStoreTest {

    @Test
    fun anEventLoggedThroughALogAfterTheTrackerStartsIsStoredThenUploadedWithItsBatch() {
        val app = RuntimeEnvironment.getApplication()
        // a device always has an android id; the upload's device header is made from it
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        AppContextHolder.setContext(app)
        AppContextHolder.setApplication(app)
        TrackerHelper.init(false)

        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { server ->
            server.soTimeout = 10000
            RemoteConfig2.getInstance().builder.baseUrl = "http://127.0.0.1:${server.localPort}/apms"

            ALog.instance.send("event-0".toByteArray())
            // one event is fewer than the upload threshold: it waits in the store
            val stored = waitFor { CacheManager.queryEvents(1, 100).takeIf { it.isNotEmpty() } }
            assertEquals(Base64.encodeToString("event-0".toByteArray(), Base64.NO_WRAP), stored.single().data)

            // the fifth event reaches the threshold and the batch is posted
            (1..4).forEach { ALog.instance.send("event-$it".toByteArray()) }
            val body = server.accept().use { answer(it, 200) }
            assertEquals((0..4).map { "event-$it" }, monitorInfoItems(body))
            // a sent batch is deleted from the store
            waitFor { CacheManager.queryEvents(1, 100).takeIf { it.isEmpty() } }
        }
    }

    companion object {
        fun <T> waitFor(read: () -> T?): T {
            val deadline = System.currentTimeMillis() + 10000
            while (true) {
                read()?.let { return it }
                if (System.currentTimeMillis() > deadline) throw AssertionError("timed out")
                Thread.sleep(20)
            }
        }

        /** Reads one HTTP request, answers it with [code] and returns its body. */
        fun answer(socket: Socket, code: Int): ByteArray {
            val input = socket.getInputStream()
            var length = 0
            while (true) {
                val line = readLine(input)
                if (line.isEmpty()) break
                if (line.lowercase().startsWith("content-length:")) length = line.substring(15).trim().toInt()
            }
            val body = ByteArray(length)
            var read = 0
            while (read < length) read += input.read(body, read, length - read)
            socket.getOutputStream().write("HTTP/1.1 $code X\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
            socket.getOutputStream().flush()
            return body
        }

        private fun readLine(input: InputStream): String {
            val line = ByteArrayOutputStream()
            while (true) {
                val c = input.read()
                if (c == -1 || c == '\n'.code) break
                if (c != '\r'.code) line.write(c)
            }
            return line.toString("UTF-8")
        }

        /** The items of an APMS Monitor.Info message (repeated bytes, field 1). */
        fun monitorInfoItems(body: ByteArray): List<String> {
            val input = CodedInputStream.newInstance(body)
            val items = ArrayList<String>()
            while (true) {
                val tag = input.readTag()
                if (tag == 0) break
                assertEquals(1, tag ushr 3)
                items.add(input.readBytes().toStringUtf8())
            }
            return items
        }
    }
}

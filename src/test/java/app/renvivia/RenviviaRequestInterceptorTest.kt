package app.renvivia

import android.app.Application
import android.provider.Settings
import app.context.AppContextHolder
import app.report.DataSender
import com.dalveren.luban.api.network.tcp.LubanTcpError
import netprocess.NetProcessInfo
import com.dalveren.luban.module.tcp.parser.TcpReturnCodeParser
import com.ixtefen.renvivia.TCPRequest
import com.ixtefen.renvivia.TCPResponse
import com.ixtefen.tcpcore.TCPPacket
import com.ixtefen.tcpcore.exception.TCPError
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import service.holder.ALog
import tcp.task.TcpTaskProvider
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
// a sandbox of its own: the test sets the report sender and the TCP report config
@Config(application = Application::class, instrumentedPackages = ["com.dalveren.luban", "net.fendalix", "service.holder", "app.renvivia"])
class RenviviaRequestInterceptorTest {

    private class Packet(private val id: String, private val bytes: ByteArray) : TCPPacket {
        override fun getRequestId(): String = id
        override fun toByteArray(): ByteArray = bytes
    }

    @Test
    fun aTimedOutRequestIsReportedAsATcpRecordWithTheTimeoutCode() {
        // a device always has an android id; the record's common info carries it
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        AppContextHolder.setContext(RuntimeEnvironment.getApplication())
        val sent = LinkedBlockingQueue<ByteArray>()
        ALog.instance = object : DataSender {
            override fun send(data: ByteArray) {
                sent.add(data)
            }

            override fun trySend(data: ByteArray): Boolean = false
        }
        // the TCP task turns crucial TCP reporting on
        runBlocking { TcpTaskProvider(true, null).getTask().run() }

        val interceptor = RenviviaRequestInterceptor(null, TcpReturnCodeParser())
        val request = TCPRequest.Builder().name("chat.example.com").packet(Packet("r-1", ByteArray(12))).build()
        val reported = mutableListOf<NetProcessInfo>()
        interceptor.reportListener = { reported.add(it) }
        interceptor.recordRequest(request)
        interceptor.recordResponse(request, TCPResponse(Packet("r-1", ByteArray(0)), TCPError.TIMEOUT))

        assertEquals(1, reported.size)
        val netInfo = reported[0].netInfo
        assertEquals("tcp", netInfo.recordType)
        assertEquals("chat.example.com", netInfo.domain)
        assertEquals(12L, netInfo.taskBytesSent)
        assertEquals(LubanTcpError.TIMEOUT.code, netInfo.errorCode)
        assertEquals("TIMEOUT", netInfo.errorMessage)
        val bytes = sent.poll(5, TimeUnit.SECONDS)
        assertNotNull("no record reached the report sender", bytes)
        assertTrue(String(bytes!!, Charsets.ISO_8859_1).contains("socketrequest"))
    }

    @Test
    fun aResponseWithNoRecordedRequestIsDropped() {
        val sent = LinkedBlockingQueue<ByteArray>()
        ALog.instance = object : DataSender {
            override fun send(data: ByteArray) {
                sent.add(data)
            }

            override fun trySend(data: ByteArray): Boolean = false
        }
        runBlocking { TcpTaskProvider(true, null).getTask().run() }

        val request = TCPRequest.Builder().packet(Packet("r-2", ByteArray(4))).build()
        RenviviaRequestInterceptor(null, TcpReturnCodeParser())
            .recordResponse(request, TCPResponse(Packet("r-2", ByteArray(0)), TCPError.NONE))

        assertNull(sent.poll(500, TimeUnit.MILLISECONDS))
    }

    @Test
    fun theReturnCodeParserReadsTheFirstCodeKeyIgnoringCase() {
        val parser = TcpReturnCodeParser()
        val response = TCPResponse(TCPError.NONE)
        assertEquals(7, parser.handleResponse(response, "{\"msg\":\"x\",\"ErrCode\":7,\"code\":1}", ""))
        assertNull(parser.handleResponse(response, "[1,2]", ""))
    }
}

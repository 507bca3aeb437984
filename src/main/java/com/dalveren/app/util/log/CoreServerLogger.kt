/*
 * Writes diagnostic lines for the core server connection to LogManager under the tag CoreServer,
 * all gated by one enabled flag that starts off. Text messages pass through formatMessage, which
 * adds a caller position found by scanning the current stack and the thread id and name, then
 * applies String.format only when arguments are given. TCP requests, responses and notifications
 * are turned into small records with command, service id, sub command, request id and error code,
 * and serialized to JSON with Gson. Most entry points catch their own exceptions and drop them
 * silently.
 */
package com.dalveren.app.util.log

import android.text.TextUtils
import com.ixtefen.renvivia.TCPRequest
import com.ixtefen.renvivia.TCPResponse
import com.ixtefen.tcpcore.exception.TCPError
import com.google.gson.Gson
import com.dalveren.android.log.impl.LogManager
import com.dalveren.app.network.tcp.RequestPacket
import com.dalveren.protocol.action.Command
import java.io.PrintWriter
import java.io.StringWriter
import java.util.Locale

object CoreServerLogger {
    /**
     * Exposes the singleton as a static field named instance, so Java callers can write
     * CoreServerLogger.instance.
     */
    @JvmField
    val instance: CoreServerLogger = this

    private val gson: Gson = Gson()
    /**
     * Starts false, so each log method, d and e return at once until setEnabled(true) is called.
     */
    private var enabled: Boolean = false
    /**
     * Only read by logInfo, which then also writes a caller position line before the message.
     */
    var debugTraceEnabled: Boolean = false

    /**
     * Matches the single-letter method names v, d, i, w and e; i uses it to recognize this
     * logger's own frames when looking for the caller on the stack.
     */
    fun isSupportedLevel(level: String?): Boolean {
        when (level) {
            "v", "d", "i", "w", "e" -> {
                return true
            }
            else -> {
                return false
            }
        }
    }

    fun logVerbose(format: String, vararg arguments: Any?) {
        if (!this.enabled) {
            return
        }
        try {
            val string = formatMessage(format, *arguments)
            // Verbose messages go to LogManager's debug level; d writes at info, logInfo at warn
            // and logWarning at error.
            LogManager.debug("CoreServer") { string }
            // When the formatted text contains UnknownFormatConversionException, a second line
            // with the text OK is logged; OK has no arguments and lacks that text, so the
            // recursion stops after one level.
            if (string.contains("UnknownFormatConversionException")) {
                logVerbose("OK")
            }
        } catch (exception: Exception) {
        }
    }

    fun d(format: String, vararg arguments: Any?) {
        if (!this.enabled) {
            return
        }
        try {
            val string = formatMessage(format, *arguments)
            LogManager.info("CoreServer") { string }
            if (string.contains("UnknownFormatConversionException")) {
                d("OK")
            }
        } catch (exception: Exception) {
        }
    }

    /**
     * Writes a position line for the caller frame, or the full printed stack trace when the
     * exception's stack has no frame named e.
     */
    fun e(exception: Throwable) {
        var idx: Int
        var className: String
        if (!this.enabled) {
            return
        }

        val stackTrace = exception.stackTrace

        idx = -1

        // The frame right after the first "e" frame is reported
        for (i in stackTrace.indices) {
            if (stackTrace[i].methodName.compareTo("e") == 0) {
                idx = i + 1
                break
            }
        }

        if (idx >= 0) {
            className = stackTrace[idx].className
            val shortClassName = className.substring(className.lastIndexOf(".") + 1)
            val methodName = stackTrace[idx].methodName
            val lineNumber = stackTrace[idx].lineNumber.toString()
            val position = String.format(Locale.US, "position at %s.%s(%s.java:%s)", className, methodName, shortClassName, lineNumber)
            LogManager.info("CoreServer") { position }
        } else {
            val sWriter = StringWriter()
            exception.printStackTrace(PrintWriter(sWriter))
            LogManager.info("CoreServer") { sWriter.toString() }
        }
    }

    fun logTCPRequest(request: TCPRequest) {
        if (!this.enabled) {
            return
        }

        try {
            // The cast throws when the packet is not a RequestPacket, and the catch below swallows
            // that, so nothing is logged.
            val cPacket = request.packet() as RequestPacket

            // requestId goes into TRQData unchanged; Gson by default leaves null fields out of the
            // JSON, as it does for serviceId and subCmd on short commands.
            val requestID = cPacket.requestId
            val cmd = cPacket.getOrgPacket().cmd
            val extendedInfo = extractExtendedInfo(cPacket)

            LogManager.debug("CoreServer") {
                gson.toJson(TRQData(cmd, extendedInfo?.serviceId, extendedInfo?.subCommand, requestID))
            }
        } catch (e: Throwable) {
        }
    }

    fun logTCPResponse(response: TCPResponse?) {
        if (!this.enabled) {
            return
        }

        if (response == null) {
            return
        }

        try {
            val cPacket = response.packet() as RequestPacket
            val cmd = cPacket.getOrgPacket().cmd
            val extendedInfo = extractExtendedInfo(cPacket)
            // Stays 1 for any transport error; only a response with TCPError.NONE reads the
            // server's errcode, which falls back to 0 when absent.
            var errorCode = 1
            if (response.error() == TCPError.NONE) {
                errorCode = getErrorCode(cPacket)
            }

            LogManager.debug("CoreServer") {
                gson.toJson(TrsData(cmd, extendedInfo?.serviceId, extendedInfo?.subCommand, cPacket.requestId
                        ?: "", errorCode))
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * Produces the same JSON shape as logTCPResponse, but with no transport status the errcode is
     * always read from the message.
     */
    fun logTCPNotification(cPacket: RequestPacket?) {
        if (!this.enabled) {
            return
        }

        if (cPacket == null) {
            return
        }

        try {
            val cmd = cPacket.getOrgPacket().cmd
            val extendedInfo = extractExtendedInfo(cPacket)
            val errorCode = getErrorCode(cPacket)

            LogManager.debug("CoreServer") {
                gson.toJson(TrsData(cmd, extendedInfo?.serviceId, extendedInfo?.subCommand, cPacket.requestId
                        ?: "", errorCode))
            }
        } catch (e: Throwable) {
        }
    }

    fun logInfo(format: String, vararg arguments: Any?) {
        if (!this.enabled) {
            return
        }

        try {
            // generateDebugTrace logs its own position line before the message line.
            if (debugTraceEnabled) {
                generateDebugTrace()
            }
            LogManager.warn("CoreServer") { formatMessage(format, *arguments) }
        } catch (e: Exception) {
        }
    }

    fun logWarning(format: String, vararg arguments: Any?) {
        if (!this.enabled) {
            return
        }

        try {
            val string = formatMessage(format, *arguments)
            LogManager.error("CoreServer") { string }
            if (string.contains("UnknownFormatConversionException")) {
                logWarning("OK")
            }
        } catch (e: Exception) {
        }
    }

    fun extractExtendedInfo(pack: RequestPacket): ExtendedInfo? {
        var info: ExtendedInfo? = null
        val cmd = pack.getOrgPacket().cmd
        // data!! throws when the packet has no payload; the log methods calling this swallow that,
        // so such packets are not logged.
        val dataBytes = pack.getOrgPacket().data!!

        // Long commands carry the service id and sub command in the first two bytes
        if (cmd == Command.CMD_LONG_CMD.getValue()) {
            // Masking turns the signed byte into 0..255, so byte -1 becomes 255; the payload must
            // hold at least two bytes here.
            val serviceId = 0xFF and dataBytes[0].toInt()
            val subCmd = 0xFF and dataBytes[1].toInt()
            info = ExtendedInfo(serviceId, subCmd)
        }
        return info
    }

    /**
     * Reads a field named errcode from the packet's message by reflection, so any message type
     * with that field works. getDeclaredField sees only fields declared on the message's own
     * class, not inherited ones. Returns 0 when there is no message or field, the value is null,
     * or its text is not an integer; an errcode of 404 becomes "404" and then 404.
     */
    fun getErrorCode(packet: RequestPacket): Int {
        try {
            val message = packet.getMessage()
            val field = message?.javaClass?.getDeclaredField("errcode")
            field?.isAccessible = true
            val it = field?.get(message)
            if (it != null) {
                val string = it.toString()
                return Integer.parseInt(string)
            }
        } catch (e: Throwable) {
        }
        return 0
    }

    /**
     * Matches by method name only, from any class, and logs in the same position format as e, or
     * CANNOT GENERATE DEBUG when no such frame exists.
     */
    fun generateDebugTrace() {
        var idx: Int
        var className: String
        val methodName: String
        val lineNumber: String
        val trace = Thread.currentThread().stackTrace

        idx = -1

        // The frame right after the first "i" frame is reported
        for (i in trace.indices) {
            if (trace[i].methodName.compareTo("i") == 0) {
                idx = i + 1
                break
            }
        }

        if (idx == -1) {
            LogManager.warn("CoreServer") { "CANNOT GENERATE DEBUG" }
            return
        }

        className = trace[idx].className
        val shortClass = className.substring(className.lastIndexOf(".") + 1)

        methodName = trace[idx].methodName
        lineNumber = trace[idx].lineNumber.toString()

        val format = String.format(Locale.US, "position at %s.%s(%s.java:%s)",
                className, methodName, shortClass, lineNumber)

        LogManager.warn("CoreServer") { format }
    }

    fun i(): String {
        var idx: Int
        var className: String
        val elem: StackTraceElement
        val shortClassName: String

        val trace = Thread.currentThread().stackTrace
        idx = -1

        // Find the first level method of this logger on the stack and report the frame after it
        for (i in trace.indices) {
            if (trace[i].className != CoreServerLogger::class.java.name) {
                continue
            }
            if (isSupportedLevel(trace[i].methodName)) {
                idx = i + 1
                break
            }
        }

        if (idx == -1) {
            LogManager.verbose("CoreServer") { "CANNOT GENERATE LINE INFO" }
            return ""
        }

        elem = trace[idx]
        className = elem.className

        shortClassName = className.substring(className.lastIndexOf(".") + 1)

        return elem.methodName.toString() + "(" + shortClassName + ".java:" + elem.lineNumber + "): "
    }

    private fun formatMessage(format: String, vararg arguments: Any?): String {
        var message: String
        // An empty format yields an empty message with no position or thread prefix.
        if (TextUtils.isEmpty(format)) {
            message = ""
        } else if (arguments.isNotEmpty()) {
            try {
                val lineInfo = i()
                val threadInfo = getThreadInfo()
                message = lineInfo + threadInfo + String.format(Locale.ENGLISH, format, *arguments)
            } catch (exception: Exception) {
                // A format and argument mismatch is reported through e, and the raw unformatted
                // text is logged instead.
                e(exception)

                message = i() + getThreadInfo() + format
            }

        } else {
            message = i() + getThreadInfo() + format
        }

        return message
    }

    /**
     * Thread 7 named main gives "[thread_id:7 name=main] ", trailing space included.
     */
    fun getThreadInfo(): String {
        return String.format(Locale.ENGLISH, "[thread_id:%d name=%s] ",
                Thread.currentThread().id, Thread.currentThread().name)
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /**
     * Holds the two leading payload bytes of a long command, each in 0..255.
     */
    data class ExtendedInfo(val serviceId: Int, val subCommand: Int)
}

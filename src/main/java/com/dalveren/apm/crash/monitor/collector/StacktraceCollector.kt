/*
 * Gathers the stack-trace fields of a crash report. Non-native crashes get an in-memory
 * CrashReportData holding the trace for the given crash type, the exception name, the message and
 * a hex hash of the whole cause chain. Native crashes are streamed instead as one JSON object into
 * the bridge file through EnvBridge's open, write and close calls, and nothing is returned. Every
 * field except the hash first walks the cause chain through unwrapCause. An Error whose message
 * contains crashFlag is treated as marked and handled before, or instead of, that walk.
 */
package com.dalveren.apm.crash.monitor.collector

import reporting.CrashInfo
import android.content.Context
import com.dalveren.apm.crash.monitor.bridge.EnvBridge
import com.dalveren.apm.crash.monitor.config.CoreConfiguration
import com.dalveren.apm.crash.monitor.config.ReportField
import com.dalveren.apm.crash.monitor.config.ReportField.JAVA_STACK_TRACE
import com.dalveren.apm.crash.monitor.config.ReportField.NATIVE_STACK_TRACE
import com.dalveren.apm.crash.monitor.config.ReportField.STACK_TRACE
import com.dalveren.apm.crash.monitor.config.ReportField.STACK_TRACE_HASH
import com.dalveren.apm.crash.monitor.config.ReportField.STACK_TRACE_MESSAGE
import com.dalveren.apm.crash.monitor.config.ReportField.STACK_TRACE_METHODS
import com.dalveren.apm.crash.monitor.config.ReportField.STACK_TRACE_NAME
import com.dalveren.apm.crash.monitor.data.CrashReportData
import textutil.BoundedStringBuilder
import nativesymbol.NativeSymbol
import java.io.File

class StacktraceCollector : BaseReportFieldCollector(STACK_TRACE) {
    /**
     * Number of cause links unwrapCause may follow when looking for the throwable to report.
     */
    private val maxDepth = 3
    /**
     * Marker searched for in Error messages; getCrashMessage strips it from reported text.
     */
    private val crashFlag = "[apm crash flag]"
    /**
     * Substrings of native frames that reset the frames collected so far in getNativeStackTrace.
     */
    private val ignoredFrames = arrayListOf(
        "InvokeUserSignalHandler",
        "__kernel_rt_sigreturn",
    )

    override val fileName: String
        get() = FILE_NAME

    override fun collectField(
        context: Context,
        field: ReportField,
        config: CoreConfiguration,
        crashInfo: CrashInfo,
        bridgeFile: File?
    ): CrashReportData? {
        val t = crashInfo.throwable
        // A missing crash type yields no data at all, for native and non-native crashes alike.
        val crashType = crashInfo.crashType ?: return null
        // The native path writes to the bridge file and always returns null, so only the else
        // branch produces report data.
        return if (crashInfo.isNative) {
            collectNativeReport(t, crashType, bridgeFile)
        } else {
            buildReportData(t, crashType)
        }
    }

    private fun buildReportData(t: Throwable?, crashType: String): CrashReportData {
        val r = CrashReportData()
        // Any crash type other than "JAVA" or "NATIVE" adds no trace field, but name, message and
        // hash are still added below.
        when (crashType) {
            "JAVA" -> {
                val stacktraceJava = getJavaStackTrace(t)
                r.put(JAVA_STACK_TRACE, stacktraceJava)
            }

            "NATIVE" -> {
                val stacktraceNative = getNativeStackTrace(t)
                r.put(NATIVE_STACK_TRACE, stacktraceNative)
            }
        }
        r.put(STACK_TRACE_NAME, getExceptionName(t))
        r.put(STACK_TRACE_MESSAGE, getCrashMessage(t))
        // The hash covers every cause in the chain, unlike name and message, which use the
        // unwrapped cause.
        r.put(STACK_TRACE_HASH, computeStackHash(t))
        return r
    }

    private fun collectNativeReport(t: Throwable?, crashType: String, bridgeFile: File?): CrashReportData? {
        if (bridgeFile == null) {
            return null
        }
        val filePath = bridgeFile.absolutePath
        val fd = EnvBridge.openFile(filePath)
        // A negative descriptor means the open failed, so nothing is written.
        if (fd < 0) {
            return null
        }
        // Writes the fields as a JSON object straight into the bridge file.
        val buffer = "{"
        EnvBridge.writeFile(buffer, fd)
        // Fields are written in a fixed order, with a "," between each pair and the object braces
        // around them, so the file holds one JSON object, for example
        // {"JAVA_STACK_TRACE":"...","STACK_TRACE_NAME":"..."}.
        writeField(fd, JAVA_STACK_TRACE) {
            writeJavaStack(t, fd)
        }
        EnvBridge.writeFile(",", fd)
        writeField(fd, STACK_TRACE_NAME) {
            writeName(t, fd)
        }
        EnvBridge.writeFile(",", fd)
        writeField(fd, STACK_TRACE_MESSAGE) {
            writeMessage(t, fd)
        }
        EnvBridge.writeFile(",", fd)
        writeField(fd, STACK_TRACE_METHODS) {
            writeMethods(t, fd)
        }
        EnvBridge.writeFile("}", fd)
        // The descriptor is closed only on this path; the early returns above never opened one.
        EnvBridge.closeFile(fd)
        return null
    }

    /**
     * Emits "FIELD":"<value>". Any quote or backslash inside the value is not escaped here; the
     * provider escapes it where needed.
     */
    private fun writeField(fd: Int, field: ReportField, provider: () -> Unit) {
        EnvBridge.writeFile("\"", fd)
        EnvBridge.writeFile("$field", fd)
        EnvBridge.writeFile("\"", fd)
        EnvBridge.writeFile(":", fd)
        EnvBridge.writeFile("\"", fd)
        provider()
        EnvBridge.writeFile("\"", fd)
    }

    private fun writeJavaStack(t: Throwable?, fd: Int) {
        // Like getJavaStackTrace, this reports the frames of the cause at most maxDepth levels
        // down.
        val t = unwrapCause(t, maxDepth) ?: return
        // A marked Error leaves the value empty, so the field is written as "".
        if (t is Error) {
            val m = t.message
            if (m != null && m.contains(crashFlag)) {
                return
            }
        }
        val frames = t.stackTrace
        val last = frames.size - 1
        for (i in frames.indices) {
            writeElement(frames[i], fd)
            if (i < last) {
                // Writes a backslash and an n, the JSON escape for a newline, between frames but
                // not after the last one.
                EnvBridge.writeFile("\\n", fd)
            }
        }
    }

    /**
     * Writes one frame as class.method(File:line), falling back to "Native Method" or "Unknown
     * Source" when parts are missing.
     */
    private fun writeElement(element: StackTraceElement, fd: Int) {
        try {
            EnvBridge.writeFile(element.className, fd)
            EnvBridge.writeFile(".", fd)
            EnvBridge.writeFile(element.methodName, fd)
            EnvBridge.writeFile("(", fd)
            if (element.isNativeMethod) {
                EnvBridge.writeFile("Native Method", fd)
            } else {
                val fname = element.fileName
                if (fname != null) {
                    val ln = element.lineNumber
                    if (ln >= 0) {
                        EnvBridge.writeFile(fname, fd)
                        EnvBridge.writeFile(":", fd)
                        EnvBridge.writeFile(ln.toString(), fd)
                    } else {
                        EnvBridge.writeFile(fname, fd)
                    }
                } else {
                    val ln = element.lineNumber
                    if (ln >= 0) {
                        EnvBridge.writeFile("Unknown Source:", fd)
                        EnvBridge.writeFile(ln.toString(), fd)
                    } else {
                        EnvBridge.writeFile("Unknown Source", fd)
                    }
                }
            }
            EnvBridge.writeFile(")", fd)
        } catch (_: Throwable) {
        }
    }

    private fun writeMessage(t: Throwable?, fd: Int) {
        val m = getCrashMessage(t)
        EnvBridge.writeFile(escapeJson(m), fd)
    }

    /**
     * Escapes the backslash first so the backslashes added for quotes are not doubled; a\"b
     * becomes a\\\"b.
     */
    private fun escapeJson(s: String): String =
        s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r")

    private fun writeName(t: Throwable?, fd: Int) {
        val m = getExceptionName(t)
        EnvBridge.writeFile(escapeJson(m), fd)
    }

    /**
     * Writes every frame's class name and method name back to back with no separator, for each
     * throwable in the cause chain; these are the same strings computeStackHash joins.
     */
    private fun writeMethods(t: Throwable?, fd: Int) {
        var cur: Throwable? = t
        while (cur != null) {
            val frames = cur.stackTrace
            frames.forEach {
                EnvBridge.writeFile(it.className, fd)
                EnvBridge.writeFile(it.methodName, fd)
            }
            cur = cur.cause
        }
    }

    private fun getExceptionName(t: Throwable?): String {
        if (t == null) {
            return "unknown"
        }
        // A marked Error reports its own class instead of that of an inner cause.
        if (t is Error && t.message?.contains(crashFlag) == true) {
            return t.javaClass.name
        }
        return unwrapCause(t, maxDepth)?.javaClass?.name ?: "unknown"
    }

    private fun computeStackHash(t: Throwable?): String {
        // Class and method names of all frames in all causes are concatenated, for example "com.A"
        // + "run" gives "com.Arun".
        val stackInfo = BoundedStringBuilder(256).create()
        var cur: Throwable? = t
        while (cur != null) {
            cur.stackTrace.forEach {
                stackInfo.append(it.className)
                stackInfo.append(it.methodName)
            }
            cur = cur.cause
        }
        // The String hashCode is rendered as unsigned hex, so a hash of -1 becomes "ffffffff".
        return Integer.toHexString(stackInfo.toString().hashCode())
    }

    private fun getCrashMessage(t: Throwable?): String {
        if (t == null) {
            return ""
        }
        // A marked Error's own message is kept; otherwise the unwrapped cause's message is used,
        // and null becomes "".
        val message = if (t is Error && t.message?.contains(crashFlag) == true) {
            t.message ?: ""
        } else {
            unwrapCause(t, maxDepth)?.message ?: ""
        }
        return message.replace(crashFlag, "")
    }

    /**
     * Returns the throwable maxCount links down the cause chain, or the last one if the chain is
     * shorter. With maxCount 3 and the chain A→B→C→D→E, the result is D; for A→B, the null cause
     * makes the call return B.
     */
    private fun unwrapCause(throwable: Throwable?, maxCount: Int): Throwable? {
        if (throwable == null || maxCount <= 0) {
            return throwable
        }
        return unwrapCause(throwable.cause, maxCount - 1) ?: throwable
    }

    private fun getJavaStackTrace(t: Throwable?): String {
        val stackTrace = ArrayList<String>()
        if (t == null) {
            return stackTrace.joinToString("\n")
        }
        val t = unwrapCause(t, maxDepth) ?: return stackTrace.joinToString("\n")
        // A marked Error gives an empty Java trace, because its frames are read by
        // getNativeStackTrace.
        if (t is Error) {
            val m = t.message
            if (m != null && m.contains(crashFlag)) {
                return ""
            }
        }
        t.stackTrace.forEach {
            stackTrace.add(it.toString())
        }
        return stackTrace.joinToString("\n")
    }

    private fun getNativeStackTrace(t: Throwable?): String {
        var cur: Throwable? = t
        val stackTrace = ArrayList<String>()
        // Only a marked Error has native frames; anything else gives "".
        if (cur !is Error) {
            return ""
        }
        val m = cur.message
        if (m == null || !m.contains(crashFlag)) {
            return ""
        }
        val sub = cur.cause
        // If the direct cause is also a marked Error, its frames are used instead of the outer
        // ones.
        if (sub is Error) {
            val m = sub.message
            if (m != null && m.contains(crashFlag)) {
                cur = sub
            }
        }
        cur.stackTrace.forEach {
            val name = it.toString()
            // Frames mentioning apmCrash.so are skipped.
            if (name.contains("apmCrash.so")) {
                return@forEach
            }

            // An ignored frame drops everything collected before it.
            val frame = ignoredFrames.firstOrNull { methodName -> it.toString().contains(methodName) }
            if (frame != null) {
                stackTrace.clear()
                return@forEach
            }
            // Only class names made of exactly four space-separated tokens are kept; the third
            // token is taken as the symbol to demangle.
            val split = it.className.split(" ")
            if (split.size != 4) {
                return@forEach
            }
            val symbolName = split[2]
            val sym = NativeSymbol(symbolName)
            sym.demangle()
            val symName = sym.name()
            // The other three tokens are rejoined, so "a b sym d" gives "a b d".
            val fileType = it.className.split(" ").filterIndexed { index, _ -> index != 2 }.joinToString(" ")
            val originSymbol = it.toString()

            // Each output line holds those three tokens, the frame's file name and the demangled
            // symbol, separated by spaces.
            stackTrace.add(fileType + " " + it.fileName + " " + symName)
        }
        return stackTrace.joinToString("\n")
    }

    /**
     * Asks for this collector to run in the FIRST order slot.
     */
    override val order: ICollector.Order
        get() = ICollector.Order.FIRST

    companion object {
        @JvmField
        val FILE_NAME = "stacktrace.txt"
    }
}

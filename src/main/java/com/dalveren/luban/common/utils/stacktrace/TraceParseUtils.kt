/*
 * Parses a text thread dump file into PortalInfo.StacktraceElement frames for the main thread or
 * the thread named after the app's package. parseTraceFile checks the path and then hands the file
 * to parseNormalTrace or parseHookTrace, depending on TraceFileSource. Both parsers scan lines
 * until a matching quoted thread header appears, collect its frames and stop at the next blank
 * line. Lines starting with "native:" go to parseNativeLine and lines starting with "at" go to
 * parseJavaLine; each uses a lazily compiled regex. Native build ids missing from the line are
 * looked up once per file path and kept in buildIdCache for later calls.
 */
package com.dalveren.luban.common.utils.stacktrace

import app.lazy.lazySync
import com.dalveren.luban.api.anr.AnrModuleApi
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.model.portal.PortalInfo
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.utils.app.AppUtils
import java.io.File
import java.util.regex.Pattern

object TraceParseUtils {

    private const val TAG = "TraceParseUtils"

    /**
     * HOOK adds a "Cmd line" gate before thread headers are accepted; NORMAL accepts the first
     * matching header anywhere in the file.
     */
    enum class TraceFileSource {
        NORMAL,
        HOOK,
    }

    /**
     * msg is a var on a shared enum constant; each failure sets it to the constant's text plus that
     * failure's detail, so only the latest failure's detail is kept.
     */
    enum class ErrorMsg(
        val code: Int,
        var msg: String,
    ) {
        NONE(0, "success"),
        FILE_PATH_ERROR(1, "file path is null or empty"),
        FILE_NOT_EXIST(2, "file not exsit"),
        PARSE_FAILED(3, "parses trace file failed"),
        PARSE_HOOK_FAILED(4, "parses hook trace file failed"),
        PARSE_NORMAL_FAILED(5, "parses normal trace file failed"),
        PARSE_JAVA_FAILED(6, "parse java stack trace failed"),
        PARSE_NATIVE_FAILED(7, "parse natvie stack trace failed"),
    }

    /**
     * Worked example: "native: #00 pc 0004b2c0  /system/lib64/libc.so (syscall+32) (BuildId: abc)"
     * gives group 1 " 0004b2c0" and group 2 "/system/lib64/libc.so". It also gives group 5
     * "syscall", group 7 "32" and group 9 "abc"; groups 3 and 4 are null because there is no
     * offset part.
     */
    private val nativeTraceMatcher: Pattern by lazySync {
        Pattern.compile(
            ".*native:.*pc([^\\/]*)  " +
                // 1 - frame address
                "([^\\(]*)" +
                // 2 - so filpath or file full path
                "( \\(offset ([^\\(]*)\\))?" +
                // 3 - offset group, 4 - load address
                " \\(([^\\+]*)(\\+(\\d+))?\\)" +
                // 5 - soName, 7 - symbol offset
                "( \\(BuildId: (.*)\\))?",
            // 9 - buildId
        )
    }
    /**
     * "at com.a.B.run(B.java:10)" gives group 1 "com.a.B.run", group 4 "B.java" and group 5 "10".
     * "at X(Native method)" leaves groups 4 and 5 null, and group 2 holds the text.
     */
    private val javaTraceMatcher: Pattern by lazySync { Pattern.compile("at ([^\\(]*)\\((Native method|((.*):(.*)))\\)") }

    /**
     * Accepts an optional "0x" prefix. Any parse error returns -1. For example, "0004b2c0" becomes
     * 307904.
     */
    private fun parseHex(hex: String): Long {
        return try {
            hex.removePrefix("0x").toLong(16)
        } catch (e: Throwable) {
            -1L
        }
    }

    /**
     * The path and existence checks come before any read. Anything a parser throws, such as a read
     * failure, becomes PARSE_FAILED with the exception message.
     */
    fun parseTraceFile(
        sigFilePath: String?,
        fileSource: TraceFileSource
    ): Pair<ErrorMsg, List<PortalInfo.StacktraceElement>?> {
        if (sigFilePath.isNullOrEmpty()) {
            return Pair(ErrorMsg.FILE_PATH_ERROR, null)
        }
        val sigFile = File(sigFilePath)
        if (!sigFile.exists()) {
            return Pair(ErrorMsg.FILE_NOT_EXIST, null)
        }
        try {
            return when (fileSource) {
                TraceFileSource.NORMAL -> {
                    parseNormalTrace(sigFile)
                }
                TraceFileSource.HOOK -> {
                    parseHookTrace(sigFile)
                }
            }
        } catch (e: Throwable) {
            val errCode = ErrorMsg.PARSE_FAILED
            errCode.msg = "parses trace file failed: ${e.message}"
            return Pair(errCode, null)
        }
    }

    /**
     * Collecting starts only after a "Cmd line" whose value equals the package name, followed by a
     * "main" or package-named thread header. Once collecting has started, it never switches off.
     */
    fun parseHookTrace(
        traceFile: File,
    ): Pair<ErrorMsg, List<PortalInfo.StacktraceElement>> {
        // This is reset at every "Cmd line", so a header only counts when the most recent command
        // line belongs to this app.
        var catched = false // hook trace cmd line
        var allFramesFlag = false // find main or proc name thread flag
        val nativeElements = mutableListOf<PortalInfo.StacktraceElement>()
        var errorCode = ErrorMsg.NONE
        for (eachLine in traceFile.readLines()) {
            try {
                val procName = AppUtils.packageName
                val curLine = eachLine.trim()

                if (curLine.startsWith("Cmd line")) {
                    // A "Cmd line" without a colon throws here. The per-line catch records
                    // PARSE_HOOK_FAILED and the scan continues.
                    catched = procName == curLine.split(":")[1].trim()
                }

                // main or procName match prefix : "main" or "procName"
                if (catched && (curLine.startsWith("\"main\"") || curLine.startsWith("\"$procName\""))) {
                    allFramesFlag = true
                }

                // errorCode is overwritten on every frame, so the result reflects the last frame
                // parsed. Frames that fail to parse are still added, with the raw line in method.
                if (allFramesFlag) {
                    if (curLine.startsWith("native:")) {
                        val (errCode, element) = parseNativeLine(curLine)
                        errorCode = errCode
                        nativeElements.add(element)
                    } else if (curLine.startsWith("at")) {
                        val (errCode, element) = parseJavaLine(curLine)
                        errorCode = errCode
                        nativeElements.add(element)
                    }
                }

                // main thread done!
                if (allFramesFlag) {
                    // The first blank line after collecting begins ends the thread block. If no
                    // blank line follows, the scan runs to the end of the file.
                    if (curLine.isEmpty()) {
                        break
                    }
                }
            } catch (e: Throwable) {
                val errCode = ErrorMsg.PARSE_HOOK_FAILED
                errCode.msg = "parses hook trace file failed: ${e.message}"
                LLog.e(TAG, e)
                errorCode = errCode
            }
        }
        return Pair(errorCode, nativeElements)
    }

    /**
     * Same scan as parseHookTrace without the "Cmd line" gate. The first "main" or package-named
     * header anywhere in the file starts collection.
     */
    fun parseNormalTrace(
        traceFile: File,
    ): Pair<ErrorMsg, List<PortalInfo.StacktraceElement>> {
        var allFramesFlag = false // find main or proc name thread flag
        val nativeElements = mutableListOf<PortalInfo.StacktraceElement>()
        var errorCode = ErrorMsg.NONE
        for (eachLine in traceFile.readLines()) {
            try {
                val procName = AppUtils.packageName
                val curLine = eachLine.trim()
                // main or procName match prefix : "main" or "procName"
                if (curLine.startsWith("\"main\"") || curLine.startsWith("\"$procName\"")) {
                    allFramesFlag = true
                }

                if (allFramesFlag) {
                    if (curLine.startsWith("native:")) {
                        val (errCode, element) = parseNativeLine(curLine)
                        errorCode = errCode
                        nativeElements.add(element)
                    } else if (curLine.startsWith("at")) {
                        val (errCode, element) = parseJavaLine(curLine)
                        errorCode = errCode
                        nativeElements.add(element)
                    }
                }

                // main thread done!
                if (allFramesFlag && curLine.isEmpty()) {
                    break
                }
            } catch (e: Throwable) {
                val errCode = ErrorMsg.PARSE_NORMAL_FAILED
                errorCode = errCode
                errCode.msg = "parses normal trace file failed: ${e.message}"
            }
        }
        return Pair(errorCode, nativeElements)
    }

    /**
     * Always returns an element. On a regex mismatch, method holds the raw line, and the remaining
     * fields keep their defaults.
     */
    fun parseJavaLine(
        eachLine: String
    ): Pair<ErrorMsg, PortalInfo.StacktraceElement> {
        val stackTraceElement = PortalInfo.StacktraceElement()
        var errCode = ErrorMsg.NONE
        try {
            var method: String
            var fileName: String
            var lineNum: String
            val curLine = eachLine.trim()
            val matcher = javaTraceMatcher.matcher(curLine)
            if (matcher.find()) {
                // first group, method
                method = matcher.group(1) ?: ""
                method = method.trim()
                // Unknow Source or java file, else "Native method"
                fileName = matcher.group(4) ?: matcher.group(2) ?: ""
                fileName = fileName.trim()
                // line number
                lineNum = matcher.group(5) ?: "-2"
                lineNum = lineNum.trim()
                stackTraceElement.method = method
                stackTraceElement.type = "java"
                // A non-numeric line part throws here, leaving method and type set. The outer
                // catch reports PARSE_JAVA_FAILED.
                stackTraceElement.lineNumber = lineNum.toInt()
                stackTraceElement.file = fileName
                // The project check runs on the full method string, class included, against the
                // package prefix.
                stackTraceElement.inProject = AppUtils.isProjectClass(method, listOf("com.dalveren"))
            } else {
                LLog.d(TAG, "parseJavaTrace, match failed")
                stackTraceElement.method = "parse fail, line: $eachLine"
                val tmpErrCode = ErrorMsg.PARSE_JAVA_FAILED
                errCode = tmpErrCode
                tmpErrCode.msg = "parse java stack trace failed: parse fail, line: $eachLine"
            }
        } catch (e: Throwable) {
            val tmpErrCode = ErrorMsg.PARSE_JAVA_FAILED
            errCode = tmpErrCode
            tmpErrCode.msg = "parse java stack trace failed: ${e.message}"
        }
        return Pair(errCode, stackTraceElement)
    }

    /**
     * Always returns an element. On a regex mismatch, method holds the raw line.
     */
    fun parseNativeLine(
        eachLine: String
    ): Pair<ErrorMsg, PortalInfo.StacktraceElement> {
        val stackTraceElement = PortalInfo.StacktraceElement()
        var errCode = ErrorMsg.NONE
        try {
            val curLine = eachLine.trim()
            val matcher = nativeTraceMatcher.matcher(curLine)
            if (matcher.find()) {
                // frame address
                var frameAddr: String = matcher.group(1) ?: ""
                frameAddr = frameAddr.trim()
                // full file path
                var fileName: String = matcher.group(2) ?: ""
                fileName = fileName.trim()
                // load address
                var offsetAddr: String = matcher.group(4) ?: ""
                offsetAddr = offsetAddr.trim()
                // so name
                var soName: String = matcher.group(5) ?: ""
                soName = soName.trim()
                // symbol offset
                var symbolOffset: String = matcher.group(7) ?: ""
                symbolOffset = symbolOffset.trim()
                // build id
                var buildId: String = matcher.group(9) ?: ""
                buildId = buildId.trim()

                stackTraceElement.method = soName
                stackTraceElement.file = fileName
                // Project frames are recognised by a fixed substring of the library path.
                stackTraceElement.inProject = fileName.contains("shopee")
                stackTraceElement.type = "c"
                // The build id comes from three places in order: the line itself, the per-path
                // cache, then AnrModuleApi.getBuildId using the load address. A missing or
                // unparseable load address is passed as 0.
                if (buildId.isNotEmpty()) {
                    stackTraceElement.buildId = buildId
                } else {
                    if (buildIdCache[fileName] != null) {
                        stackTraceElement.buildId = buildIdCache[fileName]
                    } else {
                        val _offsetAddr = parseHex(offsetAddr)
                        val offsetAddr = if (_offsetAddr == -1L) 0L else _offsetAddr
                        val realBuildId = SpearRegistry.instant<AnrModuleApi>()?.getBuildId(fileName, offsetAddr)
                        if (!realBuildId.isNullOrEmpty()) {
                            stackTraceElement.buildId = realBuildId
                        }
                        // A miss is cached as an empty string, so each path is queried at most
                        // once. Later frames from that path then get "" as their buildId.
                        buildIdCache[fileName] = realBuildId ?: ""
                    }
                }

                // The symbol offset is read as decimal and stored in lineNumber. -3 marks a frame
                // without one.
                stackTraceElement.lineNumber = if (symbolOffset.isNotEmpty()) symbolOffset.toInt() else -3
                stackTraceElement.loadAddress = if (offsetAddr.isNotEmpty()) parseHex(offsetAddr) else -1
                stackTraceElement.frameAddress = if (frameAddr.isNotEmpty()) parseHex(frameAddr) else -1
                // symbolAddress is the load address plus the frame address. For example, "0x1000"
                // and "0004b2c0" give 4096 + 307904 = 312000.
                stackTraceElement.symbolAddress = if (offsetAddr.isNotEmpty() && frameAddr.isNotEmpty())
                    parseHex(offsetAddr) + parseHex(frameAddr) else -1
            } else {
                LLog.d(TAG, "parseNativeTrace, match failed")
                stackTraceElement.method = "parse fail, line: $eachLine"
                val tmpErrCode = ErrorMsg.PARSE_NATIVE_FAILED
                errCode = tmpErrCode
                tmpErrCode.msg = "parse natvie stack trace failed: parse fail, line: $eachLine"
            }
        } catch (e: Throwable) {
            val tmpErrCode = ErrorMsg.PARSE_NATIVE_FAILED
            errCode = tmpErrCode
            tmpErrCode.msg = "parse natvie stack trace failed: ${e.message}"
        }
        return Pair(errCode, stackTraceElement)
    }

    /**
     * The cache is shared by all parse calls and keyed by library file path. Nothing here removes
     * entries.
     */
    private val buildIdCache by lazySync { hashMapOf<String, String>() }
}
